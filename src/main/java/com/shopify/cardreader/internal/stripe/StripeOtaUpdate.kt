/*
 * Runs an over-the-air firmware update on a Stripe reader and reports its progress as a flow of
 * update states. start() registers the available version and begins installation where it applies.
 * It then subscribes to wrapper events and translates each one into an OtaUpdate.UpdateState.
 * Every state goes through sendToChannel, which closes the channel on the first Aborted or
 * Completed state, and that close cancels the subscription job. getDeviceName builds the label
 * attached to a completion that arrives as a reader reconnection.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.OtaUpdate
import com.shopify.cardreader.OtaUpdateBatchSummary
import com.shopify.cardreader.internal.Logger
import com.shopify.pos.stripewrapper.StripeEvent
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.models.reader.ReaderDeviceType
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

class StripeOtaUpdate(
    val stripeWrapper: StripeWrapper,
    private val summary: OtaUpdateBatchSummary
) : OtaUpdate {
    override var isReconnectionRequired: Boolean = false
        private set

    override val weight: Int = 1

    override fun start(): Flow<OtaUpdate.UpdateState> = channelFlow {
        // The version is registered before startOtaUpdate so the wrapper knows which update to
        // install for US readers.
        if (summary.isUSReaderUpdate) {
            stripeWrapper.setAvailableUpdate(summary.version)
        }

        // A required non-US update is not started here, but the flow still listens for its events.
        if (isOptionalOrUSUpdate()) {
            Logger.info("StripeOTAUpdateFlow", "Start StripeOtaUpdate with version: ${summary.version}")
            stripeWrapper.startOtaUpdate()
        }

        val job = launch {
            stripeWrapper.subscribe()
                .filterNot {
                    // Ready events are dropped so they do not reach the else branch and get logged
                    // as unsupported.
                    it is StripeEvent.Ready
                }.collect { event ->
                    when (event) {
                        is StripeEvent.ReaderUpdate.StartInstallingUpdate -> {
                            sendToChannel(OtaUpdate.UpdateState.Initializing)
                        }
                        is StripeEvent.UpdateInProgress -> {
                            // Progress is scaled by 100, so a reported 0.25 becomes 25.0.
                            sendToChannel(OtaUpdate.UpdateState.Progress(event.progress * 100.0))
                        }
                        is StripeEvent.FinishInstallingUpdate -> {
                            sendToChannel(OtaUpdate.UpdateState.Completed())
                        }
                        is StripeEvent.UpdateFailed -> {
                            sendToChannel(OtaUpdate.UpdateState.Aborted(StripeOtaUpdateKt.mapErrorCode(event.error)))
                        }
                        is StripeEvent.ConnectivityError -> {
                            sendToChannel(
                                OtaUpdate.UpdateState.Aborted(
                                    OtaUpdate.UpdateState.Aborted.FailureType.COMMUNICATION_ERROR
                                )
                            )
                        }
                        is StripeEvent.Connected -> {
                            // A reconnection after installing counts as completion and carries the
                            // reconnected reader's info.
                            sendToChannel(
                                OtaUpdate.UpdateState.Completed(
                                    stripeDeviceInfo(event.reader, event.reader.getDeviceName())
                                )
                            )
                        }
                        else -> {
                            Logger.error(
                                "StripeOtaUpdate",
                                "Stripe OTA update unsupported event $event",
                                IllegalStateException("Stripe OTA update unsupported event")
                            )
                        }
                    }
                }
        }

        // Stops the event subscription once the channel closes, whether from a terminal state or
        // from the collector cancelling.
        invokeOnClose { job.cancel() }
    }

    private fun isOptionalOrUSUpdate(): Boolean {
        // Only an explicit false counts as optional, and US reader updates qualify regardless of
        // isRequired.
        return summary.isRequired == false || summary.isUSReaderUpdate
    }

    // Sends the state if the channel is still open, then closes it on a terminal state
    private suspend fun SendChannel<OtaUpdate.UpdateState>.sendToChannel(it: OtaUpdate.UpdateState) {
        // If the channel is already closed, the state is skipped instead of sent.
        if (!isClosedForSend) send(it)
        // The match is on the exact class, so only Aborted and Completed end the flow.
        if (listOf(OtaUpdate.UpdateState.Aborted::class, OtaUpdate.UpdateState.Completed::class).contains(it::class)) {
            close()
        }
    }

    fun STStripeReader.getDeviceName(): String {
        return when (ReaderDeviceType.from(deviceType)) {
            ReaderDeviceType.WISECUBE, ReaderDeviceType.CHIPPER_1X -> {
                // These types use the Bluetooth address, or an empty string when there is no
                // device.
                bluetoothDevice?.address.orEmpty()
            }
            ReaderDeviceType.CHIPPER_2X -> {
                "Chipper 2X BT (${this.serialNumber?.takeLast(4)})"
            }
            // Shows the last four serial characters, so a serial of ABC12345 becomes WisePad 3
            // (2345).
            ReaderDeviceType.WISEPAD_3 -> {
                "WisePad 3 (${this.serialNumber?.takeLast(4)})"
            }
            ReaderDeviceType.APPLE_BUILT_IN -> {
                "Tap to Pay on iPhone"
            }
            else -> ""
        }
    }
}
