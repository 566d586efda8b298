package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.CheckoutInstallmentsFlow
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.CheckoutRestorationFlow
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.PaymentFlow
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.ResultSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

/**
 * Bridges calls from React Native to the active checkout flow. Every public action settles its
 * Promise exactly once: resolved from the flow's callback on success, or rejected with a code
 * naming the exception class when anything throws synchronously.
 */
internal class CheckoutModuleCommon : CheckoutModule {
    /**
     * Stays null until configured; every action checks it first and rejects with
     * CheckoutManagerNotConfiguredException while it is null.
     */
    private var checkoutManager: CheckoutManager? = null

    private fun mutateDraftCheckout(
        sync: Boolean,
        block: (DraftCheckoutFlow) -> Unit
    ) {
        // Used only in the not-configured message, so that message names the action as
        // "ensureDraftCheckoutFlow - mutateDraftCheckout".
        val errorMessage = "ensureDraftCheckoutFlow - " + ::mutateDraftCheckout.name
        // The null branch after the elvis runs only when checkoutManager is null, because the also
        // block returns the non-null receiver.
        checkoutManager?.also { checkoutManager ->
            val flow = checkoutManager.activeFlow
            // The smart cast after this check lets block and sync receive the flow typed as
            // DraftCheckoutFlow.
            if (flow !is DraftCheckoutFlow) {
                val message = "Must be in DraftCheckoutFlow to perform ${::mutateDraftCheckout.name}. Current flow is $flow"
                // Logs before throwing so the failure is recorded even if the caller's catch logs
                // under a different message.
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw InvalidFlowException(
                    message
                )
            }
            // The block runs before the sync so the sync includes the mutation the block just
            // made; the block's own update callback can still settle the Promise independently of
            // the sync.
            block(flow)
            if (sync) {
                // The sync result is ignored here; the caller's Promise is settled only by the
                // block's callback.
                flow.sync { }
            }
        } ?: run {
            val message = "CheckoutManager must be configured before performing the \"$errorMessage\" action."
            Logger.error("CheckoutModule", message, IllegalStateException(message))
            throw CheckoutManagerNotConfiguredException(
                message
            )
        }
    }

    /**
     * Logs a failed [result] and hands its error code, message and cause to [block].
     */
    @OptIn(InternalSerializationApi::class)
    private fun <T> onFailureReject(
        result: Result<T>,
        block: (code: String, message: String, throwable: Throwable) -> Unit
    ): Result<T> {
        // A successful result passes through untouched and block is not called.
        result.exceptionOrNull()?.let { error ->
            val code = if (error is CheckoutException) {
                Logger.error("CheckoutModule", "Failed to perform action due to Checkout Error: ${error.message}", error.error)
                // For checkout errors, the code is the serial name of the error's runtime class,
                // so the JavaScript side sees the same identifier the serializer writes. This
                // needs a generated serializer for that class, hence the internal API opt-in.
                error.error::class.serializer().descriptor.serialName
            } else {
                Logger.error("CheckoutModule", "Failed to perform action due to: ${error.message}", error)
                // Other exceptions fall back to the simple class name; for an anonymous class
                // simpleName is null and the code becomes the string "null".
                error::class.simpleName.toString()
            }
            // A null message is passed as an empty string because block requires a non-null
            // String.
            block(code, error.message ?: "", error)
        }
        return result
    }

    private fun resolveUpdateCheckoutResult(
        promise: Promise,
        result: com.shopify.pos.checkout.Result<Unit, CheckoutError>
    ) {
        // The Promise is always resolved, even when the result carries a CheckoutError, so
        // JavaScript must read the success or failure from the encoded payload rather than from a
        // rejection.
        promise.resolve(
            RNSerialization.encodeToString(
                result,
                ResultSerializer(
                    Unit.serializer(),
                    CheckoutError.serializer()
                )
            )
        )
    }

