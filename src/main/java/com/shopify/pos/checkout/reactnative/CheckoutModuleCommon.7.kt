package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.AccessToken
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.CheckoutOneMigratorState
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import kotlinx.serialization.SerializationException

// Draft-checkout and payment mutation methods that report their results to a React Native promise.
internal class CheckoutModuleCommon : CheckoutModule {
    /**
     * Stays null until assigned; the ensure helpers are called on the nullable value, so an unset
     * manager surfaces through the thrown exceptions caught below.
     */
    private var checkoutManager: CheckoutManager? = null

    // region DraftCheckoutFlow
    override fun setAllowAutomaticDiscounts(
        allow: Boolean,
        sync: Boolean,
        promise: Promise
    ) {
        try {
            // The label "mutateDraftCheckout" is passed to the flow check rather than the method
            // name, so setters sharing it are indistinguishable by that label.
            checkoutManager.ensureDraftCheckoutFlow("mutateDraftCheckout") {
                setAllowAutomaticDiscounts(allow) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }
                // Sync is requested after the setter call is issued, inside the same ensure block,
                // so it runs only when the draft-checkout check passed.
                if (sync) {
                    // The sync callback is empty, so a sync failure is not reported to the
                    // promise; the promise settles only from the setter's own result callback.
                    sync { }
                }
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            // The rejection code is the exception kind so JavaScript can branch on it; a null
            // message becomes an empty string because reject takes a non-null message.
            promise.reject("CheckoutException", e.message ?: "", e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            // Serialization errors use a fixed message, so the parser detail reaches the promise
            // only through the attached throwable.
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)
        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)
        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun setAllowOverselling(
        allow: Boolean,
        sync: Boolean,
        promise: Promise
    ) {
        try {
            checkoutManager.ensureDraftCheckoutFlow("mutateDraftCheckout") {
                setAllowOversell(allow) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }
                if (sync) {
                    sync { }
                }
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

    override fun setAuthToken(
        token: String,
        isPersistent: Boolean,
        promise: Promise
    ) {
        try {
            // This only requires a configured manager, not a draft-checkout or payment flow, so
            // the token can be updated in any flow state.
            checkoutManager.ensureCheckoutManagerConfigured("setAuthToken") {
                updateAccessToken(
                    AccessToken(
                        token,
                        isPersistent,
                    )
                )
                // Resolution happens right after updateAccessToken returns, without waiting for
                // any result callback; if updateAccessToken throws, the promise is rejected by the
                // catch blocks instead.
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

    override fun setAutoFulfill(
        autoFulfill: Boolean,
        sync: Boolean,
        promise: Promise
    ) {
        try {
            checkoutManager.ensureDraftCheckoutFlow("mutateDraftCheckout") {
                setAutoFulfill(autoFulfill) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }
                if (sync) {
                    sync { }
                }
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

    override fun setCheckoutOneMigratorState(
        state: String
    ) {
        // Unlike the other methods here, this one has no promise and no try/catch: if no manager
        // is set the call is silently skipped, and any exception from parsing the state string
        // propagates to the caller.
        this.checkoutManager?.setCheckoutOneMigratorState(CheckoutOneMigratorState.toMigratorState(state))
    }

    override fun setCustomer(
        customer: String?,
        sync: Boolean,
        promise: Promise
    ) {
        try {
            checkoutManager.ensureDraftCheckoutFlow("mutateDraftCheckout") {
                // A null customer is passed through as null rather than decoded; a non-null string
                // that is not valid CustomerInfo JSON throws SerializationException before
                // setCustomer runs, and the promise is rejected with a fixed message instead of
                // the parser's.
                setCustomer(customer?.let { RNSerialization.decodeFromString(it, CustomerInfo.serializer()) }) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }
                if (sync) {
                    sync { }
                }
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

    // endregion

    // region CheckoutPaymentFlow
    override fun retryLastPayment(promise: Promise) {
        try {
            // Payment retries go through the payment-flow check rather than the draft-checkout
            // one, and the result is resolved through the same path as checkout updates.
            checkoutManager.ensurePaymentFlow("retryLastPayment") {
                retryLastPayment { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }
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

    // endregion

}
