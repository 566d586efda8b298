/*
 * Defines the intent action string for USB permission broadcasts.
 */
package com.shopify.pos.printer.internal.usb;

import org.jetbrains.annotations.NotNull;

public final class AndroidUsbReceiverKt {
    @NotNull
    public static final String ACTION_USB_PERMISSION = "com.shopify.pos.action.USB_PERMISSION";
}
