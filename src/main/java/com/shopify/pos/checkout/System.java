/*
 * A singleton that forwards nanoTime to java.lang.System, which must be written out in full
 * because this class shadows the name System inside the package.
 */
package com.shopify.pos.checkout;

import org.jetbrains.annotations.NotNull;

public final class System {
    @NotNull
    public static final System INSTANCE = new System();

    public static long nanoTime() {
        return java.lang.System.nanoTime();
    }

    private System() {
    }

}
