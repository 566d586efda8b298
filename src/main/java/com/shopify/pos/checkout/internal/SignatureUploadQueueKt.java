/*
 * Holds signature upload queue constants: a tag, the .sg file extension, delay bounds of 5000 and
 * 60000 milliseconds, and a back-off multiplier of 2.
 */
package com.shopify.pos.checkout.internal;

import org.jetbrains.annotations.NotNull;

public final class SignatureUploadQueueKt {
    @NotNull
    private static final String MODULE_TAG = "SignatureUploadQueue";

    @NotNull
    private static final String PERSISTED_SIGNATURE_FILE_EXT = ".sg";

    private static final long DELAY_MIN_MS = 5 * 1000L;

    private static final long DELAY_MAX_MS = 60 * 1000L;

    private static final int BACK_OFF_MULTIPLIER = 2;

}
