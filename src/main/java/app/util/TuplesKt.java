package app.util;

/**
 * Returns a pair containing the two given values.
 */
public abstract class TuplesKt {
    /**
     * Same as new Pair(that, my). The first argument becomes first.
     */
    public static final Pair to (Object that,Object my) {
        return new Pair(that,my);
    }
}
