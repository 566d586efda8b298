package com.fentafen.blur.util;

import androidx.annotation.Nullable;

public class Preconditions {
    /**
     * Ensures the truth of an expression with an error message.
     * @param expression safe expression to be checked
     * @param message   Error message
     */
    public static void checkArgument(boolean expression, @Nullable Object message) {
        if (!expression) {
            // A null message does not fail here; String.valueOf turns it into the text "null", so
            // the check itself never throws a second exception.
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Ensures that an object reference is not null.
     * @param reference safe expression to be checked
     * @param message Error message
     * @return safe reference
     */
    public static <T> T checkNotNull(T reference, @Nullable Object message) {
        // Returns the same reference so callers can check and assign in one expression.
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        } else {
            return reference;
        }
    }
}
