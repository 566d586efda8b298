package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.models.error.STTerminalException;
import com.shopify.pos.stripewrapper.models.reader.STReaderSoftwareUpdate;
import com.stripe.stripeterminal.external.callable.Cancelable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Listens to changes related to local readers. This class is only invoked when a local mobile reader is
 * connected to the terminal (for example internal devices).
 */
public interface LocalReaderListener {

    /**
     * Called when the local mobile reader starts installing an OTA update on the reader.
     *
     * @param update the reader update that will be installed
     * @param cancelable A callback that resolves when the local reader has committed to the
     *                   update installation and can no longer cancel.
     */
    void onStartInstallingUpdate(@NotNull STReaderSoftwareUpdate update, @Nullable Cancelable cancelable);

    /**
     * Called periodically as the local reader installs an update.
     * @param progress a value from 0 to 1 describing the progress of the reader software
     * update
     */
    void onReportReaderSoftwareUpdateProgress(float progress);

    /**
     * Called after a local reader update completes.
     * @param update The reader software update that was installed, if any.
     * @param exception Contains error details that describe why the update was not
     * successfully installed the reader to. A null value indicates a successful installation.
     */
    void onFinishInstallingUpdate(@Nullable STReaderSoftwareUpdate update, @Nullable STTerminalException exception);

    /**
     * Become notified when the terms of service have been accepted. After receiving this message it is safe to restart
     * the collect payment flow
     */
    void didAcceptTermsOfService();
}
