package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.models.connectivity.STDisconnectReason;
import com.shopify.pos.stripewrapper.models.error.STTerminalException;
import com.shopify.pos.stripewrapper.models.reader.STBatteryStatus;
import com.shopify.pos.stripewrapper.models.reader.STReaderDisplayMessage;
import com.shopify.pos.stripewrapper.models.reader.STReaderEvent;
import com.shopify.pos.stripewrapper.models.reader.STReaderInputOptions;
import com.shopify.pos.stripewrapper.models.reader.STReaderSoftwareUpdate;
import com.stripe.stripeterminal.external.callable.Cancelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This interface receives events from the underlying reader
 */
public interface STReaderListener {

    /**
     * Called when the state of the terminal's data collection configuration has changed.
     *
     * @param message An event that indicates state changes to the terminal's data collection
     * configuration.
     */
    void onReportReaderEvent(@NotNull STReaderEvent message);

    /**
     * Called when the battery level changes.
     *
     * @param batteryLevel represents the battery charge on the reader.
     */
    void onReportBatteryStatus(float batteryLevel, @NotNull STBatteryStatus batteryStatus, boolean isCharging);

    /**
     * Called when the battery has low charge.
     */
    void onReportLowBatteryWarning();

    /**
     * Reports whether the terminal's data collection configuration has changed.
     *
     * @param batteryStatus The `ReaderDisplayMessage` that represents the status of
     * the collectData command.
     */
    void onReportReaderDisplayMessage(@NotNull STReaderDisplayMessage batteryStatus);

    /**
     * Reports whether the terminal's data collection configuration has changed.
     *
     * @param inputOptions Inputs supported by the terminal.
     */
    void onRequestReaderInput(@NotNull STReaderInputOptions inputOptions);

    /**
     * Reports that the terminal has disconnected from the SDK.
     *
     * @param status The reason for the disconnection.
     * Warning: This will not trigger in the event that the card reader is
     * disconnected due to internet (this is handled by `onUnexpectedReaderDisconnect`)
     */
    void onDisconnect(@NotNull STDisconnectReason status);

    /**
     * Reports that a software update for the connected reader is available.
     *
     * Apps can programmatically initiate installing this update via
     * `startInstallingUpdate` or defer to Stripe's default timeout behavior.
     *
     * If the update is required and no update has been initiated after two days of its release,
     * Stripe initiates the update for you.
     *
     * @param update The `ReaderSoftwareUpdate` that you can install.
     */
    void onReportAvailableUpdate(@NotNull STReaderSoftwareUpdate update);

    /**
     * Called when the SDK begins installing an update onto the reader if available.
     *
     * @param update the reader update that will be installed
     * @param cancelable A callback that resolves when the SDK has committed to the
     * update installation and can no longer cancel.
     */
    void onStartInstallingUpdate(@NotNull STReaderSoftwareUpdate update, @Nullable Cancelable cancelable);

    /**
     * Called periodically as the SDK downloads a reader software update.
     * @param progress a value from 0 to 1 describing the progress of the reader software
     * update
     */
    void onReportReaderSoftwareUpdateProgress(float progress);

    /**
     * Called after a reader software update completes.
     * @param update The reader software update that was installed, if any.
     * @param exception Contains error details that describe why the update was not
     * successfully installed the reader to. A null value indicates a successful installation.
     */
    void onFinishInstallingUpdate(@Nullable STReaderSoftwareUpdate update, @Nullable STTerminalException exception);
}
