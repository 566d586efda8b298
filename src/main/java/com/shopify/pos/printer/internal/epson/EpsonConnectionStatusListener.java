/*
 * Receives printer state changes as two callbacks: offline with a reason, or online with a status
 * that may still flag a paper or cover condition.
 */
package com.shopify.pos.printer.internal.epson;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface EpsonConnectionStatusListener {

    void onPrinterOffline(@NotNull OfflineReason offlineReason);

    void onPrinterOnline(@NotNull OnlineStatus onlineStatus);

    /**
     * Reasons passed to onPrinterOffline; PowerOff is distinguished from a plain Offline.
     */
    public enum OfflineReason {
        PowerOff,
        Offline;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<OfflineReason> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Statuses passed to onPrinterOnline; only Online carries no paper or cover condition.
     */
    public enum OnlineStatus {
        PaperEmpty,
        PaperLow,
        CoverOpen,
        Online;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<OnlineStatus> getEntries() {
            return $ENTRIES;
        }
    }
}
