/*
 * Bridges Stripe Terminal reader callbacks to a BluetoothReaderListener. The listener field is the
 * ReaderListener object given to Stripe. Each callback that carries Stripe models wraps them in ST
 * types through constructors or from factories, then calls the matching listener method. Battery
 * warnings, progress values and the Cancelable pass through unchanged.
 */
package com.shopify.pos.stripewrapper

import com.shopify.pos.stripewrapper.models.error.toSTType
import com.shopify.pos.stripewrapper.models.reader.STReaderDisplayMessage
import com.shopify.pos.stripewrapper.models.reader.STReaderEvent
import com.shopify.pos.stripewrapper.models.reader.STReaderInputOptions
import com.shopify.pos.stripewrapper.models.reader.STReaderSoftwareUpdate
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ReaderListener
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderEvent
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

/*
 Adapts a BluetoothReaderListener to the Stripe Terminal ReaderListener,
 converting the Stripe models to their wrapper types
 */
class BluetoothReaderListenerWrapper(readerListener: BluetoothReaderListener) {
    /**
     * Built once per wrapper instance and captures readerListener, so every Stripe callback
     * reaches the listener given at construction.
     */
    val listener: ReaderListener =
        object : ReaderListener {
            // Both arguments may be null; a null update or exception stays null instead of being
            // wrapped.
            override fun onFinishInstallingUpdate(
                update: ReaderSoftwareUpdate?,
                e: TerminalException?,
            ) = readerListener.onFinishInstallingUpdate(update?.let { STReaderSoftwareUpdate(it) }, e?.toSTType())

            override fun onReportAvailableUpdate(update: ReaderSoftwareUpdate) = readerListener.onReportAvailableUpdate(STReaderSoftwareUpdate(update))

            override fun onReportLowBatteryWarning() = readerListener.onReportLowBatteryWarning()

            override fun onReportReaderEvent(event: ReaderEvent) = readerListener.onReportReaderEvent(STReaderEvent.from(event))

            // Progress is forwarded as the raw Float from Stripe, without scaling.
            override fun onReportReaderSoftwareUpdateProgress(progress: Float) = readerListener.onReportReaderSoftwareUpdateProgress(progress)

            // Stripe calls this a request, but it is forwarded to onReportReaderDisplayMessage on
            // the receiver.
            override fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) = readerListener.onReportReaderDisplayMessage(STReaderDisplayMessage.from(message))

            override fun onRequestReaderInput(options: ReaderInputOptions) = readerListener.onRequestReaderInput(STReaderInputOptions(options))

            // The Cancelable is passed through as the unwrapped Stripe object, and it may be null.
            override fun onStartInstallingUpdate(
                update: ReaderSoftwareUpdate,
                cancelable: Cancelable?,
            ) = readerListener.onStartInstallingUpdate(STReaderSoftwareUpdate(update), cancelable)
        }
}
