package app.util;

import c2.a_2;
import d2.e_2;
import d2.i_2;

import java.io.Serializable;

/**
 * Lazy value that runs its initializer once, guarded by a lock.
 */
final class SynchronizedLazyImpl implements Lazy, Serializable {
    private a_2 initializer;
    private volatile Object value;
    private final Object lock;

    public SynchronizedLazyImpl(a_2 initializer, Object lock) {
        i_2.e(initializer, "initializer");
        this.initializer = initializer;
        // The sentinel separates "not yet computed" from an initializer that returned null.
        this.value = UninitializedValue.INSTANCE;
        // With no lock given, callers synchronize on this instance.
        this.lock = lock==null?this:lock;
    }

    /* synthetic */ public SynchronizedLazyImpl(a_2 initializer,Object lock,int i, e_2 constructorMarker) {
        // If bit 2 of i is set, the lock argument is ignored and null is used.
        this(initializer,(i & 2) != 0 ? null : lock);
    }

    public boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }

    @Override
    public Object getValue() {
        // The fast path does one volatile read and takes no lock once the value is set.
        Object _v1 = this.value;
        if (_v1 != UninitializedValue.INSTANCE) {
            return _v1;
        }

        synchronized (this.lock){
            Object _v2 = this.value;
            // Check again under the lock, because another thread may have initialized the value
            // while this one waited.
            if (_v2 == UninitializedValue.INSTANCE) {
                a_2 typedValue = this.initializer;
                i_2.b(typedValue);
                _v2 = this.value = typedValue.a();
                // Dropping the initializer after the first run keeps it from running twice and
                // releases whatever it captured.
                this.initializer = null;
            }
            return _v2;
        }
    }

    @Override
    public String toString() {
        // Never triggers initialization, so printing has no side effects.
        if (isInitialized()) {
            return String.valueOf(getValue());
        } else {
            return "Lazy value not initialized yet.";
        }
    }
}
