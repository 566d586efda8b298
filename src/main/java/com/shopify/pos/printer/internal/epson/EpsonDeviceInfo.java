/*
 * Describes one found printer: its addresses, name, model as both enum and SDK integer, a target
 * string and an identifier.
 */
package com.shopify.pos.printer.internal.epson;

import org.jetbrains.annotations.NotNull;

public interface EpsonDeviceInfo {
    @NotNull
    String getBdAddress();

    @NotNull
    String getDeviceName();

    @NotNull
    String getMacAddress();

    @NotNull
    EpsonModel getModel();

    int getSdkModel();

    @NotNull
    String getTarget();

    @NotNull
    String getIdentifier();
}
