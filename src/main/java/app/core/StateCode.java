/*
 * Wraps an int status in an immutable object compared by value, with shared constants for 0
 * through 4.
 */
package app.core;

import java.util.Objects;

/**
 * 状态码
 */
public final class StateCode {
    /**
     * The constants are not the only instances, because the public constructor accepts any int, so
     * compare codes with equals rather than ==.
     */
    public static final StateCode ZERO = new StateCode(0);

    public static final StateCode ONE = new StateCode(1);

    public static final StateCode TWO = new StateCode(2);

    public static final StateCode THREE = new StateCode(3);

    public static final StateCode FOUR = new StateCode(4);

    /* ================================================================================ */
    public final int value;
    /* ================================================================================ */

    public StateCode(int value) {
        this.value = value;
    }

    /* ================================================================================ */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null, or an object of any other class, is never equal.
        if (o == null || getClass() != o.getClass()) return false;
        StateCode stateCode = (StateCode) o;
        return value == stateCode.value;
    }

    @Override
    public int hashCode() {
        // Hashes the same single int that equals compares, so equal codes always produce equal
        // hashes.
        return Objects.hash(value);
    }
    /* ================================================================================ */
}
