package com.shopify.cardreader.internal;

import com.shopify.cardreader.EntryMode;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One payment attempt on a card reader, with suspending reader commands and a stream of events.
 */
public interface PaymentSession {

    /**
     * This function informs the card reader that it should start waiting for a payment method.
     *
     * @param entryModes [EntryMode]s the reader should accept
     */
    @Nullable
    public abstract Object startWaitingForCard(
            @NotNull
            Set<? extends EntryMode> entryModes,
            @NotNull
            Continuation<? super Unit> continuation
    );

    /**
     * This function instructs the card reader to stop waiting for a card.
     */
    @Nullable
    public abstract Object stopWaitingForCard(
            @NotNull
            Continuation<? super Unit> continuation
    );


    /**
     * Returns the unique token for this payment session.
     *
     * @return A string representing the unique token for the payment session.
     */
    @NotNull
    public abstract String getUniqueToken();

    /**
     * Returns a flow of payment events.
     *
     * @return A [Flow] emitting [PaymentEvent] items.
     */
    @NotNull
    public abstract Flow<PaymentEvent> getEvents();

    /**
     * Closes the current payment session.
     */
    public abstract void close();
}
