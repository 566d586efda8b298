package com.shopify.pos.printer.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enumeration of the supported Epson Wifi printer models that can be setup natively.
 *
 * @property value the display name shown to the user when searching for devices
 */
public enum EpsonWifiSupportedModel {
    /**
     * Each value is the display name shown during device search.
     */
    TMm30III("TM-m30III"),
    TMm30IIIH("TM-m30III-H");

    private EpsonWifiSupportedModel(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<EpsonWifiSupportedModel> getEntries() {
        return ENTRIES;
    }

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() { return value; }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
