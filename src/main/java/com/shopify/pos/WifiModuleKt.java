/*
 * Holds only the Wi-Fi module's name string.
 */
package com.shopify.pos;

import org.jetbrains.annotations.NotNull;

public final class WifiModuleKt {
    @NotNull private static final String MODULE_NAME = "WifiModule";
}
