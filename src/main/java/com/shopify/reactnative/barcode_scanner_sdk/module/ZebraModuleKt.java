package com.shopify.reactnative.barcode_scanner_sdk.module;

import org.jetbrains.annotations.NotNull;

public final class ZebraModuleKt {

    /**
     * Name of the Zebra scanner module.
     */
    @NotNull
    private static final String MODULE_NAME = "ZebraModule";

}
