package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 */
public final class Pair implements Serializable {
    private final Object first;
    private final Object second;

    public Pair(Object first,Object second) {
        this.first = first;
        this.second = second;
    }

    public final Object getFirst() {
        return this.first;
    }

    public final Object getSecond() {
        return this.second;
    }

    /**
     * Returns the same value as getFirst.
     */
    public final Object component1() {
        return first;
    }

    public final Object component2() {
        return second;
    }

    /**
     * Components are compared pairwise and in order, so (a, b) and (b, a) differ unless a equals
     * b. Keep this consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Pair)) return false;

        Pair pair = (Pair) o;

        if (!Intrinsics.areEqual(first,pair.first)) return false;
        if (!Intrinsics.areEqual(second,pair.second)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // A null component hashes as 0. For example, component hashes 1 and 2 give 31*1+2 = 33,
        // and two nulls give 0.
        result = 31 * result + (first != null ? first.hashCode() : 0);
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    /**
     * Returns string representation of the [Pair] including its [first] and [second] values.
     */
    @Override
    public String toString() {
        // Null components print as null, as in (1, null).
        return "(" + first + ", " + second + ')';
    }
}
