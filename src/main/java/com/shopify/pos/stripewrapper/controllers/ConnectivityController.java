package com.shopify.pos.stripewrapper.controllers;

import com.shopify.pos.stripewrapper.models.connectivity.STConnectionConfiguration;
import com.shopify.pos.stripewrapper.models.connectivity.STDiscoveryConfiguration;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The {@link ConnectivityController} is an interface responsible for managing connectivity to stripe
 */
public interface ConnectivityController {

    /**
     * Disconnect from a reader.
     */
    @Nullable
    public Object disconnectReader(@NotNull Continuation<? super Unit> $completion);

    /**
     * Initiate reader discovery for the given {@link STDiscoveryConfiguration}.
     * Before invoking discoverReaders, set the StripeWrapper's terminalListener otherwise you will never receive callbacks.
     * Subscribe to the DiscoveryListener via the StripeWrapper constructor to receive updates.
     */
    public void discoverReaders(@NotNull STDiscoveryConfiguration arg);

    /**
     * Cancel an in-progress reader discovery.
     */
    public void cancelDiscoverReaders();

    /**
     * Connect to a reader with the given {@link STConnectionConfiguration}.
     * Before invoking this method, make sure to set the TeldeDor discovery events listener
     * or you will never receive its invocations.
     */
    public void connectReader(@NotNull STConnectionConfiguration configuration, @NotNull CoroutineScope coroutineScope);

    /**
     * Returns whether the terminal reader supports a local mobile connection
     * @return A Boolean.
     */
    public boolean supportsLocalMobileDiscovery();

    /**
     * Clears the connection token that's cached in the Stripe Terminal SDK.
     * For example if your payment application requires stricter API key usage where the
     * token is only valid during a user ALOA (Action Liable Operating Account) session,
     * we recommend that you call the {@code clearCachedCredentials} method to clear the connection
     * token passed in through {@code reportConnectionToken}.
     *
     * Closing the payment application also clears the internal cache of the connection token. In that
     * case, make sure to disconnect from the reader when the payment application is minimized. For example:
     *
     * - (void)applicationDidEnterBackground:(UIApplication *)application {
     *  if (Terminal.shared.connectionStatus == STPConnectionStatusConnected) {
     *     Terminal.shared.disconnectReader()
     *  }
     * }
     *
     */
    public void clearCachedCredentials();

    /**
     * Sets the version of the OTA update that is currently available, which will
     * be reported in STUpdateAvailable events.
     *
     * The app bundle is usually unaware of the OTA version that will be available, so Stripe will sometimes
     * report the same update multiple times.
     *
     * In order to avoid toasting the user for the same update multiple times and showing the user incorrect
     * update versions in dialogs and banners, it is important to inform the SDK of the update version that will become
     * available.
     *
     * Upon connecting to a stripe terminal, Stripe will begin downloading the OTA update.
     * See StripeWrapper to subscribe for STUpdateAvailable events.
     */
    public void setAvailableUpdate(@NotNull String version);

    /**
     * Starts installing the updated version which begins the download process.
     * The download process will complete way after `connectReader` completes because of the size of the update.
     * Returns if there was no update to begin.
     */
    public void startOtaUpdate();

    /**
     * Set configuration if you are emulating a M2 simulated device.
     *
     * @param readerModel hint of model config, either b2b or retail
     * @param config json file to simulate
     */
    public void reportSimulatedReaderConfig(@NotNull String readerModel, @NotNull String config);

    /**
     * The API Version of the Stripe Terminal SDK
     */
    @NotNull
    public String getApiVersion();
}
