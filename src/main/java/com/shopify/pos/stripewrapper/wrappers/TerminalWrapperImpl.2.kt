package com.shopify.pos.stripewrapper.wrappers

import com.shopify.pos.stripewrapper.TerminalCallback
import com.shopify.pos.stripewrapper.TerminalConfirmRefundCallback
import com.shopify.pos.stripewrapper.TerminalReaderCallback
import com.shopify.pos.stripewrapper.models.error.toSTType
import com.shopify.pos.stripewrapper.models.payment.toSTType
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.RefundCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.Refund
import com.stripe.stripeterminal.external.models.TerminalException

// Helper extension functions that adapt the wrapper library's callbacks to Stripe SDK callbacks.
private fun TerminalCallback.toSDKType(): Callback {
    // Captures the receiver so the anonymous object forwards to this wrapper callback rather than
    // resolving `this` to itself.
    val that = this
    return object : Callback {
        override fun onFailure(e: TerminalException) {
            // Converts the SDK exception to the wrapper's error type before forwarding, so callers
            // never see Stripe exception types.
            that?.onFailure(e.toSTType())
        }

        override fun onSuccess() {
            that?.onSuccess()
        }

    }
}

/**
 * Same adapter shape as above; each success result is converted to its wrapper model before
 * forwarding.
 */
private fun TerminalReaderCallback.toSDKType(): ReaderCallback {
    val that = this
    return object : ReaderCallback {
        override fun onFailure(e: TerminalException) {
            that?.onFailure(e.toSTType())
        }

        override fun onSuccess(reader: Reader) {
            // Wraps the SDK reader in STStripeReader so callers only handle the wrapper reader
            // type.
            that?.onSuccess(STStripeReader(reader))
        }
    }
}

/**
 * Fully qualified receiver because the Stripe PaymentIntentCallback import shares the simple name.
 */
private fun com.shopify.pos.stripewrapper.PaymentIntentCallback.toSDKType(): PaymentIntentCallback {
    val that = this
    return object : PaymentIntentCallback {
        override fun onFailure(e: TerminalException) {
            that?.onFailure(e.toSTType())
        }

        override fun onSuccess(paymentIntent: PaymentIntent) {
            that?.onSuccess(paymentIntent.toSTType())
        }
    }
}

/**
 * Refund confirmation adapter; the refund is converted to the wrapper type on success.
 */
private fun TerminalConfirmRefundCallback.toSDKType(): RefundCallback {
    val that = this
    return object : RefundCallback {
        override fun onFailure(e: TerminalException) {
            that?.onFailure(e.toSTType())
        }

        override fun onSuccess(refund: Refund) {
            that?.onSuccess(refund.toSTType())
        }
    }
}
