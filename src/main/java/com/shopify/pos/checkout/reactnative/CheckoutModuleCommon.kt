package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.checkout.CardPresentRefundFlow
import com.shopify.pos.checkout.CheckoutFlow
import com.shopify.pos.checkout.CheckoutInstallmentsFlow
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.CheckoutManagerConfig
import com.shopify.pos.checkout.CheckoutPaymentFlow
import com.shopify.pos.checkout.CheckoutRestorationFlow
import com.shopify.pos.checkout.CheckoutRestorationFlowState
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.Flow
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.OfflineCheckoutFlow
import com.shopify.pos.checkout.OrderPaymentFlow
import com.shopify.pos.checkout.PaymentFlow
import com.shopify.pos.checkout.PaymentFlowState
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.ShopPayInstallments
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.FlowSerializer
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.PaymentFlowStateSerializer
import com.shopify.pos.checkout.internal.ShopPayInstallmentsSummarySerializer
import com.shopify.pos.checkout.internal.queue.checkout.CreateOrderResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer

internal class CheckoutModuleCommon(
    private val checkoutManagerProvider: (CheckoutManagerConfig) -> CheckoutManager,
    eventEmitterProvider: () -> DeviceEventManagerModule.RCTDeviceEventEmitter,
    private val fileSystem: FileSystem
) : CheckoutModule {
    private var checkoutManager: CheckoutManager? = null

    /**
     * Runs on the Default dispatcher, off the bridge thread that calls the module methods.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * The emitter is fetched on the first emitted event, not at construction. The provider is
     * therefore only invoked once an event is actually sent.
     */
    private val eventEmitter by lazy { eventEmitterProvider() }

    private val onCheckoutRestorationFlowStateUpdated = { newState: CheckoutRestorationFlowState ->
        eventEmitter.emit(
            "CheckoutSDKModule.checkoutRestorationStateUpdated",
            RNSerialization.encodeToString(newState)
        )
    }
    private val onDraftCheckoutUpdateCallback = { draftCheckout: DraftCheckout ->
        eventEmitter.emit(
            "CheckoutSDKModule.draftCheckoutUpdated",
            RNSerialization.encodeToString(draftCheckout)
        )
    }
    private val onPaymentFlowStateUpdateCallback = { newState: PaymentFlowState<*, *> ->
        val stateString = RNSerialization.encodeToString(newState, PaymentFlowStateSerializer)
        eventEmitter.emit("CheckoutSDKModule.paymentFlowStateUpdated", stateString)
    }
    private val onCreateOrderResultCallback = { result: CreateOrderResult ->
        eventEmitter.emit(
            "CheckoutSDKModule.orderCreated",
            RNSerialization.encodeToString(result)
        )
    }
    /**
     * This event carries no payload, so JS receives null.
     */
    private val onC1ClassicDiscountsRemovedCallback = { ->
        eventEmitter.emit(
            "CheckoutSDKModule.C1ClassicDiscountsRemoved",
            null
        )
    }

    private val onSyncResultCallback = { syncResult: SyncResult ->
        eventEmitter.emit("CheckoutSDKModule.syncResult", RNSerialization.encodeToString(syncResult))
    }

    /**
     * Old listeners are removed before new ones are added, and the activeFlowChanged event is sent
     * last, so JS receives the flow change only once the new flow's callbacks are attached.
     * `oldFlow` is null on the first change, and neither `when` matches then. A flow type not
     * listed here gets no listeners, but the flow change is still emitted.
     */
    private val onActiveFlowChangeCallback: (newFlow: Flow, oldFlow: Flow?) -> Unit =
        { newFlow: Flow, oldFlow: Flow? ->
            // Teardown the listeners of the previous flow, if it was one we knew about.
            when(oldFlow) {
                is CheckoutRestorationFlow -> {
                    // Removal passes the same lambda instance that was added. That is why every
                    // callback is held in a property instead of being written inline at the add
                    // and remove sites.
                    oldFlow.removeFlowStateUpdateCallback(onCheckoutRestorationFlowStateUpdated)
                }
                is DraftCheckoutFlow -> {
                    oldFlow.removeCheckoutUpdateCallback(onDraftCheckoutUpdateCallback)
                    oldFlow.removeSyncResultCallback(onSyncResultCallback)
                }
                is CheckoutFlow -> {
                    // Each payment-type flow shares the one payment state callback, so JS receives
                    // all of their states on a single event name.
                    oldFlow.removeFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
                is CheckoutPaymentFlow -> {
                    oldFlow.removeFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
                is OfflineCheckoutFlow -> {
                    oldFlow.removeFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
                is OrderPaymentFlow -> {
                    oldFlow.removeFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
                is CardPresentRefundFlow -> {
                    oldFlow.removeFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
                is CheckoutInstallmentsFlow -> {
                    oldFlow.removeFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
            }
            // Setup listeners for the new active flow, if it's ones we know about.
            when(newFlow) {
                is CheckoutRestorationFlow -> {
                    newFlow.addFlowStateUpdateCallback(onCheckoutRestorationFlowStateUpdated)
                }
                is DraftCheckoutFlow -> {
                    newFlow.addCheckoutUpdateCallback(onDraftCheckoutUpdateCallback)
                    newFlow.addSyncResultCallback(onSyncResultCallback)
                }
                is CheckoutFlow -> {
                    newFlow.addFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
                is CheckoutPaymentFlow -> {
                    newFlow.addFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
                is OfflineCheckoutFlow -> {
                    newFlow.addFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
                is OrderPaymentFlow -> {
                    newFlow.addFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
                is CardPresentRefundFlow -> {
                    newFlow.addFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
                is CheckoutInstallmentsFlow -> {
                    newFlow.addFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
            }
            eventEmitter.emit(
                "CheckoutSDKModule.activeFlowChanged",
                RNSerialization.encodeToString(newFlow, FlowSerializer)
            )
        }

    @OptIn(ExperimentalCheckoutInstallmentsApi::class)
    val backgroundedInstallmentsCheckoutsObserver = object : FlowCollector<List<ShopPayInstallments>> {
        // Sends the full current list on every emission, not a diff. An empty list is still
        // emitted as an event.
        override suspend fun emit(value: List<ShopPayInstallments>) {
            eventEmitter.emit(
                "CheckoutSDKModule.backgroundedCheckoutsUpdated",
                RNSerialization.encode(value, ListSerializer(ShopPayInstallmentsSummarySerializer))
            )
        }
    }

    /**
     * Runs the action only when a manager exists and otherwise logs and throws. The call inside
     * `let` returns Unit, which is never null, so the `run` branch is reached only when
     * `checkoutManager` is null and never after a successful call.
     */
    private fun ensureCheckoutManagerConfigured(action: String, function: (CheckoutManager) -> Unit) {
        checkoutManager?.let { function(it) } ?: run {
            val errorMessage =
                "CheckoutManager must be configured before performing the \"$action\" action."
            val message = IllegalStateException(errorMessage)
            Logger.error("CheckoutModule", errorMessage, message)
            throw CheckoutManagerNotConfiguredException(errorMessage)
        }
    }

    private fun ensureCheckoutRestorationFlow(function: (flow: CheckoutRestorationFlow) -> Unit) {
        // A configured manager whose `activeFlow` is null falls through to the not-configured
        // branch as well, not to InvalidFlowException.
        checkoutManager?.activeFlow?.let {
            if (it is CheckoutRestorationFlow) {
                function(it)
            } else {
                val errorMessage = "Must be in CheckoutRestorationFlow to perform this action. Current flow is $it"
                val message = IllegalStateException(errorMessage)
                Logger.error("CheckoutModule", errorMessage, message)
                throw InvalidFlowException(errorMessage)
            }
        } ?: run {
            val errorMessage = "CheckoutManager must be configured before performing the \"ensureCheckoutRestorationFlow\" action."
            val message = IllegalStateException(errorMessage)
            Logger.error("CheckoutModule", errorMessage, message)
            throw CheckoutManagerNotConfiguredException(errorMessage)
        }
    }

    private fun ensureDraftCheckoutFlow(action: String, function: (flow: DraftCheckoutFlow) -> Unit) {
        // The action name is prefixed so the not-configured error shows which guard rejected the
        // call. The wrong-flow message uses the bare action.
        val actionName = "ensureDraftCheckoutFlow - $action"
        checkoutManager?.activeFlow?.let {
            if (it is DraftCheckoutFlow) {
                function(it)
            } else {
                val errorMessage = "Must be in DraftCheckoutFlow to perform $action. Current flow is $it"
                val message = IllegalStateException(errorMessage)
                Logger.error("CheckoutModule", errorMessage, message)
                throw InvalidFlowException(errorMessage)
            }
        } ?: run {
            val errorMessage = "CheckoutManager must be configured before performing the \"$actionName\" action."
            val message = IllegalStateException(errorMessage)
            Logger.error("CheckoutModule", errorMessage, message)
            throw CheckoutManagerNotConfiguredException(errorMessage)
        }
    }

    /**
     * Fails with InvalidFlowException whenever any flow other than IdleFlow is active.
     */
    private fun ensureIdleFlow(action: String, function: (flow: IdleFlow) -> Unit) {
        checkoutManager?.activeFlow?.let {
            if (it is IdleFlow) {
                function(it)
            } else {
                val errorMessage = "Must be in IdleFlow to perform $action. Current flow is $it"
                val message = IllegalStateException(errorMessage)
                Logger.error("CheckoutModule", errorMessage, message)
                throw InvalidFlowException(errorMessage)
            }
        } ?: run {
            val errorMessage =
                "CheckoutManager must be configured before performing the \"ensureIdleFlow\" action."
            val message = IllegalStateException(errorMessage)
            Logger.error("CheckoutModule", errorMessage, message)
            throw CheckoutManagerNotConfiguredException(errorMessage)
        }
    }

    /**
     * Accepts every `PaymentFlow` subtype, including the six types named in the error message.
     */
    private fun ensurePaymentFlow(
        action: String,
        function: (flow: PaymentFlow<Payable.Target, Payable<Payable.Target>>) -> Unit
    ) {
        val actionName = "ensurePaymentFlow - $action"

        checkoutManager?.activeFlow?.let {
            // The generic arguments are erased at runtime, so only the `PaymentFlow` type itself
            // is checked. The cast to the widest arguments cannot fail here.
            if (it is PaymentFlow<*, *>) {
                @Suppress("UNCHECKED_CAST") // Cast to the most generic payment flow, but use it generically.
                function(it as PaymentFlow<Payable.Target, Payable<Payable.Target>>)
            } else {
                val errorMessage = "Must be in one `PaymentFlow` (i.e. `CheckoutFlow`, `CheckoutPaymentFlow`, `OrderPaymentFlow`, `OfflineCheckoutFlow`, `CardPresentRefundFlow`, `CheckoutInstallmentsFlow`) to perform " +
                        "$action. Current flow is `$it`"
                val message = IllegalStateException(errorMessage)
                Logger.error("CheckoutModule", errorMessage, message)
                throw InvalidFlowException(errorMessage)
            }
        } ?: run {
            val errorMessage =
                "CheckoutManager must be configured before performing the \"$actionName\" action."
            val message = IllegalStateException(errorMessage)
            Logger.error("CheckoutModule", errorMessage, message)
            throw CheckoutManagerNotConfiguredException(errorMessage)
        }
    }

    private val installmentsFlowActionName: String
        get() = "ensureCheckoutInstallmentsFlow"

    /**
     * Turns every exception thrown by `function` into a promise rejection, so no call from JS
     * fails without settling. Specific types are caught before `Exception`, so each one keeps its
     * own rejection code. Moving the generic catch earlier would report them all as "Exception".
     */
    private fun Promise.invoke(function: (promise: Promise) -> Unit) {
        val defaultErrorMessage = ""
        try {
            function(this)
        } catch (e: CheckoutException) {
            Logger.error(
                "CheckoutModule",
                "Failed to perform API call",
                e
            )
            reject("CheckoutException", e.message ?: defaultErrorMessage, e)
        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error(
                "CheckoutModule",
                "Failed to perform API call",
                e
            )
            reject("CheckoutManagerNotConfiguredException", e.message ?: defaultErrorMessage, e)
        } catch (e: SerializationException) {
            Logger.error(
                "CheckoutModule",
                "Failed to perform API call",
                e
            )
            // The serializer's own message is replaced with a fixed text. The original exception
            // is still attached as the cause.
            reject("SerializationException", "Failed during serialization / deserialization", e)
        } catch (e: InvalidFlowException) {
            Logger.error(
                "CheckoutModule",
                "Failed to perform API call",
                e
            )
            reject("InvalidFlowException", e.message ?: defaultErrorMessage, e)
        } catch (e: Exception) {
            Logger.error(
                "CheckoutModule",
                "Failed to perform API call",
                e
            )
            reject("Exception", e.message ?: defaultErrorMessage, e)
        }
    }
}
