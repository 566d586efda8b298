/*
 * Holds three fixed timeouts for payment collection states as shared constants behind a single
 * INSTANCE: 30 seconds for a recoverable error summary, 30 for kernel processing and 60 for online
 * processing.
 */
package com.stripe.core.paymentcollection;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.jetbrains.annotations.NotNull;

public final class PaymentCollectionStateTimeout {

    @NotNull
    public static final PaymentCollectionStateTimeout INSTANCE = new PaymentCollectionStateTimeout();

    /**
     * Each value is a Kotlin Duration kept as its raw long, not a count of seconds, so read it
     * back as a Duration rather than as a plain number.
     */
    private static final long RECOVERABLE_ERROR_SUMMARY_TIMEOUT = DurationKt.toDuration(30, DurationUnit.SECONDS);

    private static final long KERNEL_PROCESSING_TIMEOUT = DurationKt.toDuration(30, DurationUnit.SECONDS);

    /**
     * Online processing gets twice the 30-second kernel limit.
     */
    private static final long ONLINE_PROCESSING_TIMEOUT = DurationKt.toDuration(60, DurationUnit.SECONDS);

    private PaymentCollectionStateTimeout() {
    }

    // <editor-fold defaultstate="collapsed" desc="getRECOVERABLE_ERROR_SUMMARY_TIMEOUT">

    /**
     * See RECOVERABLE_ERROR_SUMMARY_TIMEOUT
     */
    public final long getRECOVERABLE_ERROR_SUMMARY_TIMEOUT_UwyO8pc() {
        return RECOVERABLE_ERROR_SUMMARY_TIMEOUT;
    }

// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getKERNEL_PROCESSING_TIMEOUT">

    /**
     * See KERNEL_PROCESSING_TIMEOUT
     */
    public final long getKERNEL_PROCESSING_TIMEOUT_UwyO8pc() {
        return KERNEL_PROCESSING_TIMEOUT;
    }

// </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getONLINE_PROCESSING_TIMEOUT">

    /**
     * See ONLINE_PROCESSING_TIMEOUT
     */
    public final long getONLINE_PROCESSING_TIMEOUT_UwyO8pc() {
        return ONLINE_PROCESSING_TIMEOUT;
    }

// </editor-fold>
}
