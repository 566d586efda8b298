/*
 * Runs a refund as two chained terminal steps behind one suspend call. collectRefundPayment waits
 * for the collect step; on success it hands its continuation to confirmRefundPayment, which
 * resumes it, so the caller gets a single StripeEvent for the whole sequence. Every outcome is
 * both sent to the listener and returned. cancelCollectRefundPayment cancels the collect step and
 * reports success or failure the same way.
 */
package com.shopify.pos.stripewrapper.controllers

import com.shopify.pos.stripewrapper.StripeEvent
import com.shopify.pos.stripewrapper.TeldeDorEventListener
import com.shopify.pos.stripewrapper.TerminalCallback
import com.shopify.pos.stripewrapper.TerminalConfirmRefundCallback
import com.shopify.pos.stripewrapper.internal.Logger
import com.shopify.pos.stripewrapper.models.error.STTerminalException
import com.shopify.pos.stripewrapper.models.error.TerminalErrorCode
import com.shopify.pos.stripewrapper.models.payment.STRefund
import com.shopify.pos.stripewrapper.models.payment.STRefundParameters
import com.shopify.pos.stripewrapper.models.payment.STRefundStatus
import com.shopify.pos.stripewrapper.wrappers.TerminalWrapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RefundPaymentControllerImpl internal constructor(
    private val terminalWrapper: TerminalWrapper,
    private val listener: TeldeDorEventListener

) : RefundPaymentController {

    override suspend fun collectRefundPayment(
        parameters: STRefundParameters
    ): StripeEvent {
        // The continuation must be resumed exactly once: either by a collect failure here or by
        // one of the confirm callbacks.
        return suspendCoroutine { continuation ->
            val callback = object : TerminalCallback {
                override fun onSuccess() {
                    Logger.info(TAG, "collectRefundPayment.onSuccess")
                    // Success of the collect step does not resume the caller; the confirm step
                    // runs next and supplies the final event.
                    confirmRefundPayment(continuation)
                }

                override fun onFailure(exception: STTerminalException) {
                    Logger.error(TAG, "collectRefundPayment.onFailure error: $exception", exception)
                    listener.sendStripeEvent(StripeEvent.CollectRefundFailed(exception.errorCode))
                    continuation.resume(StripeEvent.CollectRefundFailed(exception.errorCode))
                }
            }

            terminalWrapper.collectRefundPayment(parameters, callback)
        }
    }

    override suspend fun cancelCollectRefundPayment(): StripeEvent {
        // Not cancellable: the caller waits until the wrapper reports whether the cancel took
        // effect.
        return suspendCoroutine { continuation ->
            val callback = object : TerminalCallback {
                override fun onSuccess() {
                    Logger.info(TAG, "cancelCollectRefundPayment.onSuccess")
                    listener.sendStripeEvent(StripeEvent.CancelCollectRefundSuccess())
                    continuation.resume(StripeEvent.CancelCollectRefundSuccess())
                }

                override fun onFailure(exception: STTerminalException) {
                    Logger.info(TAG, "cancelCollectRefundPayment.onFailure error: $exception")
                    listener.sendStripeEvent(StripeEvent.CancelCollectRefundFailed(exception.errorCode))
                    continuation.resume(StripeEvent.CancelCollectRefundFailed(exception.errorCode))
                }
            }
            terminalWrapper.cancelCollectRefundPayment(callback)
        }
    }

    /**
     * Called only from the collect success callback. It takes over the single resume of that
     * continuation.
     */
    private fun confirmRefundPayment(
        continuation: Continuation<StripeEvent>,
    ) {
        val callback = object : TerminalConfirmRefundCallback {
            override fun onSuccess(refund: STRefund) {
                // Only succeeded and pending refunds count as collected
                if (refund.status == STRefundStatus.SUCCEEDED || refund.status == STRefundStatus.PENDING) {
                    Logger.info(TAG, "confirmRefundPayment.onSuccess")
                    listener.sendStripeEvent(StripeEvent.CollectRefundSuccess(refund))
                    continuation.resume(StripeEvent.CollectRefundSuccess(refund))
                } else {
                    Logger.error(
                        TAG,
                        "confirmRefundPayment.onSuccess",
                        Error("Stripe Interac refund failed with status: ${refund.status} refundID: ${refund.id}")
                    )
                    // CANCELED is used whatever the actual status was; the real status and refund
                    // id appear only in the logged Error.
                    listener.sendStripeEvent(StripeEvent.CollectRefundFailed(TerminalErrorCode.CANCELED))
                    continuation.resume(StripeEvent.CollectRefundFailed(TerminalErrorCode.CANCELED))
                }
            }

            override fun onFailure(e: STTerminalException) {
                // A confirm failure keeps the terminal's own error code, unlike the status-based
                // failure above.
                Logger.error(TAG, "confirmRefundPayment.onFailure error: $e", e)
                listener.sendStripeEvent(StripeEvent.CollectRefundFailed(e.errorCode))
                continuation.resume(StripeEvent.CollectRefundFailed(e.errorCode))
            }
        }
        // No refund or parameters are passed; the wrapper confirms whatever the preceding collect
        // step gathered.
        terminalWrapper.confirmRefundPayment(callback)
    }

    companion object {
        private const val TAG = "RefundPaymentController"
    }
}
