package styles;

/**
 * Holds a single resource identifier.
 */
public abstract class TextAppearanceStyles {
    /**
     * Resource identifier, assigned once in the static block below.
     */
    public static final int textAppearanceStyleRes;

    static {
        textAppearanceStyleRes = 2131887325;
    }
}
