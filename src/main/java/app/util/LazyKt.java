package app.util;

import c2.a_2;
import d2.i_2;

/**
 * Creates lazily initialized values.
 */
abstract class LazyKt {

    public static Lazy lazy(a_2 function){
        i_2.e(function, "initializer");
        // Bit mask 2 makes the lock argument null, so the instance locks on itself.
        return new SynchronizedLazyImpl(function, null, 2, null);
    }
}
