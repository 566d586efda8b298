/*
 * Names the custom request headers for app version number, build number, operating system and OS
 * version as public string constants. They are reachable through one shared INSTANCE because the
 * constructor is private.
 */
package com.shopify.pos.kmmshared.utils;

import org.jetbrains.annotations.NotNull;

public final class AppVersionConstants {
    @NotNull
    public static final String VERSION_NUMBER_HEADER = "X-Shopify-POS-Version-Number";
    @NotNull
    public static final String BUILD_NUMBER_HEADER = "X-Shopify-POS-Build-Number";
    @NotNull
    public static final String OS_HEADER = "X-Shopify-POS-OS";
    @NotNull
    public static final String OS_VERSION = "X-Shopify-POS-OS-Version-Number";
    @NotNull
    public static final AppVersionConstants INSTANCE = new AppVersionConstants();

    private AppVersionConstants() {
    }
}
