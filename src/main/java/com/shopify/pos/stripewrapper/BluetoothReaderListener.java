/*
 * Callbacks a Bluetooth card reader connection delivers to its listener. They cover input
 * requests, events, display messages, the software update cycle from offer to install to finish,
 * low battery and disconnects.
 */
package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.models.connectivity.STDisconnectReason;
import com.shopify.pos.stripewrapper.models.error.STTerminalException;
import com.shopify.pos.stripewrapper.models.reader.STReaderDisplayMessage;
import com.shopify.pos.stripewrapper.models.reader.STReaderEvent;
import com.shopify.pos.stripewrapper.models.reader.STReaderInputOptions;
import com.shopify.pos.stripewrapper.models.reader.STReaderSoftwareUpdate;
import com.stripe.stripeterminal.external.callable.Cancelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BluetoothReaderListener {

    void onRequestReaderInput(@NotNull final STReaderInputOptions options);

    void onReportReaderEvent(@NotNull final STReaderEvent event);

    void onReportReaderDisplayMessage(@NotNull final STReaderDisplayMessage message);

    void onReportAvailableUpdate(@NotNull final STReaderSoftwareUpdate update);

    /**
     * cancelable may be null, so an implementation must check it before offering to stop the
     * install.
     */
    void onStartInstallingUpdate(@NotNull final STReaderSoftwareUpdate update, @Nullable final Cancelable cancelable);

    void onReportReaderSoftwareUpdateProgress(float progress);

    /**
     * Both arguments are nullable, so either the update or the error may be missing.
     */
    void onFinishInstallingUpdate(@Nullable final STReaderSoftwareUpdate update, @Nullable final STTerminalException e);

    void onReportLowBatteryWarning();

    void onDisconnect(@NotNull final STDisconnectReason reason);
}
