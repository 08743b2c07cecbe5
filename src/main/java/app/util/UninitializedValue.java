package app.util;

/**
 * The value a lazy holds before its initializer has run.
 */
public final class UninitializedValue {
    /**
     * Compared by identity only. The private constructor keeps this the only instance.
     */
    public static final UninitializedValue INSTANCE = new UninitializedValue();
    private UninitializedValue() {
    }
}
