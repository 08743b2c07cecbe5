package styles;

/**
 * Holds a single resource identifier.
 */
public abstract class TextViewStyles {
    /**
     * Resource identifier, assigned once in the static block below.
     */
    public static final int textViewStyleRes;

    static {
        textViewStyleRes = 2130968936;
    }
}
