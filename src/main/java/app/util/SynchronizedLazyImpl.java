/*
 * Holds a value that is computed on the first getValue call and returned unchanged afterwards. A
 * sentinel marks the not-yet-computed state, and double-checked locking on a volatile field makes
 * concurrent first calls run the initializer only once. If the initializer throws, nothing is
 * stored and the initializer is kept, so the next call tries again.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Lazy value that runs its initializer once, guarded by a lock.
 */
final class SynchronizedLazyImpl implements Lazy, Serializable {
    private Function0 initializer;
    private volatile Object value;
    private final Object lock;

    public SynchronizedLazyImpl(Function0 initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // A null lock makes the instance itself the monitor.
        this.lock = lock==null?this:lock;
    }

    /* synthetic */ public SynchronizedLazyImpl(Function0 initializer,Object lock,int i, DefaultConstructorMarker constructorMarker) {
        // Bit 2 of the mask means use the default lock, so LazyKt's mask of 2 ignores the given
        // lock.
        this(initializer,(i & 2) != 0 ? null : lock);
    }

    public boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }

    @Override
    public Object getValue() {
        Object _v1 = this.value;
        if (_v1 != UninitializedValue.INSTANCE) {
            return _v1;
        }

        // Re-reads the value under the lock because another thread may have finished initializing
        // after the unlocked check.
        synchronized (this.lock){
            Object _v2 = this.value;
            if (_v2 == UninitializedValue.INSTANCE) {
                Function0 function = this.initializer;
                Intrinsics.checkNotNull(function);
                _v2 = this.value = function.invoke();
                // Dropped after success so whatever the initializer holds can be garbage
                // collected.
                this.initializer = null;
            }
            return _v2;
        }
    }

    @Override
    public String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        } else {
            return "Lazy value not initialized yet.";
        }
    }
}
