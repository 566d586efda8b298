package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.domain.RetailAttribution
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * This is the React Native bridge for checkout mutations. Every method settles its promise exactly
 * once, either from the flow's result callback or from one of the catch branches. A missing
 * manager or a wrong flow is raised as a typed exception and then turned into a rejection, rather
 * than escaping to the bridge.
 */
private class CheckoutModuleCommon : CheckoutModule {



    private val tag = "CheckoutModule"

    /**
     * This stays null until a manager is assigned. Until then every method rejects with
     * CheckoutManagerNotConfiguredException.
     */
    private var checkoutManager: CheckoutManager? = null

    override fun setNote(note: String?, sync: Boolean, promise: Promise) {
        try {
            val action = "ensureDraftCheckoutFlow - " + "setNote"
            // The field is read once into a local. The null check and every later use then see the
            // same manager, even if the field is reassigned meanwhile.
            val checkoutManager = this.checkoutManager
            if (checkoutManager != null) {
                val activeFlow = checkoutManager.activeFlow
                // Draft mutations are only allowed while the manager's active flow is a
                // DraftCheckoutFlow. Any other flow, including null, is reported by name in the
                // message and rejected as InvalidFlowException.
                if (activeFlow !is DraftCheckoutFlow) {
                    val message = "Must be in DraftCheckoutFlow to perform setNote. Current flow is $activeFlow"
                    // The error is logged here and again in the catch branch. Both entries carry
                    // the same message.
                    Logger.error(tag, message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }
                // The promise is settled from the flow's callback, not here, so this method
                // returns before the note is applied. The sync flag is accepted but not read in
                // this method.
                activeFlow.setNote(note) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }
            } else {
                // The action label names the guard step and the operation, for example
                // "ensureDraftCheckoutFlow - setNote". It is used only in this message.
                val message = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error(tag, message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (exception: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", exception)
            // A null message is passed as an empty string, because reject is given a non-null
            // message argument.
            promise.reject("CheckoutException", exception.message ?: "", exception)
        } catch (exception: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                exception.message ?: "",
                exception
            )
        } catch (exception: SerializationException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                exception
            )
        } catch (exception: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "InvalidFlowException",
                exception.message ?: "",
                exception
            )
        } catch (exception: Exception) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "Exception",
                exception.message ?: "",
                exception
            )
        }
    }

    override fun setNoteAttributes(noteAttributesJson: String, sync: Boolean, promise: Promise) {
        try {
            val action = "ensureDraftCheckoutFlow - " + "mutateDraftCheckout"
            val checkoutManager = this.checkoutManager
            if (checkoutManager != null) {
                val activeFlow = checkoutManager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val message = "Must be in DraftCheckoutFlow to perform mutateDraftCheckout. Current flow is $activeFlow"
                    Logger.error(tag, message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }
                // The smart cast from the is-check above makes flow a DraftCheckoutFlow. Copying
                // it into a local keeps that type for the setter and the sync call below.
                val flow = activeFlow

                // The payload must be a flat JSON object of string to string, for example
                // {"table":"4"}. Nested objects, numbers or arrays fail decoding with
                // SerializationException, which is rejected with a fixed message rather than the
                // decoder's text. An empty object {} decodes to an empty map and is still passed
                // on.
                val deserializedNoteAttributes =
                    RNSerialization.decodeFromString(
                        noteAttributesJson,
                        MapSerializer(String.serializer(), String.serializer())
                    )


                // mapValues with the identity keeps keys and values as they are. The setter
                // receives a map equal to the decoded one.
                flow.setNoteAttributes(
                    deserializedNoteAttributes.mapValues { it.value }
                ) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                // The sync is started right after the setter is issued, not from inside its
                // callback. So it runs whether or not the mutation has resolved yet, and its own
                // result is dropped. Only the setter's result settles the promise.
                if (sync) {
                    flow.sync { }
                }
            } else {
                val message = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error(tag, message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (exception: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject("CheckoutException", exception.message ?: "", exception)
        } catch (exception: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                exception.message ?: "",
                exception
            )
        } catch (exception: SerializationException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                exception
            )
        } catch (exception: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "InvalidFlowException",
                exception.message ?: "",
                exception
            )
        } catch (exception: Exception) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "Exception",
                exception.message ?: "",
                exception
            )
        }
    }

    /**
     * Prefix and suffix are set on the manager directly, with no active-flow check. They resolve
     * true synchronously once the call returns without throwing.
     */
    override fun setOrderNumberFormatPrefix(prefix: String, promise: Promise) {
        try {
            val checkoutManager = this.checkoutManager
            if (checkoutManager != null) {
                checkoutManager.setOrderNumberFormatPrefix(prefix)
                promise.resolve(true)
            } else {
                val message = "CheckoutManager must be configured before performing the \"" +
                    "setOrderNumberFormatPrefix" + "\" action."
                Logger.error(tag, message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (exception: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject("CheckoutException", exception.message ?: "", exception)
        } catch (exception: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                exception.message ?: "",
                exception
            )
        } catch (exception: SerializationException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                exception
            )
        } catch (exception: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "InvalidFlowException",
                exception.message ?: "",
                exception
            )
        } catch (exception: Exception) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "Exception",
                exception.message ?: "",
                exception
            )
        }
    }

    /**
     * This follows the same contract as setOrderNumberFormatPrefix: no flow is required, the
     * promise resolves true on success, and a missing manager rejects.
     */
    override fun setOrderNumberFormatSuffix(suffix: String, promise: Promise) {
        try {
            val checkoutManager = this.checkoutManager
            if (checkoutManager != null) {
                checkoutManager.setOrderNumberFormatSuffix(suffix)
                promise.resolve(true)
            } else {
                val message = "CheckoutManager must be configured before performing the \"" +
                    "setOrderNumberFormatSuffix" + "\" action."
                Logger.error(tag, message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (exception: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject("CheckoutException", exception.message ?: "", exception)
        } catch (exception: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                exception.message ?: "",
                exception
            )
        } catch (exception: SerializationException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                exception
            )
        } catch (exception: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "InvalidFlowException",
                exception.message ?: "",
                exception
            )
        } catch (exception: Exception) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "Exception",
                exception.message ?: "",
                exception
            )
        }
    }

    /**
     * Like the other draft mutations, this requires a configured manager and an active
     * DraftCheckoutFlow. The promise resolves from the setter's callback.
     */
    override fun setReceiptNumber(receiptNumber: String, sync: Boolean, promise: Promise) {
        try {
            // The label says mutateDraftCheckout, not setReceiptNumber. Messages from this method
            // therefore name that operation.
            val action = "ensureDraftCheckoutFlow - " + "mutateDraftCheckout"
            val checkoutManager = this.checkoutManager
            if (checkoutManager != null) {
                val activeFlow = checkoutManager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val message = "Must be in DraftCheckoutFlow to perform mutateDraftCheckout. Current flow is $activeFlow"
                    Logger.error(tag, message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }
                val flow = activeFlow
                // receiptNumber arrives as a string and is parsed here. A non-numeric or
                // out-of-range value such as "12a" or "99999999999999999999" makes toLong throw
                // NumberFormatException, so no mutation is issued and the promise is rejected
                // through the generic Exception branch with code "Exception".
                flow.setReceiptNumber(
                    receiptNumber = receiptNumber.toLong()
                ) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                if (sync) {
                    flow.sync { }
                }
            } else {
                val message = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error(tag, message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (exception: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject("CheckoutException", exception.message ?: "", exception)
        } catch (exception: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                exception.message ?: "",
                exception
            )
        } catch (exception: SerializationException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                exception
            )
        } catch (exception: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "InvalidFlowException",
                exception.message ?: "",
                exception
            )
        } catch (exception: Exception) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "Exception",
                exception.message ?: "",
                exception
            )
        }
    }

    /**
     * retailAttributionJson must decode to RetailAttribution. When sync is true, a sync is
     * requested after the setter is issued.
     */
    override fun setRetailAttribution(
        retailAttributionJson: String,
        sync: Boolean,
        promise: Promise
    ) {
        try {
            val action = "ensureDraftCheckoutFlow - " + "mutateDraftCheckout"
            val checkoutManager = this.checkoutManager
            if (checkoutManager != null) {
                val activeFlow = checkoutManager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val message = "Must be in DraftCheckoutFlow to perform mutateDraftCheckout. Current flow is $activeFlow"
                    Logger.error(tag, message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }
                val flow = activeFlow
                // Decoding happens as an argument, before setRetailAttribution runs. Malformed
                // JSON therefore rejects the promise without touching the draft checkout.
                flow.setRetailAttribution(
                    RNSerialization.decodeFromString(retailAttributionJson, RetailAttribution.serializer())
                ) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                if (sync) {
                    flow.sync { }
                }
            } else {
                val message = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error(tag, message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (exception: CheckoutException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject("CheckoutException", exception.message ?: "", exception)
        } catch (exception: CheckoutManagerNotConfiguredException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                exception.message ?: "",
                exception
            )
        } catch (exception: SerializationException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                exception
            )
        } catch (exception: InvalidFlowException) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "InvalidFlowException",
                exception.message ?: "",
                exception
            )
        } catch (exception: Exception) {
            Logger.error(tag, "Failed to perform API call", exception)
            promise.reject(
                "Exception",
                exception.message ?: "",
                exception
            )
        }
    }


}
