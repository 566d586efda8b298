package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.domain.OrderInput
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.SerializationException

// React Native bridge methods that update a draft checkout, set the user,
// and start a card-present refund flow.
internal class CheckoutModuleCommon : CheckoutModule {

    /**
     * Only ever read here, so in this class it stays null; every method that needs a manager
     * rejects with CheckoutManagerNotConfiguredException, while start and
     * setShippingAsDeliveryMethodEnabled silently do nothing.
     */
    private var checkoutManager: CheckoutManager? = null

    override fun setShippingAddress(shippingAddressJson: String?, sync: Boolean, promise: Promise) {
        try {
            val action = "ensureDraftCheckoutFlow - " + "mutateDraftCheckout"
            val manager = checkoutManager ?: run {
                val message = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
            val activeFlow = manager.activeFlow
            if (activeFlow !is DraftCheckoutFlow) {
                val message = "Must be in DraftCheckoutFlow to perform mutateDraftCheckout. Current flow is $activeFlow"
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw InvalidFlowException(message)
            }
            // The promise is settled from the flow's callback, not here, so it resolves only when
            // the mutation reports back. A null JSON string passes null through, which clears the
            // address rather than failing decoding.
            activeFlow.setShippingAddress(shippingAddressJson?.let { RNSerialization.decodeFromString(it, MailingAddress.serializer()) }) { result ->
                resolveUpdateCheckoutResult(promise, result)
            }
            // Sync is started right after the mutation is queued and is not awaited; its result is
            // dropped by the empty callback, so a sync failure never reaches the promise.
            if (sync) {
                activeFlow.sync { }
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            // A null message becomes an empty string because reject needs non-null text.
            promise.reject("CheckoutException", e.message ?: "", e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            // The decoder's own message is replaced with a fixed one; the cause is still attached
            // and logged.
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun setShippingAsDeliveryMethodEnabled(enabled: Boolean, promise: Promise) {
        // Runs outside the try, so an exception from the manager escapes to the bridge instead of
        // rejecting the promise. With no manager configured the call is skipped and the promise
        // still resolves true.
        checkoutManager?.setShippingAsDeliveryMethodEnabled(enabled)
        try {
            // resolve is the only call inside the try, so the typed catch branches below are
            // effectively reached only if resolve itself throws.
            promise.resolve(true)
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message ?: "", e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun setShippingLine(shippingLineJson: String?, sync: Boolean, promise: Promise) {
        try {
            val action = "ensureDraftCheckoutFlow - " + "mutateDraftCheckout"
            val manager = checkoutManager ?: run {
                val message = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
            val activeFlow = manager.activeFlow
            if (activeFlow !is DraftCheckoutFlow) {
                val message = "Must be in DraftCheckoutFlow to perform mutateDraftCheckout. Current flow is $activeFlow"
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw InvalidFlowException(message)
            }
            // Same pattern as the shipping address: null JSON clears the shipping line, and the
            // promise waits for the flow's callback.
            activeFlow.setShippingLine(shippingLineJson?.let { RNSerialization.decodeFromString(it, ShippingLine.serializer()) }) { result ->
                resolveUpdateCheckoutResult(promise, result)
            }
            if (sync) {
                activeFlow.sync { }
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message ?: "", e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun setTaxLineEnabled(uuid: String, enabled: Boolean, syncDraftCheckout: Boolean, promise: Promise) {
        try {
            val action = "ensureDraftCheckoutFlow - " + "mutateDraftCheckout"
            val manager = checkoutManager ?: run {
                val message = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
            val activeFlow = manager.activeFlow
            if (activeFlow !is DraftCheckoutFlow) {
                val message = "Must be in DraftCheckoutFlow to perform mutateDraftCheckout. Current flow is $activeFlow"
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw InvalidFlowException(message)
            }
            // UUID.fromString runs before the flow call; a malformed id throws and falls to the
            // generic Exception branch, so the tax line is left untouched and sync is not started.
            activeFlow.setTaxLineEnabled(UUID.fromString(uuid), enabled) { result ->
                resolveUpdateCheckoutResult(promise, result)
            }
            // The flag is named syncDraftCheckout here but behaves like sync in the shipping
            // methods.
            if (syncDraftCheckout) {
                activeFlow.sync { }
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message ?: "", e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun setUserId(userId: String, promise: Promise) {
        try {
            val manager = checkoutManager ?: run {
                val message = "CheckoutManager must be configured before performing the \"setUserId\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
            // toLong throws NumberFormatException for non-numeric or out-of-range text, for
            // example "12a" or a value above 9223372036854775807; that lands in the generic
            // Exception branch with code "Exception".
            manager.setUserId(userId.toLong())
            promise.resolve(true)
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message ?: "", e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun start(promise: Promise) {
        try {
            // A missing manager is not an error here: start is skipped and the promise still
            // resolves true.
            checkoutManager?.start()
            promise.resolve(true)
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message ?: "", e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun startCardPresentRefundFlow(orderInputJson: String, promise: Promise) {
        try {
            // The action name in this message is "ensureIdleFlow", unlike the draft-checkout
            // methods, so callers can tell which precondition failed.
            val manager = checkoutManager ?: run {
                val message = "CheckoutManager must be configured before performing the \"ensureIdleFlow\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
            val activeFlow = manager.activeFlow
            // A refund can only begin from the idle flow; any active checkout, including a draft,
            // rejects with InvalidFlowException rather than being replaced.
            if (activeFlow !is IdleFlow) {
                val message = "Must be in IdleFlow to perform startCardPresentRefundFlow. Current flow is $activeFlow"
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw InvalidFlowException(message)
            }
            // Decoding happens only after the flow check, so a bad payload sent while not idle is
            // reported as InvalidFlowException, not SerializationException.
            val orderInput = RNSerialization.decodeFromString(orderInputJson, OrderInput.serializer())
            // The second parameter keeps its default value.
            activeFlow.startCardPresentRefundFlow(orderInput) {
                // Resolves true once the flow calls back; any value that callback receives is not
                // passed to JavaScript.
                promise.resolve(true)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message ?: "", e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

}
