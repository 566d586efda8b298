package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.CheckoutRestorationFlow
import com.shopify.pos.checkout.CheckoutRestorationFlowState
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.PaymentFlow
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.PaymentFlowStateSerializer

/**
 * Bridges the checkout SDK to React Native. Each promise-based method settles its promise once: it
 * resolves on success, or rejects with a code equal to the exception's simple class name, so the
 * JS side can branch on that code.
 */
@Suppress("unused")
internal class CheckoutModuleCommon: CheckoutModule {

    /**
     * Nullable until a manager is supplied. Every entry point checks it first and treats null as
     * "not configured", never as an empty result.
     */
    private var checkoutManager: CheckoutManager? = null

    override fun fetchOfflineOrderPayments(
        orderName: String,
        promise: Promise
    ) {
        val tag = "CheckoutModule"
        val functionName = "fetchOfflineOrderPayments"
        // The not-configured branch throws inside this try on purpose, so the catch below turns it
        // into a rejection with the "CheckoutManagerNotConfiguredException" code instead of
        // letting it escape to the bridge.
        try {
            // The promise is not settled here. The callback built from it settles it once the
            // manager replies, so only synchronous failures reach the catches below.
            checkoutManager?.fetchOfflineOrderPayments(orderName, fetchOfflineOrderPaymentsCallback(promise)) ?: run {
                val message = "CheckoutManager must be configured before performing the \"$functionName\" action."
                // The message is logged here with its own IllegalStateException for a stack trace
                // at the point of detection. The catch below logs the thrown exception a second
                // time.
                Logger.error(tag, message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (ex: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", ex)
            // reject receives an empty string rather than null when the exception carries no
            // message.
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: kotlinx.serialization.SerializationException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                ex
            )
        } catch (ex: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "InvalidFlowException",
                ex.message ?: "",
                ex
            )
        } catch (ex: Exception) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    override fun fetchUnsyncedCheckouts(
        promise: Promise
    ) {
        val tag = "CheckoutModule"
        val functionName = "fetchUnsyncedCheckouts"
        try {
            // The manager replies through a callback, so as in fetchOfflineOrderPayments the
            // promise settles later, not in this call.
            checkoutManager?.fetchUnsyncedCheckouts(fetchUnsyncedCheckoutsCallback(promise)) ?: run {
                val message = "CheckoutManager must be configured before performing the \"$functionName\" action."
                Logger.error(tag, message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (ex: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: kotlinx.serialization.SerializationException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                ex
            )
        } catch (ex: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "InvalidFlowException",
                ex.message ?: "",
                ex
            )
        } catch (ex: Exception) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    override fun getCheckoutRestorationFlowState(
        promise: Promise
    ) {
        val tag = "CheckoutModule"
        // The function name in the not-configured message says "ensureCheckoutRestorationFlow",
        // not the method name.
        val functionName = "ensureCheckoutRestorationFlow"
        try {
            (checkoutManager?.let { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow is CheckoutRestorationFlow) {
                    activeFlow
                } else {
                    val message = "Must be in CheckoutRestorationFlow to perform this action. Current flow is $activeFlow"
                    Logger.error(tag, message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }
            })?.run {
                // This uses RNSerialization.encode, unlike the encodeToString used by the draft
                // and payment getters, so the value handed to JS takes whatever form encode
                // produces.
                promise.resolve(
                    RNSerialization.encode(
                        currentState,
                        CheckoutRestorationFlowState.serializer()
                    )
                )
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$functionName\" action."
                Logger.error(tag, message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (ex: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: kotlinx.serialization.SerializationException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                ex
            )
        } catch (ex: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "InvalidFlowException",
                ex.message ?: "",
                ex
            )
        } catch (ex: Exception) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    /**
     * Get the current draft that is being checked out in the [DraftCheckoutFlow].
     */
    override fun getCurrentDraftCheckout(promise: Promise) {
        val tag = "CheckoutModule"
        val functionName = "ensureDraftCheckoutFlow - getCurrentDraft"
        // The same guard pattern as getCheckoutRestorationFlowState applies: null manager means
        // not configured, and any other flow means InvalidFlowException.
        try {
            (checkoutManager?.let { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow is DraftCheckoutFlow) {
                    activeFlow
                } else {
                    val message = "Must be in DraftCheckoutFlow to perform getCurrentDraft. Current flow is $activeFlow"
                    Logger.error(tag, message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }
            })?.run {
                // The draft is encoded to a string before resolving, so JS receives serialized
                // text and must parse it.
                promise.resolve(
                    RNSerialization.encodeToString(
                        currentCheckout,
                        DraftCheckout.serializer()
                    )
                )
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$functionName\" action."
                Logger.error(tag, message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (ex: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: kotlinx.serialization.SerializationException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                ex
            )
        } catch (ex: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "InvalidFlowException",
                ex.message ?: "",
                ex
            )
        } catch (ex: Exception) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    override fun getDeliveryGroupShippingRates(
        deliveryGroupId: String,
        promise: Promise
    ) {
        val tag = "CheckoutModule"
        val functionName = "ensureDraftCheckoutFlow - getDeliveryGroupShippingRates"
        // This requires an active DraftCheckoutFlow, just like getCurrentDraftCheckout.
        try {
            (checkoutManager?.let { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow is DraftCheckoutFlow) {
                    activeFlow
                } else {
                    val message = "Must be in DraftCheckoutFlow to perform getDeliveryGroupShippingRates. Current flow is $activeFlow"
                    Logger.error(tag, message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }
            })?.run {
                // Inside run, this call targets the DraftCheckoutFlow receiver, not this module's
                // method of the same name. The promise settles later through the callback.
                getDeliveryGroupShippingRates(
                    deliveryGroupId = deliveryGroupId,
                    callback = deliveryGroupShippingRatesCallback(promise)
                )
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$functionName\" action."
                Logger.error(tag, message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (ex: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: kotlinx.serialization.SerializationException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                ex
            )
        } catch (ex: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "InvalidFlowException",
                ex.message ?: "",
                ex
            )
        } catch (ex: Exception) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    override fun getDraftCheckoutFlowState(
        promise: Promise
    ) {
        val tag = "CheckoutModule"
        val functionName = "ensureDraftCheckoutFlow - getDraftFlowState"
        try {
            (checkoutManager?.let { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow is DraftCheckoutFlow) {
                    activeFlow
                } else {
                    val message = "Must be in DraftCheckoutFlow to perform getDraftFlowState. Current flow is $activeFlow"
                    Logger.error(tag, message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }
            })?.run {
                // The state is sent as a string produced by DraftCheckoutFlowState.serializer().
                promise.resolve(RNSerialization.encodeToString(currentState, DraftCheckoutFlowState.serializer()))
            }
                ?: run {
                    val message =
                        "CheckoutManager must be configured before performing the \"${functionName}\" action."
                    Logger.error(tag, message, IllegalStateException(message))
                    throw CheckoutManagerNotConfiguredException(message)
                }
        } catch (ex: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: kotlinx.serialization.SerializationException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                ex
            )
        } catch (ex: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "InvalidFlowException",
                ex.message ?: "",
                ex
            )
        } catch (ex: Exception) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    /**
     * Resolves [promise] with whether Checkout One is supported.
     * Does nothing if no CheckoutManager is configured.
     */
    override fun getIsCheckoutOneEnabled(promise: Promise) {
        // With no manager, nothing is called and the promise is neither resolved nor rejected.
        checkoutManager?.getIsCheckoutOneSupported { supported ->
            val tag = "CheckoutModule"
            // This try wraps only the resolve inside the callback. A failure while asking the
            // manager for support is not caught here.
            try {
                promise.resolve(supported)
            } catch (ex: CheckoutException) {
                Logger.error(tag, "Failed to perform API call", ex)
                promise.reject("CheckoutException", ex.message ?: "", ex)
            } catch (ex: CheckoutManagerNotConfiguredException) {
                Logger.error(tag, "Failed to perform API call", ex)
                promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
            } catch (ex: kotlinx.serialization.SerializationException) {
                Logger.error(tag, "Failed to perform API call", ex)
                promise.reject(
                    "SerializationException",
                    "Failed during serialization / deserialization",
                    ex
                )
            } catch (ex: InvalidFlowException) {
                Logger.error(tag, "Failed to perform API call", ex)
                promise.reject(
                    "InvalidFlowException",
                    ex.message ?: "",
                    ex
                )
            } catch (ex: Exception) {
                Logger.error(tag, "Failed to perform API call", ex)
                promise.reject("Exception", ex.message ?: "", ex)
            }
        }
    }

    /**
     * React Native exposes the module to JS under this string. Renaming it breaks every JS lookup
     * of the module.
     */
    override fun getName(): String = "CheckoutSDKModule"

    /**
     * Get the current state of the active [PaymentFlow].
     */
    override fun getPaymentFlowState(
        promise: Promise
    ) {
        val tag = "CheckoutModule"
        val functionName = "ensurePaymentFlow - getPaymentFlowState"
        try {
            (checkoutManager?.let { manager ->
                val activeFlow = manager.activeFlow
                // Any PaymentFlow subtype passes. The subtypes listed in the message below are
                // examples taken from the text, not a check the code performs.
                if (activeFlow is PaymentFlow) {
                    activeFlow
                } else {
                    val message =
                        "Must be in one `PaymentFlow` (i.e. `CheckoutFlow`, `CheckoutPaymentFlow`, " +
                                "`OrderPaymentFlow`, `OfflineCheckoutFlow`, `CardPresentRefundFlow`, " +
                                "`CheckoutInstallmentsFlow`) to perform getPaymentFlowState. Current flow is `$activeFlow`"
                    Logger.error(tag, message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }
            })?.run {
                // The state is encoded with PaymentFlowStateSerializer rather than a generated
                // serializer(), because currentState is typed at the PaymentFlow level.
                promise.resolve(
                    RNSerialization.encodeToString(
                        currentState,
                        PaymentFlowStateSerializer
                    )
                )
            }
                ?: run {
                    // This is the same not-configured path as the other getters: it is logged,
                    // then thrown, and then rejected by the catch with the
                    // "CheckoutManagerNotConfiguredException" code.
                    val message =
                        "CheckoutManager must be configured before performing the \"${functionName}\" action."
                    Logger.error(tag, message, IllegalStateException(message))
                    throw CheckoutManagerNotConfiguredException(message)
                }
        } catch (ex: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: kotlinx.serialization.SerializationException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                ex
            )
        } catch (ex: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject(
                "InvalidFlowException",
                ex.message ?: "",
                ex
            )
        } catch (ex: Exception) {
            Logger.error(tag, "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }
}
