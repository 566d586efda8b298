/*
 * Adapts the Stripe Terminal ReaderListener to this module's STReaderListener by forwarding every
 * SDK reader callback to a matching method. Battery status, reader events and display messages are
 * converted through from() factories, while software updates and input options are wrapped by
 * constructors. No state is kept: each override converts its arguments and returns whatever the
 * target method returns.
 */
package com.shopify.pos.stripewrapper

import com.shopify.pos.stripewrapper.models.error.toSTType
import com.shopify.pos.stripewrapper.models.reader.STBatteryStatus
import com.shopify.pos.stripewrapper.models.reader.STReaderDisplayMessage
import com.shopify.pos.stripewrapper.models.reader.STReaderEvent
import com.shopify.pos.stripewrapper.models.reader.STReaderInputOptions
import com.shopify.pos.stripewrapper.models.reader.STReaderSoftwareUpdate
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ReaderListener
import com.stripe.stripeterminal.external.models.BatteryStatus
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderEvent
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

class ReaderListenerWrapper(readerListener: STReaderListener) {
  val listener = object : ReaderListener {
      // The SDK's battery update is forwarded under the name onReportBatteryStatus. The level and
      // charging flag pass through unchanged, and only the status enum is converted.
      override fun onBatteryLevelUpdate(batteryLevel: Float, batteryStatus: BatteryStatus, isCharging: Boolean) =
          readerListener.onReportBatteryStatus(batteryLevel, STBatteryStatus.from(batteryStatus), isCharging)
      // Both the update and the exception may be null, and each is converted only when present.
      override fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?) =
          readerListener.onFinishInstallingUpdate(update?.let { STReaderSoftwareUpdate(it) }, e?.toSTType())
      override fun onReportAvailableUpdate(update: ReaderSoftwareUpdate) = readerListener.onReportAvailableUpdate(STReaderSoftwareUpdate(update))
      override fun onReportLowBatteryWarning() = readerListener.onReportLowBatteryWarning()
      override fun onReportReaderEvent(event: ReaderEvent) = readerListener.onReportReaderEvent(STReaderEvent.from(event))
      override fun onReportReaderSoftwareUpdateProgress(progress: Float) = readerListener.onReportReaderSoftwareUpdateProgress(progress)
      // The SDK's request to show a message is forwarded under a report-style name,
      // onReportReaderDisplayMessage.
      override fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) = readerListener.onReportReaderDisplayMessage(STReaderDisplayMessage.from(message))
      override fun onRequestReaderInput(options: ReaderInputOptions) = readerListener.onRequestReaderInput(STReaderInputOptions(options))
      // The cancel handle is passed through as the SDK's own Cancelable, not wrapped, and may be
      // null.
      override fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable?) =
          readerListener.onStartInstallingUpdate(STReaderSoftwareUpdate(update), cancelable)
    }
}
