/*
 * Singleton with one shared value, a default buffer capacity of 64; the private constructor keeps
 * INSTANCE the only object.
 */
package com.shopify.pos.customerview.common.internal.util;

import org.jetbrains.annotations.NotNull;

public final class Constants {
    @NotNull
    public static final Constants INSTANCE;
    public static final int DEFAULT_BUFFER_CAPACITY = 64;

    private Constants() {
    }

    static {
        Constants instance = new Constants();
        INSTANCE = instance;
    }
}
