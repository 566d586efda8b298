/*
 * Holds one private constant naming the module "SocketModule".
 */
package com.shopify.reactnative.barcode_scanner_sdk.module;

import org.jetbrains.annotations.NotNull;

public final class SocketModuleKt {

    @NotNull
    private static final String MODULE_NAME = "SocketModule";

}
