package com.shopify.cardreader.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A payment session whose transaction is dispatched from outside the reader flow.
 */
public interface ExternalPaymentSession extends PaymentSession {

    /**
     * Prepares the card reader and the current payment for an externally collected payment.
     */
    @Nullable
    public abstract Object preparePayment(
            @NotNull
            Continuation<? super Unit> continuation
    );

    /**
     * Starts processing a transaction dispatched from an external source.
     */
    @Nullable
    public abstract Object startExternalProcessing(
            @NotNull
            Continuation<? super Unit> continuation
    );
}
