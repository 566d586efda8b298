package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.Location
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer

/**
 * Each bridge method settles its promise exactly once, either through a result callback or through
 * the catch chain. The specific catches come before the final Exception, because that last one
 * would otherwise absorb every failure under the generic "Exception" code the JS side receives.
 */
@Suppress("TooGenericExceptionCaught")
class CheckoutModuleCommon : CheckoutModule {

    /**
     * Stays null until the module is configured. Methods copy it into a local first so the null
     * check and the smart cast hold even if the field is reassigned mid-call.
     */
    private var checkoutManager: CheckoutManager? = null


    override fun setDeliveryGroupingEnabled(enabled: Boolean, promise: Promise) {
        val currentCheckoutManager = checkoutManager
        // A null manager is skipped without error, and the promise below still resolves true in
        // that case.
        currentCheckoutManager?.setDeliveryGroupingEnabled(enabled)

        try {
            // Only the resolve call sits inside the try, so the catch chain covers failures from
            // resolving, not from the setter call above.
            promise.resolve(true)
        } catch (ex: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            // Falls back to "" because reject is given a non-null message even when the exception
            // carries none.
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            // Uses a fixed message instead of ex.message, so the JS side always sees the same text
            // for decode failures.
            promise.reject("SerializationException", "Failed during serialization / deserialization", ex)
        } catch (ex: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("InvalidFlowException", ex.message ?: "", ex)
        } catch (ex: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    override fun setDeliveryGroups(deliveryGroupsJson: String, performImmediateSync: Boolean, promise: Promise) {
        try {
            // This label appears in both error messages. It is shared by setDeliveryGroups,
            // setFulfillmentType and setLineItems, so their messages read the same.
            val fn = "mutateDraftCheckout"
            val currentCheckoutManager = checkoutManager
            if (currentCheckoutManager != null) {
                val activeFlow = currentCheckoutManager.activeFlow
                // Every draft mutation requires the active flow to be a DraftCheckoutFlow. The
                // is-check also smart-casts activeFlow for the calls that follow.
                if (activeFlow !is DraftCheckoutFlow) {
                    val message = "Must be in DraftCheckoutFlow to perform $fn. Current flow is $activeFlow"
                    // The message is logged here and again by the InvalidFlowException catch
                    // below, so one failure produces two log entries.
                    Logger.error("CheckoutModule", message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }

                // Lookup Delivery Groups
                val decodedDeliveryGroups: List<DeliveryGroup> =
                    RNSerialization.decodeFromString(deliveryGroupsJson, ListSerializer(DeliveryGroup.serializer()))

                // Mutate active draft checkout
                activeFlow.setDeliveryGroups(decodedDeliveryGroups) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                // Sync checkout if requested
                if (performImmediateSync) {
                    // The sync callback is left empty on purpose. The promise was already handed
                    // to the mutation callback above, so sync must not settle it a second time.
                    // Sync is only requested after the mutation call has been issued.
                    activeFlow.sync { }
                }
            } else {
                // The action name in the message is built from fn. For example, with fn =
                // "mutateDraftCheckout" it reads "ensureDraftCheckoutFlow - mutateDraftCheckout".
                val message = "CheckoutManager must be configured before performing the \"ensureDraftCheckoutFlow - $fn\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (ex: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("SerializationException", "Failed during serialization / deserialization", ex)
        } catch (ex: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("InvalidFlowException", ex.message ?: "", ex)
        } catch (ex: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    override fun setDiscount(discount: String?, promise: Promise) {
        try {
            val fn = "setDiscount"
            val currentCheckoutManager = checkoutManager
            if (currentCheckoutManager != null) {
                val activeFlow = currentCheckoutManager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val message = "Must be in DraftCheckoutFlow to perform $fn. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }

                // A null discount skips decoding and is passed to the flow as null. A non-null
                // string must decode as a CheckoutDiscount, or a SerializationException reaches
                // the catch chain.
                activeFlow.setDiscount(discount?.let {
                    RNSerialization.decodeFromString(it, CheckoutDiscount.serializer())
                }) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }
            } else {
                val message = "CheckoutManager must be configured before performing the \"ensureDraftCheckoutFlow - $fn\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (ex: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("SerializationException", "Failed during serialization / deserialization", ex)
        } catch (ex: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("InvalidFlowException", ex.message ?: "", ex)
        } catch (ex: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    override fun setDiscountCombinationsEnabled(enabled: Boolean, promise: Promise) {
        val currentCheckoutManager = checkoutManager
        // The flag is stored on the manager first, whatever the active flow is. The draft flow
        // below is updated only when one is active.
        currentCheckoutManager?.setDiscountCombinationsEnabled(enabled)

        try {
            val currentFlow = checkoutManager?.activeFlow
            // Only a DraftCheckoutFlow receives the flag, and only then does a result callback
            // settle the promise.
            if (currentFlow is DraftCheckoutFlow) {
                currentFlow.setDiscountCombinationsEnabled(enabled) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }
            }
        } catch (ex: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("SerializationException", "Failed during serialization / deserialization", ex)
        } catch (ex: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("InvalidFlowException", ex.message ?: "", ex)
        } catch (ex: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    override fun setFulfillmentType(fulfillmentType: String, performImmediateSync: Boolean, promise: Promise) {
        try {
            // This label appears in both error messages. It is shared by setDeliveryGroups,
            // setFulfillmentType and setLineItems, so their messages read the same.
            val fn = "mutateDraftCheckout"
            val currentCheckoutManager = checkoutManager
            if (currentCheckoutManager != null) {
                val activeFlow = currentCheckoutManager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val message = "Must be in DraftCheckoutFlow to perform $fn. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }

                // Perform mutate
                activeFlow.setFulfillmentType(FulfillmentType.fromString(fulfillmentType)) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                // Sync checkout if requested
                if (performImmediateSync) {
                    // Same as the other sync calls: the empty callback keeps the promise owned by
                    // the mutation result.
                    activeFlow.sync { }
                }
            } else {
                val message = "CheckoutManager must be configured before performing the \"ensureDraftCheckoutFlow - $fn\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (ex: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("SerializationException", "Failed during serialization / deserialization", ex)
        } catch (ex: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("InvalidFlowException", ex.message ?: "", ex)
        } catch (ex: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    override fun setLineItems(lineItemsJson: String, performImmediateSync: Boolean, promise: Promise) {
        try {
            // This label appears in both error messages. It is shared by setDeliveryGroups,
            // setFulfillmentType and setLineItems, so their messages read the same.
            val fn = "mutateDraftCheckout"
            val currentCheckoutManager = checkoutManager
            if (currentCheckoutManager != null) {
                val activeFlow = currentCheckoutManager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val message = "Must be in DraftCheckoutFlow to perform $fn. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }

                // Lookup LineItems
                val decodedLineItems: List<CheckoutLineItem> =
                    RNSerialization.decodeFromString(lineItemsJson, ListSerializer(CheckoutLineItem.serializer()))

                // Mutate active draft checkout
                activeFlow.setLineItems(decodedLineItems) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                // Sync checkout if requested
                if (performImmediateSync) {
                    // Same as the other sync calls: the empty callback keeps the promise owned by
                    // the mutation result.
                    activeFlow.sync { }
                }
            } else {
                val message = "CheckoutManager must be configured before performing the \"ensureDraftCheckoutFlow - $fn\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (ex: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("SerializationException", "Failed during serialization / deserialization", ex)
        } catch (ex: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("InvalidFlowException", ex.message ?: "", ex)
        } catch (ex: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

    override fun setLocation(locationJson: String, promise: Promise) {
        try {
            val fn = "setLocation"

            // The run branch is taken only when checkoutManager is null. The let block ends with
            // promise.resolve, which returns Unit rather than null, so a configured manager never
            // also falls into run.
            checkoutManager?.let {
                // Lookup location
                val decodedLocation: Location = RNSerialization.decodeFromString(locationJson, Location.serializer())

                // Set location on CheckoutManager
                it.setLocation(decodedLocation)

                // Resolves synchronously once the manager has accepted the location. The draft
                // mutation methods instead resolve from their result callbacks.
                promise.resolve(true)
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$fn\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (ex: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutException", ex.message ?: "", ex)
        } catch (ex: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("CheckoutManagerNotConfiguredException", ex.message ?: "", ex)
        } catch (ex: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("SerializationException", "Failed during serialization / deserialization", ex)
        } catch (ex: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("InvalidFlowException", ex.message ?: "", ex)
        } catch (ex: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", ex)
            promise.reject("Exception", ex.message ?: "", ex)
        }
    }

}
