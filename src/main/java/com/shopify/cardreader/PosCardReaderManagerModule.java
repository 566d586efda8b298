/*
 * Declares the methods a React Native bridge module exposes for card reader work: setup, scanning
 * and connecting, payments, updates, analytics and session cleanup. Most calls take a Promise
 * through which their result reaches the JavaScript side, and configuration and reader data mostly
 * cross the bridge as strings. The token and simulator report methods, getName and
 * clearCachedSessionData take no Promise.
 */
package com.shopify.cardreader;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.jetbrains.annotations.NotNull;

public interface PosCardReaderManagerModule {

    void configure(@NotNull String bridgingConfiguration, @NotNull Promise promise);

    void initialize(@NotNull String stripeConfiguration, @NotNull Promise promise);

    void getCardReaders(@NotNull Promise promise);

    void startScan(@NotNull String onDeviceLocationId, @NotNull String connectionTypeString, @NotNull Promise promise);

    void stopScan(@NotNull Promise promise);

    void connect(@NotNull String connectionToken, @NotNull Promise promise);

    void forgetReader(@NotNull String readerId, @NotNull Promise promise);

    void disconnect(@NotNull Promise promise);

    /**
     * Unlike most calls, payment input crosses as structured bridge maps and an array rather than
     * strings.
     */
    void startPayment(@NotNull ReadableMap serializedCartSummary, @NotNull ReadableMap serializedPaymentParameters, @NotNull ReadableArray additionalInformation, @NotNull Promise promise);

    void cancel(@NotNull Promise promise);

    void completePayment(@NotNull Promise promise);

    void currentState(@NotNull Promise promise);

    void forceConnect(@NotNull String serializedDiscoveredReader, @NotNull Promise promise);

    void retryScan(@NotNull String errorCode, @NotNull Promise promise);

    void retryPreparePayment(@NotNull Promise promise);

    void awaitCardRemoved(@NotNull Promise promise);

    void selectApplication(@NotNull String applicationId, @NotNull Promise promise);

    void setBluetoothPermissionsGranted(boolean granted, @NotNull Promise promise);

    /**
     * Pushes in a connection token, with failedStripeConnectionToken as its no-argument failure
     * counterpart.
     */
    void reportStripeConnectionToken(@NotNull String connectionToken);

    void failedStripeConnectionToken();

    void reportSimulatedReaderConfig(@NotNull String simulatedConfig, @NotNull String simulatorConfiguration);

    /**
     * Reader ids arrive as a bridge array, and the flag marks whether the update is required.
     */
    void startOtaUpdates(@NotNull ReadableArray readerIds, boolean requiredUpdate, @NotNull Promise promise);

    void deviceSupportsQuaneVex(@NotNull Promise promise);

    void subscribeToAnalytics(@NotNull Promise promise);

    void unsubscribeFromAnalytics(@NotNull Promise promise);

    void offlinePaymentAmount(@NotNull String polledCurrencyCode ,@NotNull Promise promise);


    @NotNull
    String getName();

    void clearCachedSessionData();

}
