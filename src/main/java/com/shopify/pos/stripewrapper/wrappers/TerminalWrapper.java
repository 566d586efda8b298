/*
 * Declares what a payment-terminal wrapper offers: reader discovery and connection, the
 * payment-intent flow, refunds, offline mode, and simulator and update controls. Three getters
 * return values directly; every other operation either reports back through a callback or listener
 * argument or returns nothing at all. Payment steps after creation take an STPaymentIntent object,
 * while createPaymentIntent takes only STPaymentIntentParameters. Refunds are split into collect,
 * confirm and cancel calls, and confirmRefundPayment takes no refund argument, so the refund it
 * acts on is not passed in.
 */
package com.shopify.pos.stripewrapper.wrappers;

import com.shopify.pos.stripewrapper.DiscoveryListener;
import com.shopify.pos.stripewrapper.LocalReaderListener;
import com.shopify.pos.stripewrapper.PaymentIntentCallback;
import com.shopify.pos.stripewrapper.STReaderListener;
import com.shopify.pos.stripewrapper.TeldeDorEventListener;
import com.shopify.pos.stripewrapper.TerminalCallback;
import com.shopify.pos.stripewrapper.TerminalConfirmRefundCallback;
import com.shopify.pos.stripewrapper.TerminalReaderCallback;
import com.shopify.pos.stripewrapper.models.connectivity.STConnectionConfiguration;
import com.shopify.pos.stripewrapper.models.connectivity.STDiscoveryConfiguration;
import com.shopify.pos.stripewrapper.models.payment.STCollectPaymentMethodConfiguration;
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntent;
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntentParameters;
import com.shopify.pos.stripewrapper.models.payment.STRefundParameters;
import com.shopify.pos.stripewrapper.models.reader.STStripeReader;
import com.shopify.pos.stripewrapper.models.simulator.STSimulatedCardType;
import com.shopify.pos.stripewrapper.models.simulator.STSimulatedUpdateType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TerminalWrapper {

    @NotNull
    String getApiVersion();

    /**
     * Switches offline mode on or off and takes an event listener alongside the flag.
     */
    void setOffline(@NotNull TeldeDorEventListener teldeDorEventListener, boolean isOffline);

    /**
     * Returns an amount for one currency code as a Number, so the caller picks the numeric type to
     * read it as.
     */
    @NotNull
    Number getOfflinePaymentsAmount(@NotNull String currencyCode);

    boolean supportsLocalMobileDiscovery();

    /**
     * Takes two separate callbacks: a DiscoveryListener and a TerminalCallback passed as
     * connectionCallback.
     */
    void discoverReaders(@NotNull STDiscoveryConfiguration discoveryConfiguration, @NotNull DiscoveryListener discoveryCallback, @NotNull TerminalCallback connectionCallback);

    /**
     * Bluetooth and USB connections also take an STReaderListener, local connections a
     * LocalReaderListener, and internet and handoff connections no listener.
     */
    public void connectBluetoothReader(@NotNull STStripeReader reader, @NotNull STConnectionConfiguration.Bluetooth bluetoothConfiguration, @NotNull STReaderListener listener, @NotNull TerminalReaderCallback connectionCallback);

    public void connectInternetReader(@NotNull STStripeReader reader, @NotNull STConnectionConfiguration.Internet internetConfiguration, @NotNull TerminalReaderCallback connectionCallback);

    public void connectUsbReader(@NotNull STStripeReader reader, @NotNull STConnectionConfiguration.Usb usbConfiguration, @NotNull STReaderListener listener, @NotNull TerminalReaderCallback connectionCallback);

    public void connectHandoffReader(@NotNull STStripeReader reader, @NotNull STConnectionConfiguration.Handoff handoffConfiguration, @NotNull TerminalReaderCallback connectionCallback);

    public void connectLocalReader(@NotNull STStripeReader reader, @NotNull STConnectionConfiguration.Local localConfiguration, @NotNull LocalReaderListener localReaderListener, @NotNull TerminalReaderCallback connectionCallback);

    void cancelDiscoverReaders(@NotNull TerminalCallback terminalCallback);

    public void disconnectReader(@NotNull TerminalCallback terminalCallback);

    public void clearCachedCredentials();

    void createPaymentIntent(@NotNull STPaymentIntentParameters paymentIntent, @NotNull PaymentIntentCallback paymentIntentCallback);

    void collectPaymentMethod(@NotNull STPaymentIntent paymentIntent, @NotNull STCollectPaymentMethodConfiguration collectPaymentMethodConfig, @NotNull PaymentIntentCallback paymentIntentCallback);

    void confirmPaymentIntent(@NotNull STPaymentIntent paymentIntent, @NotNull PaymentIntentCallback paymentIntentCallback);

    void cancelCollectPaymentMethod(@NotNull TerminalCallback terminalCallback);

    void cancelPaymentIntent(@NotNull STPaymentIntent paymentIntent, @NotNull PaymentIntentCallback paymentIntentCallback);

    /**
     * Reports through a TerminalCallback, not a PaymentIntentCallback.
     */
    void collectRefundPayment(@NotNull STRefundParameters refundParameters, @NotNull TerminalCallback paymentIntentCallback);

    void confirmRefundPayment(@NotNull TerminalConfirmRefundCallback terminalCallback);

    void cancelCollectRefundPayment(@NotNull TerminalCallback terminalCallback);

    /**
     * Takes no arguments and no callback, so this interface gives no completion signal for it.
     */
    void installAvailableUpdate();

    /**
     * Both version strings may be null.
     */
    void setAvailableUpdate(@Nullable String reportedVersion, @Nullable String simulatedLatestVersion);

    void reportSimulatedReaderConfig(@NotNull STSimulatedUpdateType simulatedReaderUpdateType, @NotNull STSimulatedCardType simulatedCardType);
}
