package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.CheckoutManagerConfig
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.Flow
import com.shopify.pos.checkout.InitializationFlow
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.queue.checkout.CreateOrderResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

/**
 * React Native bridge methods for shipping rates, initialization, logout, pause, release
 * and discount handling, each reporting failures back to the promise.
 */
internal class CheckoutModuleCommon(
    private val checkoutManagerProvider: (CheckoutManagerConfig) -> CheckoutManager,
    private val scope: CoroutineScope
) : CheckoutModule {
    private var checkoutManager: CheckoutManager? = null

    /**
     * These callbacks are stored as fields so that the same instances are registered on every
     * manager created by initialize.
     */
    private val onCreateOrderResultCallback = { result: CreateOrderResult ->
        postCheckoutModuleEventToJSThread(CheckoutModuleEvent.CreateOrderResultEvent(result))
    }

    /**
     * The event always carries an empty list, whatever the manager removed.
     */
    private val onC1ClassicDiscountsRemovedCallback = {
        postCheckoutModuleEventToJSThread(CheckoutModuleEvent.C1ClassicDiscountsRemovedEvent(emptyList()))
    }

    /**
     * Only the new flow is forwarded to JS. The previous flow is ignored.
     */
    private val onActiveFlowChangeCallback = { _: Flow?, flow: Flow ->
        postCheckoutModuleEventToJSThread(CheckoutModuleEvent.ActiveFlowChangeEvent(flow))
    }

    /**
     * The manager must exist and its active flow must be DraftCheckoutFlow. Each failure is
     * logged, then thrown and caught below, so the promise is rejected rather than the exception
     * reaching the bridge.
     */
    override fun getShippingRates(promise: Promise) {
        try {
            val action = "ensureDraftCheckoutFlow - getShippingRates"
            val manager = checkoutManager
            if (manager == null) {
                val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", errorMessage, IllegalStateException(errorMessage))
                throw CheckoutManagerNotConfiguredException(errorMessage)
            }
            val activeFlow = manager.activeFlow
            if (activeFlow !is DraftCheckoutFlow) {
                val errorMessage = "Must be in DraftCheckoutFlow to perform getShippingRates. Current flow is $activeFlow"
                Logger.error("CheckoutModule", errorMessage, IllegalStateException(errorMessage))
                throw InvalidFlowException(errorMessage)
            }
            // The promise is settled later by ShippingRatesCallback, not by this method.
            activeFlow.getShippingRates(ShippingRatesCallback(promise))
        } catch (checkoutException: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutException)
            // An empty string replaces a missing message, so every rejection carries a message.
            promise.reject("CheckoutException", checkoutException.message ?: "", checkoutException)
        } catch (checkoutManagerNotConfiguredException: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutManagerNotConfiguredException)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                checkoutManagerNotConfiguredException.message ?: "",
                checkoutManagerNotConfiguredException
            )
        } catch (serializationException: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", serializationException)
            // A fixed message is sent to JS. The cause is still attached to the rejection and
            // logged.
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                serializationException
            )
        } catch (invalidFlowException: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", invalidFlowException)
            promise.reject("InvalidFlowException", invalidFlowException.message ?: "", invalidFlowException)
        } catch (exception: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", exception)
            // This branch catches anything not matched above, so every failure in the try block
            // ends as a rejection.
            promise.reject("Exception", exception.message ?: "", exception)
        }
    }

    override fun initialize(configJson: String, promise: Promise) {
        try {
            val checkoutManagerConfig = RNSerialization.decodeFromString(
                configJson,
                CheckoutManagerConfig.serializer()
            )

            // The config is decoded before this check. A malformed config is therefore rejected as
            // SerializationException even when a manager already exists, and a valid config is
            // rejected as CheckoutException in that case.
            if (checkoutManager != null) {
                throw CheckoutException(CheckoutError.Unknown("Failed to initialize CheckoutManager, already initialized"))
            }

            // The manager is stored before the callbacks are registered and before initialization
            // succeeds. A later failure in this method leaves it set, and later calls to
            // initialize are rejected until logout or release clears it.
            checkoutManager = checkoutManagerProvider(checkoutManagerConfig)
            checkoutManager?.let {
                it.addOnActiveFlowChangeCallback(onActiveFlowChangeCallback)
                it.addOnCreateOrderResultCallback(onCreateOrderResultCallback)
                it.addOnC1ClassicDiscountsRemovedCallback(onC1ClassicDiscountsRemovedCallback)
                // Application and hardware start-up run on the injected scope and do not wait for
                // the promise. Their failures never reach the promise. They are only reported to
                // JS as an ApplicationFailedToInitializeEvent, whose text is prefixed with "Failed
                // to initialize application: ".
                scope.launch {
                    try {
                        it.initializeApplication()
                        it.initializeCoreHardware()
                    } catch (exception: Exception) {
                        val errorString = "Failed to initialize application: ${exception.message}"
                        postCheckoutModuleEventToJSThread(
                            CheckoutModuleEvent.ApplicationFailedToInitializeEvent(errorString)
                        )
                    }
                }
                // This cast runs right after the manager is built, so a freshly provided manager
                // is expected to start in InitializationFlow. If it does not, the
                // ClassCastException falls to the generic Exception branch and the promise is
                // rejected with code "Exception". The coroutine launched above keeps running
                // either way.
                val initializationFlow = it.activeFlow as InitializationFlow
                initializationFlow.initialize(callback = InitializationCallback(promise))
            }
        } catch (checkoutException: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutException)
            promise.reject("CheckoutException", checkoutException.message ?: "", checkoutException)
        } catch (checkoutManagerNotConfiguredException: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutManagerNotConfiguredException)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                checkoutManagerNotConfiguredException.message ?: "",
                checkoutManagerNotConfiguredException
            )
        } catch (serializationException: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", serializationException)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                serializationException
            )
        } catch (invalidFlowException: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", invalidFlowException)
            promise.reject("InvalidFlowException", invalidFlowException.message ?: "", invalidFlowException)
        } catch (exception: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", exception)
            promise.reject("Exception", exception.message ?: "", exception)
        }
    }

    /**
     * Logout needs a configured manager. Without one, the promise is rejected as
     * CheckoutManagerNotConfiguredException.
     */
    override fun logout(promise: Promise) {
        try {
            val manager = checkoutManager
            if (manager == null) {
                val errorMessage = "CheckoutManager must be configured before performing the \"logout\" action."
                Logger.error("CheckoutModule", errorMessage, IllegalStateException(errorMessage))
                throw CheckoutManagerNotConfiguredException(errorMessage)
            }
            manager.logout {
                // The field is cleared only when the manager reports that logout is done, not when
                // logout is requested. Until then other calls still reach the old manager and
                // initialize is still rejected. The promise is resolved only from this completion
                // callback.
                checkoutManager = null
                promise.resolve(true)
            }
        } catch (checkoutException: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutException)
            promise.reject("CheckoutException", checkoutException.message ?: "", checkoutException)
        } catch (checkoutManagerNotConfiguredException: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutManagerNotConfiguredException)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                checkoutManagerNotConfiguredException.message ?: "",
                checkoutManagerNotConfiguredException
            )
        } catch (serializationException: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", serializationException)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                serializationException
            )
        } catch (invalidFlowException: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", invalidFlowException)
            promise.reject("InvalidFlowException", invalidFlowException.message ?: "", invalidFlowException)
        } catch (exception: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", exception)
            promise.reject("Exception", exception.message ?: "", exception)
        }
    }

    override fun pause() {
        // Pausing before initialize or after logout or release is a silent no-op. Nothing is
        // logged in that case.
        checkoutManager?.let {
            Logger.info("CheckoutModule", "Pausing CheckoutManager")
            it.pause()
        }
    }

    override fun release() {
        // Release runs on the current manager, if any, before the field is dropped. Calling it
        // twice, or before initialize, does nothing beyond leaving the field null.
        checkoutManager?.release()
        checkoutManager = null
    }

    /**
     * The flag is passed on unchanged to the flow. The callback gets the flow the call was made
     * on, so its result refers to that flow even if the active flow changes later.
     */
    override fun removeAllDiscounts(allLineItems: Boolean, promise: Promise) {
        try {
            val action = "ensureDraftCheckoutFlow - removeAllDiscounts"
            val manager = checkoutManager
            if (manager == null) {
                val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", errorMessage, IllegalStateException(errorMessage))
                throw CheckoutManagerNotConfiguredException(errorMessage)
            }
            val activeFlow = manager.activeFlow
            if (activeFlow !is DraftCheckoutFlow) {
                val errorMessage = "Must be in DraftCheckoutFlow to perform removeAllDiscounts. Current flow is $activeFlow"
                Logger.error("CheckoutModule", errorMessage, IllegalStateException(errorMessage))
                throw InvalidFlowException(errorMessage)
            }
            // The promise is settled by RemoveAllDiscountsCallback once the flow reports back.
            activeFlow.removeAllDiscounts(allLineItems, RemoveAllDiscountsCallback(activeFlow, promise))
        } catch (checkoutException: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutException)
            promise.reject("CheckoutException", checkoutException.message ?: "", checkoutException)
        } catch (checkoutManagerNotConfiguredException: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutManagerNotConfiguredException)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                checkoutManagerNotConfiguredException.message ?: "",
                checkoutManagerNotConfiguredException
            )
        } catch (serializationException: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", serializationException)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                serializationException
            )
        } catch (invalidFlowException: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", invalidFlowException)
            promise.reject("InvalidFlowException", invalidFlowException.message ?: "", invalidFlowException)
        } catch (exception: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", exception)
            promise.reject("Exception", exception.message ?: "", exception)
        }
    }

    /**
     * The code is passed through as given, with no trimming or empty check here.
     */
    override fun removeCodeDiscount(discountCode: String, promise: Promise) {
        try {
            val action = "ensureDraftCheckoutFlow - removeCodeDiscount"
            val manager = checkoutManager
            if (manager == null) {
                val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", errorMessage, IllegalStateException(errorMessage))
                throw CheckoutManagerNotConfiguredException(errorMessage)
            }
            val activeFlow = manager.activeFlow
            if (activeFlow !is DraftCheckoutFlow) {
                val errorMessage = "Must be in DraftCheckoutFlow to perform removeCodeDiscount. Current flow is $activeFlow"
                Logger.error("CheckoutModule", errorMessage, IllegalStateException(errorMessage))
                throw InvalidFlowException(errorMessage)
            }
            // The promise is settled by RemoveCodeDiscountCallback once the flow reports back.
            activeFlow.removeCodeDiscount(discountCode, RemoveCodeDiscountCallback(activeFlow, promise))
        } catch (checkoutException: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutException)
            promise.reject("CheckoutException", checkoutException.message ?: "", checkoutException)
        } catch (checkoutManagerNotConfiguredException: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutManagerNotConfiguredException)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                checkoutManagerNotConfiguredException.message ?: "",
                checkoutManagerNotConfiguredException
            )
        } catch (serializationException: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", serializationException)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                serializationException
            )
        } catch (invalidFlowException: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", invalidFlowException)
            promise.reject("InvalidFlowException", invalidFlowException.message ?: "", invalidFlowException)
        } catch (exception: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", exception)
            promise.reject("Exception", exception.message ?: "", exception)
        }
    }

    override fun removeCustomLineItemDiscount(lineItemJson: String, performSync: Boolean, promise: Promise) {
        try {
            // The action label names mutateDraftCheckout rather than this method, so the error
            // texts below use that name.
            val action = "ensureDraftCheckoutFlow - mutateDraftCheckout"
            val manager = checkoutManager
            if (manager == null) {
                val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", errorMessage, IllegalStateException(errorMessage))
                throw CheckoutManagerNotConfiguredException(errorMessage)
            }
            val activeFlow = manager.activeFlow
            if (activeFlow !is DraftCheckoutFlow) {
                val errorMessage = "Must be in DraftCheckoutFlow to perform mutateDraftCheckout. Current flow is $activeFlow"
                Logger.error("CheckoutModule", errorMessage, IllegalStateException(errorMessage))
                throw InvalidFlowException(errorMessage)
            }
            // The line item JSON is decoded while the argument is built, so bad JSON throws
            // SerializationException before any removal is attempted. The promise is settled by
            // the update result callback, not by this method.
            activeFlow.removeCustomLineItemDiscount(
                lineItem = RNSerialization.decodeFromString(lineItemJson, CheckoutLineItem.serializer())
            ) { result ->
                resolveUpdateCheckoutResult(promise, result)
            }

            // Sync is requested right after the removal call, without waiting for its result. Its
            // callback is not tied to the promise, so a sync failure does not reject it.
            if (performSync) {
                activeFlow.sync(MutateDraftCheckoutSyncCallback())
            }
        } catch (checkoutException: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutException)
            promise.reject("CheckoutException", checkoutException.message ?: "", checkoutException)
        } catch (checkoutManagerNotConfiguredException: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", checkoutManagerNotConfiguredException)
            promise.reject(
                "CheckoutManagerNotConfiguredException",
                checkoutManagerNotConfiguredException.message ?: "",
                checkoutManagerNotConfiguredException
            )
        } catch (serializationException: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", serializationException)
            promise.reject(
                "SerializationException",
                "Failed during serialization / deserialization",
                serializationException
            )
        } catch (invalidFlowException: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", invalidFlowException)
            promise.reject("InvalidFlowException", invalidFlowException.message ?: "", invalidFlowException)
        } catch (exception: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", exception)
            promise.reject("Exception", exception.message ?: "", exception)
        }
    }
}