    /**
     * Resolves true only once the flow's abort callback fires; while no PaymentFlow is active it
     * rejects with InvalidFlowException.
     */
    override fun abortPaymentFlow(promise: Promise) {
        try {
            val errorMessage = "ensurePaymentFlow - " + "abortPayment"
            // The same configured-then-flow-type guard repeats in each action below, and each has
            // a matching ladder of catch clauses.
            checkoutManager?.also { checkoutManager ->
                when (val flow = checkoutManager.activeFlow) {
                    is PaymentFlow -> flow.abort { promise.resolve(true) }
                    else -> {
                        val message =
                            "Must be in one `PaymentFlow` (i.e. `CheckoutFlow`, `CheckoutPaymentFlow`, `OrderPaymentFlow`, `OfflineCheckoutFlow`, `CardPresentRefundFlow`, `CheckoutInstallmentsFlow`) to perform abortPayment. " +
                                    "Current flow is `${flow}`"
                        Logger.error("CheckoutModule", message, IllegalStateException(message))
                        throw InvalidFlowException(message)
                    }
                }
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$errorMessage\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message.orEmpty(), e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                e.message.orEmpty(),
                e
            )
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            // Serialization failures reject with a fixed message rather than the exception's text.
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                e
            )
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "InvalidFlowException",
                e.message.orEmpty(),
                e
            )
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "Exception",
                e.message.orEmpty(),
                e
            )
        }
    }

    /**
     * Resolves true after the restoration flow's abort callback; it rejects when the active flow
     * is anything else.
     */
    override fun abortRestoreFlow(promise: Promise) {
        try {
            val errorMessage = "ensureCheckoutRestorationFlow"
            checkoutManager?.also { checkoutManager ->
                when (val flow = checkoutManager.activeFlow) {
                    is CheckoutRestorationFlow -> flow.abort { promise.resolve(true) }
                    else -> {
                        val message = "Must be in CheckoutRestorationFlow to perform this action. Current flow is $flow"
                        Logger.error("CheckoutModule", message, IllegalStateException(message))
                        throw InvalidFlowException(message)
                    }
                }
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$errorMessage\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message.orEmpty(), e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                e.message.orEmpty(),
                e
            )
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                e
            )
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "InvalidFlowException",
                e.message.orEmpty(),
                e
            )
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "Exception",
                e.message.orEmpty(),
                e
            )
        }
    }

    /**
     * The JSON is decoded inside the block, after the flow check passes, so a wrong flow rejects
     * with InvalidFlowException even when the JSON is also malformed.
     */
    override fun addLineItem(lineItemJson: String, variantId: String?, sync: Boolean, promise: Promise) {
        try {
            mutateDraftCheckout(sync) {
                // Malformed JSON throws SerializationException here, before addLineItem runs, so
                // the draft checkout is left unchanged and sync is never called.
                val lineItem = RNSerialization.decodeFromString(lineItemJson, CheckoutLineItem.serializer())
                it.addLineItem(lineItem, variantId) { updateResult ->
                    resolveUpdateCheckoutResult(promise, updateResult)
                }
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message.orEmpty(), e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                e.message.orEmpty(),
                e
            )
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                e
            )
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message.orEmpty(), e)
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "Exception",
                e.message.orEmpty(),
                e
            )
        }
    }

    /**
     * The payment JSON is decoded only after a PaymentFlow is confirmed; the Promise resolves true
     * once the flow's addPayment callback fires.
     */
    override fun addPayment(paymentJson: String, promise: Promise) {
        try {
            val errorMessage = "ensurePaymentFlow - " + ::addPayment.name
            checkoutManager?.also { checkoutManager ->
                when (val flow = checkoutManager.activeFlow) {
                    is PaymentFlow -> {
                        val payment = RNSerialization.decodeFromString(paymentJson, Payment.serializer())
                        // The decoded payment is logged at info level in full before it is handed
                        // to the flow.
                        Logger.info("CheckoutModule", "addPayment: $payment")
                        flow.addPayment(payment) { promise.resolve(true) }
                    }

                    else -> {
                        val message =
                            "Must be in one `PaymentFlow` (i.e. `CheckoutFlow`, `CheckoutPaymentFlow`, `OrderPaymentFlow`, `OfflineCheckoutFlow`, `CardPresentRefundFlow`, `CheckoutInstallmentsFlow`) to perform ${::addPayment.name}. " +
                                    "Current flow is `${flow}`"
                        Logger.error("CheckoutModule", message, IllegalStateException(message))
                        throw InvalidFlowException(message)
                    }
                }
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$errorMessage\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message.orEmpty(), e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                e.message.orEmpty(),
                e
            )
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                e
            )
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "InvalidFlowException",
                e.message.orEmpty(),
                e
            )
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "Exception",
                e.message.orEmpty(),
                e
            )
        }
    }

    /**
     * Unlike the other actions, this resolves right after backgroundCheckout returns and does not
     * wait for a callback.
     */
    override fun backgroundCurrentCheckout(promise: Promise) {
        try {
            // Only the not-configured message uses this action name.
            val errorMessage = getInstallmentsFlowActionName()
            checkoutManager?.also { checkoutManager ->
                when (val flow = checkoutManager.activeFlow) {
                    is CheckoutInstallmentsFlow -> {
                        flow.backgroundCheckout()
                        promise.resolve(true)
                    }

                    else -> {
                        val message =
                            "Must be in `CheckoutInstallmentsFlow` to background current checkout. Current flow is `${flow}`"
                        Logger.error("CheckoutModule", message, IllegalStateException(message))
                        throw InvalidFlowException(message)
                    }
                }
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$errorMessage\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message.orEmpty(), e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                e.message.orEmpty(),
                e
            )
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                e
            )
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "InvalidFlowException",
                e.message.orEmpty(),
                e
            )
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "Exception",
                e.message.orEmpty(),
                e
            )
        }
    }

}
