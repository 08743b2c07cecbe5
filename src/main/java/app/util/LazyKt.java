/*
 * Builds a Lazy from an initializer function, backed by SynchronizedLazyImpl that locks on itself.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates lazily initialized values.
 */
abstract class LazyKt {

    public static Lazy lazy(Function0 function){
        Intrinsics.checkNotNullParameter(function, "initializer");
        return new SynchronizedLazyImpl(function, null, 2, null);
    }
}
