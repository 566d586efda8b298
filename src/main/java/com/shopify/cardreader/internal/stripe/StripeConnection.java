package com.shopify.cardreader.internal.stripe;

import com.shopify.cardreader.CardReaderType;
import com.shopify.cardreader.ConnectionInterface;
import com.shopify.cardreader.ConnectionResult;
import com.shopify.pos.stripewrapper.models.reader.STStripeReader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps one Stripe reader connection; getReader stays null while no reader is connected.
 */
public interface StripeConnection {

    /**
     * Stripe reader the device is connected to if any,
     * otherwise null
     */
    @Nullable
    public STStripeReader getReader();

    /**
     * Type of the card reader device
     */
    @NotNull
    public CardReaderType getDeviceType();

    /**
     * Name of the device
     */
    @NotNull
    public String getDeviceName();

    /**
     * Connection interface for the current connection
     */
    @NotNull
    public ConnectionInterface getConnectionInterface();

    /**
     * Connects to the card reader
     *
     * @param coroutineScope The coroutine scope for managing the
     * connection lifecycle.
     * @return ConnectionResult of the connection attempt
     */
    @Nullable
    public Object connect(
            @NotNull
            CoroutineScope coroutineScope,
            @NotNull
            Continuation<? super ConnectionResult> continuation
    );

    /**
     * Attempts to disconnect from the connected card reader
     */
    @Nullable
    public Object disconnect(
            @NotNull
            Continuation<? super Unit> continuation
    );
}
