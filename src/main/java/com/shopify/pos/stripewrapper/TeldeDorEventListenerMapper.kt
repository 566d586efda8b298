/*
 * Adapts the SDK's TerminalListener to the wrapper's STTerminalListener held by a
 * TeldeDorEventListener. Each of the three callbacks converts its SDK model (ConnectionStatus,
 * PaymentStatus, Reader) into the ST counterpart, then forwards it to
 * terminalEventListener.terminalEventListener.
 */
package com.shopify.pos.stripewrapper

import com.shopify.pos.stripewrapper.models.connectivity.STConnectionStatus
import com.shopify.pos.stripewrapper.models.payment.STPaymentStatus
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader

/**
 * The constructor parameter is not a property. Only the anonymous listener below captures it.
 */
class TeldeDorEventListenerMapper(
    terminalEventListener: TeldeDorEventListener
) {
    /**
     * This is the object to supply wherever the SDK expects a TerminalListener. Through it, SDK
     * callbacks reach the shared event flow.
     */
    val terminalSDKEventListener = object : TerminalListener {
        override fun onConnectionStatusChange(connectionStatus: ConnectionStatus) {
            terminalEventListener.terminalEventListener
                .onConnectionStatusChange(STConnectionStatus.from(connectionStatus))
        }

        override fun onPaymentStatusChange(status: PaymentStatus) {
            terminalEventListener.terminalEventListener
                .onPaymentStatusChange(STPaymentStatus.from(status))
        }

        override fun onUnexpectedReaderDisconnect(reader: Reader) {
            terminalEventListener.terminalEventListener
                .onUnexpectedReaderDisconnect(STStripeReader(reader))
        }
    }
}
