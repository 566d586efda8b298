/*
 * Passes Stripe Terminal offline-mode callbacks on to this module's OfflineListener. Each callback
 * turns the SDK's exception, status or payment intent into its ST counterpart through toSTType
 * extensions and forwards it at once, keeping no state between calls.
 */
package com.shopify.pos.stripewrapper

import com.shopify.pos.stripewrapper.models.error.toSTType
import com.shopify.pos.stripewrapper.models.network.STOfflineStatus
import com.shopify.pos.stripewrapper.models.network.toSTType
import com.shopify.pos.stripewrapper.models.payment.toSTType
import com.stripe.stripeterminal.external.models.OfflineStatus
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException

class OfflineListenerWrapper(offlineListener: OfflineListener) {
    val offlineListener = object : com.stripe.stripeterminal.external.callable.OfflineListener {
        override fun onForwardingFailure(e: TerminalException) = offlineListener.onForwardingFailure(e.toSTType())
        // The SDK status is always converted, while the reader status is nullable and stays null
        // when absent.
        override fun onOfflineStatusChange(offlineStatus: OfflineStatus) = offlineListener.onOfflineStatusChange(
            STOfflineStatus(
                sdk = offlineStatus.sdk.toSTType(),
                reader = offlineStatus.reader?.toSTType()
            )
        )
        // A null exception is passed on as null rather than converted, so the receiver gets the
        // intent either way.
        override fun onPaymentIntentForwarded(paymentIntent: PaymentIntent, e: TerminalException?) = offlineListener.onPaymentIntentForwarded(
            paymentIntent.toSTType(),
            e?.toSTType()
        )
    }
}
