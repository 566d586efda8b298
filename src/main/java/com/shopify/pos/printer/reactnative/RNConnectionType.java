/*
 * String constants for connection types. Each value equals its constant name and an entry name of
 * ConnectionType, so ConnectionType.valueOf accepts every one of them.
 */
package com.shopify.pos.printer.reactnative;

import org.jetbrains.annotations.NotNull;

public final class RNConnectionType {

    @NotNull
    public static final String LIGHTNING_OR_BLUETOOTH = "LIGHTNING_OR_BLUETOOTH";

    @NotNull
    public static final String BLUETOOTH = "BLUETOOTH";

    @NotNull
    public static final String NETWORK = "NETWORK";

    @NotNull
    public static final String USB = "USB";

    @NotNull
    public static final RNConnectionType INSTANCE = new RNConnectionType();

    /**
     * Private constructor; INSTANCE is the sole object.
     */
    private RNConnectionType() {
    }
}
