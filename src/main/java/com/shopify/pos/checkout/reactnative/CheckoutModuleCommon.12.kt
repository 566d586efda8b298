package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.CheckoutInstallmentsFlow
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.PaymentFlow
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.Logger
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

// React Native bridge that runs checkout actions (polling, draft sync, line item updates and
// signature upload) against the active flow and rejects the promise on failure.
@Suppress("TooManyFunctions")
internal class CheckoutModuleCommon(private val fileSystem: FileSystem) : CheckoutModule {

    private var checkoutManager: CheckoutManager? = null

    @OptIn(InternalSerializationApi::class)
    override fun startPollingForOrderDetail(promise: Promise) {
        try {
            // The action name is read before the manager check so the not-configured message can
            // name the action; if this lookup throws, the generic Exception branch rejects the
            // promise.
            val actionName = getInstallmentsFlowActionName()
            checkoutManager?.let { manager ->
                val flow = manager.activeFlow
                if (flow is CheckoutInstallmentsFlow) {
                    // The promise is settled inside the callback, possibly after this method
                    // returns; the catch blocks below only cover failures raised before or during
                    // the call itself.
                    flow.startPollingForOrderDetail { result ->
                        result.onSuccess { promise.resolve(it) }
                        result.onFailure { exception ->
                            // Checkout errors are rejected with the serial name of their error type as code
                            val code =
                                if (exception is CheckoutException) {
                                    Logger.error(
                                        "CheckoutModule",
                                        "Failed to perform action due to Checkout Error: ${exception.message}",
                                        exception.error
                                    )
                                    // The reject code is the serial name of the concrete error
                                    // class, so JS can match on the same identifier the serialized
                                    // error carries; a SerializationException thrown here escapes
                                    // the callback and is not caught by the outer try.
                                    exception.error::class.serializer().descriptor.serialName
                                } else {
                                    Logger.error(
                                        "CheckoutModule",
                                        "Failed to perform action due to: ${exception.message}",
                                        exception
                                    )
                                    "${exception::class.simpleName}"
                                }
                            promise.reject(
                                code,
                                exception.message ?: "",
                                exception
                            )
                        }
                    }
                } else {
                    val error = "Must be in `CheckoutInstallmentsFlow` to perform this action. Current flow is `$flow`"
                    Logger.error(
                        "CheckoutModule",
                        error,
                        IllegalStateException(error)
                    )
                    // Throwing here lands in the local catch for InvalidFlowException, so the
                    // wrong-flow case rejects with that code rather than escaping to React Native.
                    throw InvalidFlowException(error)
                }
            } ?: run {
                val error = "CheckoutManager must be configured before performing the " +
                    "\"$actionName\" action."
                Logger.error(
                    "CheckoutModule",
                    error,
                    IllegalStateException(error)
                )
                // This is caught just below and rejected as
                // "CheckoutManagerNotConfiguredException"; checkoutManager is null until it is
                // assigned, so every action fails this way before configuration.
                throw CheckoutManagerNotConfiguredException(error)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "CheckoutException",
                e.message ?: "",
                e
            )
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            // The message is fixed rather than taken from the exception, so JS sees the same text
            // for every decode failure.
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun syncDraftCheckout(promise: Promise) {
        try {
            val actionName = "ensureDraftCheckoutFlow - syncDraft"
            checkoutManager?.let { manager ->
                val flow = manager.activeFlow
                if (flow is DraftCheckoutFlow) {
                    // The result is passed through resolveUpdateCheckoutResult, so draft sync and
                    // line item updates settle the promise the same way.
                    flow.sync { result -> resolveUpdateCheckoutResult(promise, result) }
                } else {
                    val error = "Must be in DraftCheckoutFlow to perform syncDraft. Current flow is $flow"
                    Logger.error(
                        "CheckoutModule",
                        error,
                        IllegalStateException(error)
                    )
                    throw InvalidFlowException(error)
                }
            } ?: run {
                val error = "CheckoutManager must be configured before performing the " +
                    "\"$actionName\" action."
                Logger.error(
                    "CheckoutModule",
                    error,
                    IllegalStateException(error)
                )
                throw CheckoutManagerNotConfiguredException(error)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "CheckoutException",
                e.message ?: "",
                e
            )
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

    override fun updateLineItem(lineItemJson: String, sync: Boolean, promise: Promise) {
        try {
            val actionName = "ensureDraftCheckoutFlow - mutateDraftCheckout"
            checkoutManager?.let { manager ->
                val flow = manager.activeFlow
                if (flow is DraftCheckoutFlow) {
                    // A malformed payload throws SerializationException before any mutation is
                    // made, so the flow stays unchanged and the promise is rejected with that
                    // code.
                    val lineItem: CheckoutLineItem =
                        RNSerialization.decodeFromString(lineItemJson, CheckoutLineItem.serializer())
                    // The promise is settled by the update callback only; the optional sync that
                    // follows does not affect what the promise resolves with.
                    flow.updateLineItem(lineItem) { result ->
                        resolveUpdateCheckoutResult(promise, result)
                    }
                    // This sync is started right after the update without waiting for its
                    // callback, and its result is dropped, so a sync failure never reaches the
                    // caller.
                    if (sync) {
                        flow.sync { }
                    }
                } else {
                    val error = "Must be in DraftCheckoutFlow to perform mutateDraftCheckout. Current flow is $flow"
                    Logger.error(
                        "CheckoutModule",
                        error,
                        IllegalStateException(error)
                    )
                    throw InvalidFlowException(error)
                }
            } ?: run {
                val error = "CheckoutManager must be configured before performing the " +
                    "\"$actionName\" action."
                Logger.error(
                    "CheckoutModule",
                    error,
                    IllegalStateException(error)
                )
                throw CheckoutManagerNotConfiguredException(error)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "CheckoutException",
                e.message ?: "",
                e
            )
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

    override fun updateLineItems(lineItemsJson: String, sync: Boolean, promise: Promise) {
        try {
            val actionName = "ensureDraftCheckoutFlow - mutateDraftCheckout"
            checkoutManager?.let { manager ->
                val flow = manager.activeFlow
                if (flow is DraftCheckoutFlow) {
                    // An empty JSON array decodes to an empty list and is still passed on to the
                    // flow; a non-array payload rejects with SerializationException.
                    val lineItems = RNSerialization.decodeFromString(
                        lineItemsJson,
                        ListSerializer(CheckoutLineItem.serializer())
                    )
                    flow.updateLineItems(lineItems) { result ->
                        resolveUpdateCheckoutResult(promise, result)
                    }
                    // As with the single item update, this sync is fire-and-forget and its outcome
                    // is ignored.
                    if (sync) {
                        flow.sync { }
                    }
                } else {
                    val error = "Must be in DraftCheckoutFlow to perform mutateDraftCheckout. Current flow is $flow"
                    Logger.error(
                        "CheckoutModule",
                        error,
                        IllegalStateException(error)
                    )
                    throw InvalidFlowException(error)
                }
            } ?: run {
                val error = "CheckoutManager must be configured before performing the " +
                    "\"$actionName\" action."
                Logger.error(
                    "CheckoutModule",
                    error,
                    IllegalStateException(error)
                )
                throw CheckoutManagerNotConfiguredException(error)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "CheckoutException",
                e.message ?: "",
                e
            )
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

    override fun uploadSignature(transactionId: String, signatureFilePath: String, promise: Promise) {
        try {
            // The action name is built from the function reference, so renaming
            // PaymentFlow.uploadSignature keeps this message in step with it.
            val actionName = "ensurePaymentFlow - ${PaymentFlow::uploadSignature.name}"
            checkoutManager?.let { manager ->
                val flow = manager.activeFlow
                if (flow is PaymentFlow) {
                    // The file is resolved through the injected FileSystem, so path handling
                    // follows that implementation.
                    val file = fileSystem.file(signatureFilePath, true)
                    // The upload call is synchronous from this method's view; any exception it
                    // throws is mapped by the catch blocks below.
                    flow.uploadSignature(file, transactionId)
                    // The promise resolves with true only after uploadSignature returns without
                    // throwing.
                    promise.resolve(true)
                } else {
                    // This list of flow names is plain text and is not checked against the
                    // PaymentFlow implementations, so it has to be updated by hand when that set
                    // changes.
                    val error = "Must be in one `PaymentFlow` (i.e. `CheckoutFlow`, `CheckoutPaymentFlow`, " +
                        "`OrderPaymentFlow`, `OfflineCheckoutFlow`, `CardPresentRefundFlow`, " +
                        "`CheckoutInstallmentsFlow`) to perform uploadSignature. Current flow is `$flow`"
                    Logger.error(
                        "CheckoutModule",
                        error,
                        IllegalStateException(error)
                    )
                    throw InvalidFlowException(error)
                }
            } ?: run {
                val error = "CheckoutManager must be configured before performing the " +
                    "\"$actionName\" action."
                Logger.error(
                    "CheckoutModule",
                    error,
                    IllegalStateException(error)
                )
                throw CheckoutManagerNotConfiguredException(error)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject(
                "CheckoutException",
                e.message ?: "",
                e
            )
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
