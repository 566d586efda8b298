/*
 * Holds private integer codes for LED colour, beep and rumble feedback, plus a log tag.
 */
package com.shopify.reactnative.barcode_scanner_sdk.socket;

import org.jetbrains.annotations.NotNull;

public final class SocketSdkKt {

    /**
     * Beep and rumble both use 1 for good and 2 for bad, while LED green is 1 and red 2.
     */
    private static final int RED_LED = 2;
    private static final int GREEN_LED = 1;
    private static final int GOOD_BEEP = 1;
    private static final int BAD_BEEP = 2;
    private static final int GOOD_RUMBLE = 1;
    private static final int BAD_RUMBLE = 2;
    @NotNull
    private static final String logTag = "[SocketSdk]";
}
