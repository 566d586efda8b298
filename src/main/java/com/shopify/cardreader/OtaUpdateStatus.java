/*
 * Enumerates four update stages, each paired with a lowercase string form of its name that is set
 * in the constructor. getEntries returns a cached read-only list of the stages in declaration
 * order, and getStatus gives the string, so SUCCESS yields "success".
 */
package com.shopify.cardreader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OtaUpdateStatus {
    STARTED("started"),
    PROGRESS("progress"),
    SUCCESS("success"),
    FAILED("failed");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String status;

    OtaUpdateStatus(String status) {
        this.status = status;
    }

    @NotNull
    public static EnumEntries<OtaUpdateStatus> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }
}
