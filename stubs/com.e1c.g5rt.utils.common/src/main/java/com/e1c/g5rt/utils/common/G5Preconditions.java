// Stand-in for the platform module.
package com.e1c.g5rt.utils.common;

/**
 * Argument checks.
 */
public final class G5Preconditions {
    private G5Preconditions() {
    }

    /**
     * Returns the argument, or throws IllegalArgumentException when it is null.
     */
    public static <T> T checkArgumentNotNull(T argument) {
        if (argument == null) {
            throw new IllegalArgumentException("Argument is null");
        }
        return argument;
    }
}
