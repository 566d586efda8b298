package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.CheckoutInstallmentsFlow
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.PaymentFlow
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

// Promise-based module methods that work on draft checkouts, payments and installments.
// Each call checks that the checkout manager is configured and the right flow is active,
// and rejects the promise with the kind of failure otherwise.
internal class CheckoutModuleCommon : CheckoutModule {
    /**
     * Stays null until a manager is configured, and while it is null every method below rejects
     * with CheckoutManagerNotConfiguredException instead of touching a flow.
     */
    private var checkoutManager: CheckoutManager? = null

    override fun bulkUpdateDraftCheckout(
        newDraftCheckoutJson: String,
        defaultFulfillmentType: String,
        locationId: String?,
        promise: Promise,
    ) {
        // Used only in the not-configured message. The flow checks build their own messages.
        val actionName = "ensureDraftCheckoutFlow - " + "bulkUpdateDraftCheckout"
        try {
            // apply returns the manager itself, so the ?: run branch below runs only when
            // checkoutManager is null, never because the block's result was null. The catches
            // below only see exceptions thrown synchronously inside this block. Anything thrown
            // later inside a flow callback does not reach them.
            checkoutManager?.apply {
                val flow = activeFlow
                if (flow is DraftCheckoutFlow) {
                    flow.bulkUpdateDraftCheckout(
                        RNSerialization.decodeFromString(
                            newDraftCheckoutJson,
                            DraftCheckout.serializer(),
                        ),
                        FulfillmentType.fromString(defaultFulfillmentType),
                        locationId,
                    ) { result ->
                        if (result is Result.Error) {
                            // Error and Success are separate branches, so each update result
                            // settles the promise once. An error is handed to
                            // resolveUpdateCheckoutResult and no sync is attempted.
                            resolveUpdateCheckoutResult(promise, result)
                        }

                        // Wrap up updating & syncing checkout
                        if (result is Result.Success) {
                            // The promise resolves true only after the update and the sync that
                            // follows it both succeed. A sync failure rejects with "CheckoutError"
                            // even though the update itself went through.
                            flow.sync { syncResult ->
                                when (syncResult) {
                                    is Result.Success -> promise.resolve(true)
                                    is Result.Error -> promise.reject("CheckoutError", syncResult.error.toString())
                                }
                            }
                        }
                    }
                } else {
                    val message =
                        "Must be in DraftCheckoutFlow to perform bulkUpdateDraftCheckout. Current flow is $flow"
                    Logger.error(
                        "CheckoutModule",
                        message,
                        IllegalStateException(message),
                    )
                    // Thrown inside the apply block and caught below, so the JS side gets the
                    // "InvalidFlowException" code with this message. It is logged twice: once here
                    // with an IllegalStateException and once in the catch.
                    throw InvalidFlowException(message)
                }
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$actionName\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            // reject takes a message, and exceptions may carry none, so an empty string is passed
            // in that case.
            promise.reject("CheckoutException", e.message ?: "", e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            // The JS side always gets this fixed text. The parser's detail is available only
            // through the attached cause and the log.
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun cancelDraftCheckout(promise: Promise) {
        val actionName = "ensureDraftCheckoutFlow - " + "cancelDraft"
        try {
            // Same structure as the other draft methods. Only a DraftCheckoutFlow may be
            // cancelled, and the result callback settles the promise with true or "CheckoutError".
            checkoutManager?.apply {
                val flow = activeFlow
                if (flow is DraftCheckoutFlow) {
                    flow.cancel { result ->
                        when (result) {
                            is Result.Success -> promise.resolve(true)
                            is Result.Error -> promise.reject("CheckoutError", result.error.toString())
                        }
                    }
                } else {
                    val message = "Must be in DraftCheckoutFlow to perform cancelDraft. Current flow is $flow"
                    Logger.error(
                        "CheckoutModule",
                        message,
                        IllegalStateException(message),
                    )
                    throw InvalidFlowException(message)
                }
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$actionName\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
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

    override fun clearDraftCheckout(
        restockItems: Boolean,
        receiptNumber: String,
        sendReceipt: Boolean,
        fulfillmentType: String,
        note: String?,
        promise: Promise,
    ) {
        val actionName = "ensureDraftCheckoutFlow - " + "clearDraft"
        try {
            checkoutManager?.apply {
                val flow = activeFlow
                if (flow is DraftCheckoutFlow) {
                    flow.clear(
                        restockItems,
                        receiptNumber.toLong(),
                        sendReceipt,
                        note,
                        FulfillmentType.fromString(fulfillmentType),
                    ) { result ->
                        resolveUpdateCheckoutResult(promise, result)
                    }
                } else {
                    val message = "Must be in DraftCheckoutFlow to perform clearDraft. Current flow is $flow"
                    Logger.error(
                        "CheckoutModule",
                        message,
                        IllegalStateException(message),
                    )
                    throw InvalidFlowException(message)
                }
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$actionName\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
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

    override fun completePaymentFlow(promise: Promise) {
        val actionName = "ensurePaymentFlow - " + "completePayment"
        try {
            checkoutManager?.apply {
                val flow = activeFlow
                // Any PaymentFlow can be completed here. The promise resolves true on success and
                // rejects with the error's text on failure.
                if (flow is PaymentFlow) {
                    flow.complete { result ->
                        when (result) {
                            is Result.Success -> promise.resolve(true)
                            is Result.Error -> promise.reject("CheckoutError", result.error.toString())
                        }
                    }
                } else {
                    // The listed names are only text for the message. The check itself accepts any
                    // PaymentFlow.
                    val message =
                        "Must be in one `PaymentFlow` (i.e. `CheckoutFlow`, `CheckoutPaymentFlow`, `OrderPaymentFlow`, `OfflineCheckoutFlow`, `CardPresentRefundFlow`, `CheckoutInstallmentsFlow`) to perform completePayment. Current flow is `$flow`"
                    Logger.error(
                        "CheckoutModule",
                        message,
                        IllegalStateException(message),
                    )
                    throw InvalidFlowException(message)
                }
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$actionName\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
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

    @OptIn(InternalSerializationApi::class)
    override fun createInstallmentsPaymentURL(promise: Promise) {
        try {
            // Computed inside the try, so a failure while building the name is rejected like any
            // other exception.
            val actionName = getInstallmentsFlowActionName()
            checkoutManager?.apply {
                val flow = activeFlow
                // After this throw the compiler smart-casts flow to CheckoutInstallmentsFlow for
                // the calls below.
                if (flow !is CheckoutInstallmentsFlow) {
                    val message =
                        "Must be in `CheckoutInstallmentsFlow` to perform this action. Current flow is `$flow`"
                    Logger.error(
                        "CheckoutModule",
                        message,
                        IllegalStateException(message),
                    )
                    throw InvalidFlowException(message)
                }
                // The promise is settled from the callback, not when this method returns. This
                // method returns as soon as the call is issued.
                flow.createOrUpdateDraftOrder { result ->
                    if (result.isSuccess) {
                        // A successful result carries no exception, so the rejection below does
                        // not also run. The resolved value is whatever the result holds, and may
                        // be null.
                        promise.resolve(result.getOrNull())
                    }
                    result.exceptionOrNull()?.let { e ->
                        val errCode =
                            when (e) {
                                is CheckoutException -> {
                                    Logger.error(
                                        "CheckoutModule",
                                        "Failed to perform action due to Checkout Error: ${e.message}",
                                        e.error,
                                    )
                                    // For checkout failures the reject code is the serial name of
                                    // the error's class, so JS can tell error kinds apart.
                                    // serializer() throws for a class that has no serializer.
                                    // Because this runs inside the callback, such a throw would
                                    // not reach the catches of the surrounding try.
                                    e.error::class.serializer().descriptor.serialName
                                }
                                else -> {
                                    Logger.error(
                                        "CheckoutModule",
                                        "Failed to perform action due to: ${e.message}",
                                        e,
                                    )
                                    // simpleName is null for anonymous or local classes, and
                                    // toString then turns that into the code "null".
                                    e::class.simpleName.toString()
                                }
                            }
                        // Both branches above reject with the computed code, using the exception's
                        // message or an empty string.
                        promise.reject(errCode, e.message ?: "", e)
                    }
                }
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$actionName\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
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

    override fun deleteCurrentInstallmentsPayment(promise: Promise) {
        try {
            val actionName = getInstallmentsFlowActionName()
            checkoutManager?.apply {
                val flow = activeFlow
                if (flow !is CheckoutInstallmentsFlow) {
                    val message =
                        "Must be in `CheckoutInstallmentsFlow` to delete installments payment. Current flow is `$flow`"
                    Logger.error(
                        "CheckoutModule",
                        message,
                        IllegalStateException(message),
                    )
                    throw InvalidFlowException(message)
                }

                // This call takes no callback. The promise resolves true as soon as it returns,
                // and only exceptions it throws synchronously lead to a rejection below.
                flow.cancelDraftOrder()

                promise.resolve(true)
            } ?: run {
                val message = "CheckoutManager must be configured before performing the \"$actionName\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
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
