/*
 * Two failure reasons for a certificate download, plus a read-only entries list that is built
 * once, when the enum class is initialized.
 */
package com.shopify.pos.customerview.common.internal.client;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CertificateDownloadError {
    NetworkError,
    FingerprintVerificationError;


    @NotNull private static final EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }


    @NotNull
    public static EnumEntries<CertificateDownloadError> getEntries() {
        return ENTRIES;
    }
}
