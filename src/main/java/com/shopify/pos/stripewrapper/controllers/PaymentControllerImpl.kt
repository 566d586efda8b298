/*
 * Turns the callback-based payment calls of TerminalWrapper into suspend functions that each
 * return a StripeEvent. Each suspend method builds a one-off callback and passes it to the
 * wrapper. That callback sends the outcome to the shared listener and resumes the caller with the
 * same outcome type, so observers and the awaiting coroutine learn the same result. The methods
 * take and yield STPaymentIntent values, so create, collect and confirm can be chained by the
 * caller. cancelPaymentIntent does not suspend and reports only through the listener, while
 * setOffline and getOfflinePaymentsAmount pass straight through to the wrapper.
 */
package com.shopify.pos.stripewrapper.controllers

import com.shopify.pos.stripewrapper.PaymentIntentCallback
import com.shopify.pos.stripewrapper.StripeEvent
import com.shopify.pos.stripewrapper.TeldeDorEventListener
import com.shopify.pos.stripewrapper.TerminalCallback
import com.shopify.pos.stripewrapper.internal.Logger
import com.shopify.pos.stripewrapper.models.error.STTerminalException
import com.shopify.pos.stripewrapper.models.error.TerminalErrorCode
import com.shopify.pos.stripewrapper.models.payment.STCollectPaymentMethodConfiguration
import com.shopify.pos.stripewrapper.models.payment.STConfirmPaymentConfiguration
import com.shopify.pos.stripewrapper.models.payment.STOfflineDetails
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntent
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntentParameters
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntentStatus
import com.shopify.pos.stripewrapper.wrappers.TerminalWrapper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PaymentControllerImpl(
    private val terminalWrapper: TerminalWrapper,
    private val listener: TeldeDorEventListener
) : PaymentController {

    /**
     * Returns the wrapper's value unchanged; no event is sent to the listener.
     */
    override fun getOfflinePaymentsAmount(currency: String) =
        terminalWrapper.getOfflinePaymentsAmount(currency)

    override fun setOffline(offline: Boolean) {
        // The listener is passed to the wrapper along with the flag; this class itself sends no
        // event here.
        terminalWrapper.setOffline(listener, offline)
    }

    override suspend fun collectPaymentMethod(
        paymentIntent: STPaymentIntent,
        collectPaymentMethodConfiguration: STCollectPaymentMethodConfiguration
    ): StripeEvent {
        // suspendCoroutine is not cancellable, so the caller stays suspended until the wrapper
        // calls one of the two callbacks; resuming the same continuation a second time would throw
        // IllegalStateException.
        return suspendCoroutine { continuation ->
            val paymentIntentCallback = object : PaymentIntentCallback {
                override fun onFailure(exception: STTerminalException) {
                    Logger.info(TAG, "collectPaymentMethod.onFailure: $exception")
                    // The intent is cancelled before the failure is reported, but that cancel is
                    // not awaited. Its own PaymentIntentCancelled or PaymentIntentCancelFailed
                    // event reaches the listener separately.
                    cancelPaymentIntent(paymentIntent)
                    val errorEvent = StripeEvent.PaymentCollectionFailed(exception.errorCode)
                    listener.sendStripeEvent(errorEvent)
                    continuation.resume(errorEvent)
                }

                // This parameter shadows the outer paymentIntent, so the success event carries the
                // intent the wrapper returned, not the one passed in.
                override fun onSuccess(paymentIntent: STPaymentIntent) {
                    Logger.info(TAG, "collectPaymentMethod.onSuccess: $paymentIntent")
                    val successEvent = StripeEvent.PaymentCollectedSuccess(paymentIntent)
                    listener.sendStripeEvent(successEvent)
                    continuation.resume(successEvent)
                }

            }
            terminalWrapper.collectPaymentMethod(
                paymentIntent,
                collectPaymentMethodConfiguration,
                paymentIntentCallback
            )
        }

    }

    override suspend fun cancelCollectPaymentMethod() {
        // The isActive checks stop a late callback from resuming a continuation that was already
        // cancelled or completed.
        suspendCancellableCoroutine<Unit> { continuation ->
            val terminalCallback = object : TerminalCallback {
                // The failure is only logged: the caller resumes normally, exactly as on success,
                // and no event is sent.
                override fun onFailure(e: STTerminalException) {
                    Logger.info(TAG, "cancelCollectPayment.onFailure: $e")
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }

                override fun onSuccess() {
                    Logger.info(TAG, "cancelCollectPayment.onSuccess")
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }
            terminalWrapper.cancelCollectPaymentMethod(terminalCallback)
        }
    }

    override suspend fun confirmPaymentIntent(
        configuration: STConfirmPaymentConfiguration
    ): StripeEvent {
        return suspendCoroutine { continuation ->
            val paymentIntentCallback = object : PaymentIntentCallback {
                override fun onFailure(exception: STTerminalException) {
                    Logger.info(TAG, "confirmPaymentIntent.onFailure: $exception")
                    // A timeout gets an extra error-level log entry but is still reported as a
                    // decline below.
                    if (exception.errorCode == TerminalErrorCode.CARD_READ_TIMED_OUT) {
                        Logger.error(TAG, "Card read timed out", exception)
                    }
                    // This is true when the exception carries no intent or its intent is still
                    // REQUIRES_CONFIRMATION, and it becomes paymentStatusUnknown. For example,
                    // with a null intent the value is true, and with an intent in any other status
                    // it is false.
                    val canRetry = exception.paymentIntent == null
                            || exception.paymentIntent?.status == STPaymentIntentStatus.REQUIRES_CONFIRMATION
                    // The decline code comes from apiError when present; otherwise it is the
                    // errorCode's string form.
                    val errorEvent = StripeEvent.PaymentDeclined(
                        declineCode = exception.apiError?.declineCode
                            ?: exception.errorCode.toString(),
                        paymentIntent = exception.paymentIntent,
                        paymentStatusUnknown = canRetry
                    )
                    listener.sendStripeEvent(errorEvent)
                    continuation.resume(errorEvent)
                }

                override fun onSuccess(paymentIntent: STPaymentIntent) {
                    Logger.info(TAG, "confirmPaymentIntent.onSuccess: $paymentIntent")
                    val offlineDetails: STOfflineDetails? = paymentIntent.offlineDetails
                    // Both conditions are required. An intent with offlineDetails while
                    // configuration.isOffline is false still yields PaymentAuthorized.
                    val paymentEvent = if (offlineDetails != null && configuration.isOffline) {
                        Logger.info(TAG, "Payment processed offline: ${paymentIntent.id}")
                        StripeEvent.OfflinePaymentProcessed(offlineDetails)
                    } else {
                        StripeEvent.PaymentAuthorized(paymentIntent)
                    }
                    listener.sendStripeEvent(paymentEvent)
                    continuation.resume(paymentEvent)
                }
            }
            // Only the intent reaches the wrapper; isOffline is read solely in onSuccess above.
            terminalWrapper.confirmPaymentIntent(
                configuration.paymentIntent,
                paymentIntentCallback
            )
        }
    }

    /**
     * Fire-and-forget: the method returns at once, and the outcome is visible only as a listener
     * event, which carries no error code.
     */
    override fun cancelPaymentIntent(paymentIntent: STPaymentIntent) {
        val paymentIntentCallback = object : PaymentIntentCallback {
            override fun onFailure(exception: STTerminalException) {
                Logger.info(TAG, "cancelPaymentIntent.onFailure: $exception")
                listener.sendStripeEvent(StripeEvent.PaymentIntentCancelFailed)
            }

            override fun onSuccess(paymentIntent: STPaymentIntent) {
                Logger.info(TAG, "cancelPaymentIntent.onSuccess: $paymentIntent")
                listener.sendStripeEvent(StripeEvent.PaymentIntentCancelled)
            }
        }
        terminalWrapper.cancelPaymentIntent(paymentIntent, paymentIntentCallback)
    }

    override suspend fun createPaymentIntent(parameters: STPaymentIntentParameters): StripeEvent {
        return suspendCoroutine { continuation ->
            val paymentIntentCallback = object : PaymentIntentCallback {
                override fun onFailure(exception: STTerminalException) {
                    Logger.info(TAG, "createPaymentIntent.onFailure: $exception")
                    // The error event is built by toCreatePaymentIntentError from both the error
                    // code and the message.
                    val errorEvent = PaymentControllerKt.toCreatePaymentIntentError(
                        exception.errorCode,
                        exception.errorMessage
                    )
                    listener.sendStripeEvent(errorEvent)
                    continuation.resume(errorEvent)
                }

                override fun onSuccess(paymentIntent: STPaymentIntent) {
                    Logger.info(TAG, "createPaymentIntent.onSuccess: $paymentIntent")
                    val successEvent = StripeEvent.PaymentIntentCreated(paymentIntent)
                    listener.sendStripeEvent(successEvent)
                    continuation.resume(successEvent)
                }

            }
            terminalWrapper.createPaymentIntent(parameters, paymentIntentCallback)
        }
    }

    companion object {
        private const val TAG = "PaymentController"
    }
}
