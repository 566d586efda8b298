/*
 * Enumerates the document states a printer status can report, plus Unknown, and exposes them
 * through a cached EnumEntries list. The states cover open, errored and box office documents,
 * payments and a pending closure.
 */
package com.shopify.pos.printer.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DocumentStatus {
    CommercialDocumentOpen,
    NoCurrentOpenDocument,
    ManagementDocumentOpen,
    PaymentInProgress,
    CommercialDocumentError,
    NegativeSubtotal,
    ManagementDocumentError,
    AwaitingClosureCommand,
    DirectInvoiceOpen,
    BoxOfficeTicketOpen,
    BoxOfficeTicketClosed,
    Unknown;

    @NotNull
    public static EnumEntries<DocumentStatus> getEntries() {
        return ENTRIES;
    }

    /**
     * Follows declaration order, so reordering the constants changes both this list and each
     * ordinal().
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
