package app.util;

/**
 * 处于未初始化阶段的值
 */
public final class UninitializedValue {
    /**
     * Compared by identity only. The private constructor keeps this the only instance.
     */
    public static final UninitializedValue INSTANCE = new UninitializedValue();
    private UninitializedValue() {
    }
}
