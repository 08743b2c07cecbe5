package app.util;

/**
 * Returns a pair containing the two given values.
 */
public abstract class TuplesKt {
    /**
     * Same as new Pair(first, second).
     */
    public static final Pair to (Object first,Object second) {
        return new Pair(first,second);
    }
}
