/*
 * Builds the list of Bluetooth name prefixes for supported printers by collecting the prefix of
 * every SupportedStarBluetoothPrinterPrefix constant, then every SupportedEpsonPrinterPrefix
 * constant, and joining the two lists into one.
 */
package com.shopify.pos.printer.internal.bluetooth;

import com.shopify.pos.printer.internal.epson.SupportedEpsonPrinterPrefix;
import com.shopify.pos.printer.internal.star.SupportedStarBluetoothPrinterPrefix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class SupportedPrintersKt {
    @NotNull
    public static final List<String> getSupportedBluetoothPrinterPrefixes() {
        SupportedStarBluetoothPrinterPrefix[] values = SupportedStarBluetoothPrinterPrefix.values();
        // Each list is presized to its enum's length, since exactly one prefix is added per
        // constant.
        Collection<String> starPrefixes = new ArrayList<>(values.length);
        for (SupportedStarBluetoothPrinterPrefix starBluetoothPrinterPrefix : values) {
            starPrefixes.add(starBluetoothPrinterPrefix.getPrefix());
        }
        SupportedEpsonPrinterPrefix[] epsonValues = SupportedEpsonPrinterPrefix.values();
        Collection<String> epsonPrefixes = new ArrayList<>(epsonValues.length);
        for (SupportedEpsonPrinterPrefix epsonPrinterPrefix : epsonValues) {
            epsonPrefixes.add(epsonPrinterPrefix.getPrefix());
        }
        // plus returns a new list with the Star prefixes first and the Epson prefixes after, each
        // in enum declaration order; with the two Epson constants shown, the list ends with
        // TM-m30II then TM-m30III.
        return CollectionsKt.plus(starPrefixes, epsonPrefixes);
    }
}
