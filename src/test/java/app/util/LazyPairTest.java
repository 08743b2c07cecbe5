/*
 * Tests the Lazy holder and Pair. When eight threads race for the value, lazy must run its
 * initializer exactly once, report its state through toString and keep a null result. Pair must
 * compare and hash by its two components in order.
 */
package app.util;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** LazyKt.lazy, Pair and TuplesKt.to. */
public class LazyPairTest {

    @Test
    public void lazyRunsItsInitializerOnceAcrossThreads() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // Threads block on this latch, so all eight call getValue at nearly the same moment once
        // it opens.
        CountDownLatch start = new CountDownLatch(1);
        Lazy lazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                runs.incrementAndGet();
                return new Object();
            }
        });
        // Before the first getValue, toString reports the value as uninitialized instead of
        // forcing it.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        Object[] seen = new Object[8];
        Thread[] threads = new Thread[8];
        for (int i = 0; i < threads.length; i++) {
            final int slot = i;
            threads[i] = new Thread(() -> {
                try {
                    start.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                seen[slot] = lazy.getValue();
            });
            threads[i].start();
        }
        start.countDown();
        // join waits for each getValue and makes that thread's write into seen visible to this
        // thread.
        for (Thread thread : threads) {
            thread.join();
        }
        // The initializer ran once despite eight callers, and every thread received the same
        // object.
        assertEquals(1, runs.get());
        for (Object value : seen) {
            assertSame(seen[0], value);
        }

        // A null result still counts as initialized: getValue returns null and toString prints
        // "null".
        Lazy nothing = LazyKt.lazy(() -> null);
        assertNull(nothing.getValue());
        assertEquals("null", nothing.toString());
    }

    @Test
    public void pairsAreEqualByTheirComponentsInOrder() {
        // to builds a Pair equal to the constructor's, with the same hash.
        Pair pair = TuplesKt.to("a", 1);
        assertEquals(new Pair("a", 1), pair);
        assertEquals(new Pair("a", 1).hashCode(), pair.hashCode());
        // Order matters: (1, a) is not equal to (a, 1).
        assertNotEquals(new Pair(1, "a"), pair);
        assertEquals(new Pair(null, null), new Pair(null, null));
        assertEquals("(a, 1)", pair.toString());
        // Null components hash as 0, so the whole pair hashes to 0.
        assertEquals(0, new Pair(null, null).hashCode());
    }
}
