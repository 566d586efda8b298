/*
 * Bridges React Native promise calls to one CheckoutManager and to its currently active flow. Most
 * methods read the manager, check that its active flow is the kind the action needs, decode JSON
 * arguments with RNSerialization, call the flow, and settle the promise either directly or from
 * the flow's callback. A missing manager, a wrong flow, or any exception thrown before the call
 * returns is logged and turned into a rejection whose code names the exception kind. initialize
 * builds the manager and registers listeners, while logout and release set it back to null. On
 * every active-flow change the event callbacks move from the old flow to the new one, so draft,
 * sync, restoration and payment updates reach JS as "CheckoutSDKModule.*" events.
 */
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
import com.shopify.pos.checkout.internal.queue.checkout.CreateOrderResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.ResultSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.InitializationFlow
import kotlinx.coroutines.launch
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.checkout.AccessToken
import com.shopify.pos.checkout.CheckoutOneMigratorState
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.Location
import com.shopify.pos.checkout.domain.RetailAttribution
import kotlinx.serialization.builtins.MapSerializer
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.domain.OrderInput
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.ClientPaymentAttributes


// Promise-based module methods that work on draft checkouts, payments and installments.
// Each call checks that the checkout manager is configured and the right flow is active,
// and rejects the promise with the kind of failure otherwise.

// Promise-based React Native methods that mutate or restore the draft checkout, and their error reporting.

// Draft-checkout and payment mutation methods that report their results to a React Native promise.

// React Native bridge methods that update a draft checkout, set the user,
// and start a card-present refund flow.

// React Native bridge that runs checkout actions (polling, draft sync, line item updates and
// signature upload) against the active flow and rejects the promise on failure.
internal class CheckoutModuleCommon(
    private val checkoutManagerProvider: (CheckoutManagerConfig) -> CheckoutManager,
    eventEmitterProvider: () -> DeviceEventManagerModule.RCTDeviceEventEmitter,
    private val fileSystem: FileSystem
) : CheckoutModule {
    /**
     * The single manager this module drives. It stays null until initialize assigns it, and it is
     * set back to null by release and by the logout completion. Most promise methods read it first
     * and reject when it is null. initialize refuses to run while it is non-null, so a module
     * instance never holds two managers at once.
     */
    private var checkoutManager: CheckoutManager? = null

    /**
     * A scope on the Default dispatcher. initialize launches the backgrounded-installments
     * collection in it, so that collection runs off the calling thread and outside the try blocks
     * of the bridge methods.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * The emitter is lazy, so the provider is first called when the first event is emitted, not
     * when the module is constructed. Every event callback below goes through this one emitter
     * instance.
     */
    private val eventEmitter by lazy { eventEmitterProvider() }

    /**
     * This is kept as a field rather than written inline because the active-flow listener must
     * pass the very same function instance to add and later to remove. A freshly written lambda
     * would not be equal to the registered one, and the removal would then match nothing. Each
     * restoration state is sent to JS as a JSON string.
     */
    private val onCheckoutRestorationFlowStateUpdated = { newState: CheckoutRestorationFlowState ->
        eventEmitter.emit(
            "CheckoutSDKModule.checkoutRestorationStateUpdated",
            RNSerialization.encodeToString(newState, CheckoutRestorationFlowState.serializer())
        )
    }
    /**
     * The whole DraftCheckout is encoded on every change, so JS receives a full snapshot of the
     * draft with each event rather than only the changed fields.
     */
    private val onDraftCheckoutUpdateCallback = { draftCheckout: DraftCheckout ->
        eventEmitter.emit(
            "CheckoutSDKModule.draftCheckoutUpdated",
            RNSerialization.encodeToString(draftCheckout, DraftCheckout.serializer())
        )
    }
    /**
     * One instance is shared by all six payment-flow kinds in the listener below. The state's type
     * arguments are star-projected, so the custom PaymentFlowStateSerializer encodes whichever
     * concrete state arrives. The same serializer is used by getPaymentFlowState, so the event and
     * the getter produce one format.
     */
    private val onPaymentFlowStateUpdateCallback = { newState: PaymentFlowState<*, *> ->
        val stateString = RNSerialization.encodeToString(newState, PaymentFlowStateSerializer)
        eventEmitter.emit("CheckoutSDKModule.paymentFlowStateUpdated", stateString)
    }
    /**
     * This callback is registered on the manager itself in initialize, not on a flow.
     * Order-created results are therefore emitted no matter which flow is active when they arrive.
     */
    private val onCreateOrderResultCallback = { result: CreateOrderResult ->
        eventEmitter.emit(
            "CheckoutSDKModule.orderCreated",
            RNSerialization.encodeToString(result, CreateOrderResult.serializer())
        )
    }
    /**
     * The event is emitted with a null payload, so JS learns only that the removal happened and
     * receives no details about it.
     */
    private val onC1ClassicDiscountsRemovedCallback = { ->
        eventEmitter.emit(
            "CheckoutSDKModule.C1ClassicDiscountsRemoved",
            null
        )
    }

    /**
     * This is added next to the draft-update callback whenever a DraftCheckoutFlow becomes active.
     * As a result, the outcome of every sync of that draft reaches JS as an event, including syncs
     * that the mutation methods start with an empty callback and do not report through their
     * promise.
     */
    private val onSyncResultCallback = { syncResult: SyncResult ->
        eventEmitter.emit("CheckoutSDKModule.syncResult", RNSerialization.encodeToString(syncResult, SyncResult.serializer()))
    }

    /**
     * Registered with the manager in initialize and called on each flow switch. It first detaches
     * this module's listeners from the old flow, then attaches them to the new one, and finally
     * emits the new flow encoded with FlowSerializer. Flow kinds matched by neither when, such as
     * IdleFlow or InitializationFlow, get no listener but still produce the activeFlowChanged
     * event. When oldFlow is null, nothing is removed.
     */
    private val onActiveFlowChangeCallback: (newFlow: Flow, oldFlow: Flow?) -> Unit =
        { newFlow: Flow, oldFlow: Flow? ->
            // Teardown the listeners of the previous flow, if it was one we knew about.
            when(oldFlow) {
                is CheckoutRestorationFlow -> {
                    // Removing the field instance detaches exactly the callback that was added
                    // when this flow became active. If it stayed attached, events from a flow that
                    // is no longer active would keep reaching JS.
                    oldFlow.removeFlowStateUpdateCallback(onCheckoutRestorationFlowStateUpdated)
                }
                is DraftCheckoutFlow -> {
                    // Both draft listeners are removed together because the matching branch below
                    // adds both together. Dropping only one of them would leave stale events from
                    // the old draft.
                    oldFlow.removeCheckoutUpdateCallback(onDraftCheckoutUpdateCallback)
                    oldFlow.removeSyncResultCallback(onSyncResultCallback)
                }
                is CheckoutFlow -> {
                    // Each payment-flow kind has its own branch because the remove call is made
                    // through each concrete type. Every one of these branches removes the same
                    // shared payment-state callback.
                    oldFlow.removeFlowStateUpdateCallback(onPaymentFlowStateUpdateCallback)
                }
                is CheckoutPaymentFlow -> {
                    // This branch is the same as the CheckoutFlow one, for CheckoutPaymentFlow.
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
                    // Adding happens only after removal from the old flow, so through this path
                    // one callback instance is not left attached to both the previous flow and the
                    // new one.
                    newFlow.addFlowStateUpdateCallback(onCheckoutRestorationFlowStateUpdated)
                }
                is DraftCheckoutFlow -> {
                    // A new draft flow gets both the snapshot callback and the sync-result
                    // callback. The two are paired with the two removals above.
                    newFlow.addCheckoutUpdateCallback(onDraftCheckoutUpdateCallback)
                    newFlow.addSyncResultCallback(onSyncResultCallback)
                }
                is CheckoutFlow -> {
                    // All six payment branches attach the one shared callback. JS therefore
                    // listens on a single event name for payment state, whichever payment flow is
                    // running.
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

    /**
     * This public FlowCollector turns each emitted list of backgrounded installments checkouts
     * into one JSON array event. initialize launches a BackgroundedInstallmentsCollector and hands
     * it this module as an argument. Because emit is a suspend function, it runs in the coroutine
     * that collects, not on the bridge caller's thread.
     */
    val backgroundedInstallmentsCheckoutsObserver = object : FlowCollector<List<ShopPayInstallments>> {
        // A value is sent for every emission, including an empty list, which is encoded as an
        // empty JSON array. The list is encoded with a ListSerializer built around the
        // ShopPayInstallments serializer.
        override suspend fun emit(value: List<ShopPayInstallments>) {
            eventEmitter.emit(
                "CheckoutSDKModule.backgroundedCheckoutsUpdated",
                with(RNSerialization) { value.encode(ListSerializer(ShopPayInstallments.serializer())) }
            )
        }
    }

    /**
     * Runs function with the manager as its receiver. If there is no manager, it logs and throws
     * CheckoutManagerNotConfiguredException with a message that names the action. For example, the
     * action "setAuthToken" produces a message ending in the "setAuthToken" action. The
     * IllegalStateException built here is passed only to the logger for a stack trace and is never
     * thrown.
     */
    private fun ensureCheckoutManagerConfigured(action: String, function: CheckoutManager.() -> Unit) {
        // let returns the Unit result of function, which is not null. The run branch is therefore
        // reached only when the manager itself is null.
        checkoutManager?.let { function(it) } ?: run {
            val errorMessage =
                "CheckoutManager must be configured before performing the \"$action\" action."
            val message = IllegalStateException(errorMessage)
            Logger.error("CheckoutModule", errorMessage, message)
            throw CheckoutManagerNotConfiguredException(errorMessage)
        }
    }

    /**
     * This guard separates two failure kinds. With no manager, it throws
     * CheckoutManagerNotConfiguredException. With a manager whose active flow is some other kind,
     * it throws InvalidFlowException, and the current flow appears in the message. Callers map
     * these two kinds to different rejection codes.
     */
    private fun ensureCheckoutRestorationFlow(function: (flow: CheckoutRestorationFlow) -> Unit) {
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
            // This guard takes no action parameter, so its not-configured message uses a fixed
            // label.
            val errorMessage = "CheckoutManager must be configured before performing the \"ensureCheckoutRestorationFlow\" action."
            val message = IllegalStateException(errorMessage)
            Logger.error("CheckoutModule", errorMessage, message)
            throw CheckoutManagerNotConfiguredException(errorMessage)
        }
    }

    /**
     * The same guard for DraftCheckoutFlow, except that function runs with the flow as its
     * receiver. Unqualified calls inside the caller's lambda, such as setAutoFulfill or sync,
     * therefore resolve to the flow's members. Only the not-configured message carries the
     * "ensureDraftCheckoutFlow - " prefix; the wrong-flow message uses the bare action.
     */
    private fun ensureDraftCheckoutFlow(action: String, function: DraftCheckoutFlow.() -> Unit) {
        // For example, the action "mutateDraftCheckout" becomes "ensureDraftCheckoutFlow -
        // mutateDraftCheckout" in the not-configured message.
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
     * The IdleFlow guard. Unlike the draft guard, it passes the flow as an ordinary argument
     * rather than as a receiver, and its not-configured message uses a fixed label.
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
     * Accepts any PaymentFlow and hands it to function typed with the widest target and payable
     * types. One lambda can then call shared PaymentFlow members whichever concrete payment flow
     * is active.
     */
    private fun ensurePaymentFlow(
        action: String,
        function: PaymentFlow<Payable.Target, Payable<Payable.Target>>.() -> Unit
    ) {
        val actionName = "ensurePaymentFlow - $action"

        checkoutManager?.activeFlow?.let {
            // At runtime the is-check can test only the erased class. That is why the check uses a
            // star projection and the next line needs an unchecked cast.
            if (it is PaymentFlow<*, *>) {
                @Suppress("UNCHECKED_CAST") // Cast to the most generic payment flow, but use it generically.
                function(it as PaymentFlow<Payable.Target, Payable<Payable.Target>>)
            } else {
                // The list of six flow names in this message is fixed text. It is not derived from
                // which classes actually implement PaymentFlow.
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

    /**
     * A computed getter that returns a constant label. The installments methods use it in their
     * not-configured messages.
     */
    private val installmentsFlowActionName: String
        get() = "ensureCheckoutInstallmentsFlow"

    /**
     * Lets a caller write promise { p -> ... } so that any exception the body throws synchronously
     * rejects the promise. Catch order matters: the specific types are tried first and Exception
     * last. Each known kind therefore gets its own code, and anything else gets the code
     * "Exception".
     */
    private fun Promise.invoke(function: (promise: Promise) -> Unit) {
        // This empty string stands in when an exception has no message, so reject is always given
        // a non-null message.
        val defaultErrorMessage = ""
        try {
            function(this)
        } catch (e: CheckoutException) {
            Logger.error(
                "CheckoutModule",
                "Failed to perform API call",
                e
            )
            // The rejection code is the exception kind, not the wrapped checkout error. The error
            // detail travels only in the message and the cause.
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
            // The library's own message is replaced by fixed text here. The original exception is
            // still passed as the cause, so its details stay available.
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
            // This last handler catches everything else, including runtime errors such as
            // NumberFormatException from parsing numeric strings.
            reject("Exception", e.message ?: defaultErrorMessage, e)
        }
    }

    /**
     * The shared body for draft mutations. It checks the manager and the flow, runs block on the
     * DraftCheckoutFlow, and, when sync is true, starts a sync with an empty callback. That sync
     * starts as soon as block returns, which may be before any callback that block handed to the
     * flow has run. Its result reaches JS only through the syncResult event.
     */
    private fun mutateDraftCheckout(
        sync: Boolean,
        block: (DraftCheckoutFlow) -> Unit
    ) {
        // ::mutateDraftCheckout.name is the function's own name, so the label becomes
        // "ensureDraftCheckoutFlow - mutateDraftCheckout".
        val errorMessage = "ensureDraftCheckoutFlow - " + ::mutateDraftCheckout.name
        checkoutManager?.also { checkoutManager ->
            val flow = checkoutManager.activeFlow
            // The check is negated so that, once it passes, flow is smart-cast to
            // DraftCheckoutFlow for block and sync.
            if (flow !is DraftCheckoutFlow) {
                val message = "Must be in DraftCheckoutFlow to perform ${::mutateDraftCheckout.name}. Current flow is $flow"
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw InvalidFlowException(
                    message
                )
            }
            // Exceptions thrown by block, such as decoding failures, propagate to the caller's
            // catch blocks. In that case the sync below is never started.
            block(flow)
            if (sync) {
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
        result: kotlin.Result<T>,
        block: (code: String, message: String, throwable: Throwable) -> Unit
    ): kotlin.Result<T> {
        // Does nothing when the result is a success and returns the same result, so the caller can
        // chain onSuccess. For a CheckoutException, the code is the serial name of the wrapped
        // error's class, and the inner error is what gets logged. For any other throwable, the
        // code is the class's simple name.
        result.exceptionOrNull()?.let { error ->
            val code = if (error is CheckoutException) {
                Logger.error("CheckoutModule", "Failed to perform action due to Checkout Error: ${error.message}", error.error)
                // The serializer is looked up from the runtime class, which is why this function
                // opts in to the internal serialization API. The code is the serial name in that
                // serializer's descriptor.
                error.error::class.serializer().descriptor.serialName
            } else {
                Logger.error("CheckoutModule", "Failed to perform action due to: ${error.message}", error)
                // simpleName is null for anonymous classes, and toString then turns it into the
                // text "null". For example, an IllegalStateException produces the code
                // "IllegalStateException".
                error::class.simpleName.toString()
            }
            // A missing message is sent as an empty string. The throwable itself is passed along
            // as the cause.
            block(code, error.message ?: "", error)
        }
        return result
    }


    /**
     * This method only ever resolves the promise. The JSON it sends holds either the success or
     * the CheckoutError, so a failed draft mutation arrives in JS as a resolved value whose
     * contents must be inspected. Callers pass it as the callback of most flow mutations.
     */
    private fun resolveUpdateCheckoutResult(
        promise: Promise,
        result: com.shopify.pos.checkout.Result<Unit, CheckoutError>
    ) {
        // The ResultSerializer is built from Unit's serializer for the success side and
        // CheckoutError's serializer for the failure side.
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
     * Resolves true once the flow's abort callback runs. Exceptions thrown before abort returns
     * are mapped by the catch blocks below. If the flow runs the callback later, anything thrown
     * inside it is outside this try.
     */
    override fun abortPaymentFlow(promise: Promise) {
        try {
            // This label appears only in the not-configured message.
            val errorMessage = "ensurePaymentFlow - " + "abortPayment"
            checkoutManager?.also { checkoutManager ->
                when (val flow = checkoutManager.activeFlow) {
                    is PaymentFlow<*, *> -> flow.abort { promise.resolve(true) }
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
            // As in Promise.invoke, a serialization failure is reported with fixed text and keeps
            // the original exception as the cause.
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
     * Aborts the restoration flow and resolves true from the abort callback. The label is fixed
     * because this action exists only for restoration.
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
     * The line item is decoded inside the mutation block, so bad JSON throws only after the
     * manager and flow checks pass and is then rejected as SerializationException. The add
     * callback settles the promise with the serialized Result. When sync is true, a sync is
     * started right after the add call returns.
     */
    override fun addLineItem(lineItemJson: String, variantId: String?, sync: Boolean, promise: Promise) {
        try {
            mutateDraftCheckout(sync) {
                val lineItem = RNSerialization.decodeFromString(lineItemJson, CheckoutLineItem.serializer())
                // variantId may be null and is passed through unchanged.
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
     * Requires any PaymentFlow. It decodes the Payment, logs it at info level, and resolves true
     * when the flow's callback runs. Nothing the flow reports is forwarded to JS.
     */
    override fun addPayment(paymentJson: String, promise: Promise) {
        try {
            val errorMessage = "ensurePaymentFlow - " + ::addPayment.name
            checkoutManager?.also { checkoutManager ->
                when (val flow = checkoutManager.activeFlow) {
                    is PaymentFlow<*, *> -> {
                        val payment = RNSerialization.decodeFromString(paymentJson, Payment.serializer())
                        // The decoded payment appears in the info log through its string form.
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
     * Works only in a CheckoutInstallmentsFlow. backgroundCheckout is called without a callback,
     * so the promise resolves true as soon as the call returns.
     */
    override fun backgroundCurrentCheckout(promise: Promise) {
        try {
            // The installments label names the guard, not this method.
            val errorMessage = installmentsFlowActionName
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


    /**
     * Replaces the draft with the decoded one and then syncs it. A mutation error resolves the
     * promise with the serialized Result. On success, the promise waits for the sync and then
     * resolves true or rejects with the code "CheckoutError". JS therefore receives a JSON string
     * on one path and true on the other.
     */
    override fun bulkUpdateDraftCheckout(
        newDraftCheckoutJson: String,
        defaultFulfillmentType: String,
        locationId: String?,
        promise: Promise,
    ) {
        // This label appears only in the not-configured message below.
        val actionName = "ensureDraftCheckoutFlow - " + "bulkUpdateDraftCheckout"
        try {
            // apply returns the manager itself, which is never null, so the run branch is reached
            // only when there is no manager. Inside the block, activeFlow is the manager's
            // property.
            checkoutManager?.apply {
                val flow = activeFlow
                if (flow is DraftCheckoutFlow) {
                    // The flow receives the decoded draft, the fulfillment type parsed from its
                    // string, and the optional location id exactly as given.
                    flow.bulkUpdateDraftCheckout(
                        RNSerialization.decodeFromString(
                            newDraftCheckoutJson,
                            DraftCheckout.serializer(),
                        ),
                        FulfillmentType.fromString(defaultFulfillmentType),
                        locationId,
                    ) { result ->
                        if (result is Result.Error) {
                            // The promise is settled here with the error result, and no sync is
                            // started on this path.
                            resolveUpdateCheckoutResult(promise, result)
                        }

                        // Wrap up updating & syncing checkout
                        if (result is Result.Success) {
                            // Syncing starts only after a successful update, so the sync runs on
                            // the replaced draft. A sync failure message is the error's string
                            // form, and no cause is passed.
                            flow.sync { syncResult ->
                                when (syncResult) {
                                    is SyncResult.Success -> promise.resolve(true)
                                    is SyncResult.Failure -> promise.reject("CheckoutError", syncResult.error.toString())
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


    /**
     * Cancels the draft. Success resolves true. An Error rejects with the code "CheckoutError",
     * the error's string form as the message, and no cause.
     */
    override fun cancelDraftCheckout(promise: Promise) {
        val actionName = "ensureDraftCheckoutFlow - " + "cancelDraft"
        try {
            checkoutManager?.apply {
                val flow = activeFlow
                if (flow is DraftCheckoutFlow) {
                    // The cancel result is handled only inside this callback; the method returns
                    // before it runs if the flow answers asynchronously.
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


    /**
     * Clears the draft. receiptNumber arrives as a string and is parsed to Long here: "1042"
     * becomes 1042L, while "R-1042" throws NumberFormatException and is rejected with the code
     * "Exception". note is passed before the fulfillment type, which differs from this method's
     * parameter order.
     */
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
                    // The clear callback settles the promise through resolveUpdateCheckoutResult,
                    // so a failed clear also arrives as a resolved value.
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


    /**
     * Hands the promise to a CompletePaymentFlowPromiseResolver. This method never resolves it
     * itself; it only rejects when the guard checks or the call throw.
     */
    override fun completePaymentFlow(promise: Promise) {
        val actionName = "ensurePaymentFlow - " + "completePayment"
        try {
            checkoutManager?.apply {
                val flow = activeFlow
                if (flow is PaymentFlow<*, *>) {
                    // complete is reached for every PaymentFlow kind through the star-projected
                    // type.
                    flow.complete(CompletePaymentFlowPromiseResolver(promise))
                } else {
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


    /**
     * The opt-in is needed for the runtime serializer lookup in the failure branch below.
     */
    @OptIn(InternalSerializationApi::class)
    override fun createInstallmentsPaymentURL(promise: Promise) {
        try {
            val actionName = installmentsFlowActionName
            checkoutManager?.apply {
                val flow = activeFlow
                // The negated check throws for any other flow, so from here on flow is smart-cast
                // to CheckoutInstallmentsFlow.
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
                // On success, the callback resolves with the result's value. On failure, it maps
                // the error to a code in the same way onFailureReject does. exceptionOrNull is
                // non-null only for a failure, so each callback call runs either resolve or
                // reject, never both.
                flow.createOrUpdateDraftOrder { result ->
                    if (result.isSuccess) {
                        // A success carrying a null value resolves the promise with null.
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
                                    // For example, a CheckoutException is rejected with the serial
                                    // name of its inner error's class, not with
                                    // "CheckoutException".
                                    e.error::class.serializer().descriptor.serialName
                                }
                                else -> {
                                    Logger.error(
                                        "CheckoutModule",
                                        "Failed to perform action due to: ${e.message}",
                                        e,
                                    )
                                    e::class.simpleName.toString()
                                }
                            }
                        // The message falls back to an empty string, and the failure is passed as
                        // the cause.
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


    /**
     * cancelDraftOrder is called without a callback, so the promise resolves true as soon as it
     * returns. Anything the cancellation reports afterwards does not reach this promise.
     */
    override fun deleteCurrentInstallmentsPayment(promise: Promise) {
        try {
            val actionName = installmentsFlowActionName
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

                // Runs only after the installments check has passed.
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

    /**
     * Needs only a manager; no active-flow check is made. orderName is passed as given, and the
     * promise goes to a FetchOfflineOrderPaymentsPromiseResolver. This method rejects only when
     * there is no manager or the call throws.
     */
    override fun fetchOfflineOrderPayments(
        orderName: String,
        promise: Promise
    ) {
        val tag = "CheckoutModule"
        val functionName = "fetchOfflineOrderPayments"
        try {
            // The elvis branch handles a missing manager by throwing, which the catch blocks below
            // turn into a rejection.
            checkoutManager?.fetchOfflineOrderPayments(orderName, FetchOfflineOrderPaymentsPromiseResolver(promise)) ?: run {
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
     * Like the offline-payments fetch, this reads from the manager whatever flow is active. A
     * FetchUnsyncedCheckoutsPromiseResolver receives the promise.
     */
    override fun fetchUnsyncedCheckouts(
        promise: Promise
    ) {
        val tag = "CheckoutModule"
        val functionName = "fetchUnsyncedCheckouts"
        try {
            checkoutManager?.fetchUnsyncedCheckouts(FetchUnsyncedCheckoutsPromiseResolver(promise)) ?: run {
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
     * Reads the restoration state once, synchronously, and resolves with it encoded as JSON. Later
     * changes reach JS through the restoration event instead.
     */
    override fun getCheckoutRestorationFlowState(
        promise: Promise
    ) {
        val tag = "CheckoutModule"
        val functionName = "ensureCheckoutRestorationFlow"
        try {
            (checkoutManager?.let { manager ->
                val activeFlow = manager.activeFlow
                // The let yields the restoration flow or throws. Its result is null only when
                // there is no manager, and only that case selects the run branch below.
                if (activeFlow is CheckoutRestorationFlow) {
                    activeFlow
                } else {
                    val message = "Must be in CheckoutRestorationFlow to perform this action. Current flow is $activeFlow"
                    Logger.error(tag, message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }
            })?.run {
                // currentState is reached through run's receiver, the restoration flow. It is
                // encoded with the same serializer the restoration event uses.
                promise.resolve(
                    with(RNSerialization) { currentState.encode(
                        CheckoutRestorationFlowState.serializer()
                    ) }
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
        // The tag and label are locals here, so each message names this getter rather than the
        // shared helpers.
        val tag = "CheckoutModule"
        val functionName = "ensureDraftCheckoutFlow - getCurrentDraft"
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
                // The snapshot is taken when the call runs. It has the same JSON shape as the
                // draftCheckoutUpdated event payload.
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


    /**
     * Fetches shipping rates for one delivery group of the draft. The id is passed as the flow's
     * handle, and a GetDeliveryGroupShippingRatesPromiseResolver receives the promise.
     */
    override fun getDeliveryGroupShippingRates(
        deliveryGroupId: String,
        promise: Promise
    ) {
        val tag = "CheckoutModule"
        val functionName = "ensureDraftCheckoutFlow - getDeliveryGroupShippingRates"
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
                // Inside run, the flow is the receiver, and the named arguments handle and
                // callback bind this call to the flow's method rather than to this module's method
                // of the same name.
                getDeliveryGroupShippingRates(
                    handle = deliveryGroupId,
                    callback = GetDeliveryGroupShippingRatesPromiseResolver(promise)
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
     * Resolves with the draft flow's current state encoded by the DraftCheckoutFlowState
     * serializer. The read is synchronous.
     */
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
                // Only the state object is encoded, not the draft itself.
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
        // With no manager, nothing is called and the promise is never settled, so JS waits on it
        // indefinitely.
        checkoutManager?.getIsCheckoutOneSupported { supported ->
            val tag = "CheckoutModule"
            // Only promise.resolve runs inside this try, so these handlers see only failures
            // raised by resolve itself.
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
     * This is the name under which the module is exposed. The event names emitted above share it
     * as their prefix.
     */
    override fun getName(): String = "CheckoutSDKModule"


    /**
     * Get the current state of the active [PaymentFlow].
     */
    override fun getPaymentFlowState(
        promise: Promise
    ) {
        // Accepts any PaymentFlow. It resolves with the current state encoded by
        // PaymentFlowStateSerializer, in the same format as the paymentFlowStateUpdated event.
        val tag = "CheckoutModule"
        val functionName = "ensurePaymentFlow - getPaymentFlowState"
        try {
            (checkoutManager?.let { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow is PaymentFlow<*, *>) {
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
                promise.resolve(
                    RNSerialization.encodeToString(
                        currentState,
                        PaymentFlowStateSerializer
                    )
                )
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
     * Requires a draft flow. After the two early checks, activeFlow is a DraftCheckoutFlow, and a
     * GetShippingRatesPromiseResolver receives the promise.
     */
    override fun getShippingRates(promise: Promise) {
        try {
            val action = "ensureDraftCheckoutFlow - getShippingRates"
            // Copying the field into a local lets the null check and the type check smart-cast it.
            // The field is a mutable property, so it cannot be smart-cast directly.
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
            activeFlow.getShippingRates(GetShippingRatesPromiseResolver(promise))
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
     * Creates and wires the manager. The steps are: decode the config, refuse if a manager already
     * exists, build the manager, register the three manager callbacks, launch the installments
     * collector, and start the initialization flow with a resolver that receives the promise.
     */
    override fun initialize(configJson: String, promise: Promise) {
        try {
            // Decoding happens before the existing-manager check, so a malformed config is
            // rejected as SerializationException even when a manager is already set.
            val checkoutManagerConfig = RNSerialization.decodeFromString(
                configJson,
                CheckoutManagerConfig.serializer()
            )

            // A second initialize without a logout or release in between fails here with a
            // CheckoutException (code "CheckoutException"), and the existing manager is left
            // untouched.
            if (checkoutManager != null) {
                throw CheckoutException(CheckoutError.Unknown("Failed to initialize CheckoutManager, already initialized"))
            }

            // The injected provider builds the manager from the decoded config. The field is
            // assigned before any callback is registered.
            checkoutManager = checkoutManagerProvider(checkoutManagerConfig)
            checkoutManager?.let {
                // The callbacks are registered before initialization starts, so the first switch
                // away from the initialization flow is already observed and the next flow receives
                // its listeners.
                it.addOnActiveFlowChangeCallback(onActiveFlowChangeCallback)
                it.addOnCreateOrderResultCallback(onCreateOrderResultCallback)
                it.addOnC1ClassicDiscountsRemovedCallback(onC1ClassicDiscountsRemovedCallback)
                // The collector is given the manager and this module and runs in the Default
                // scope. Exceptions raised inside the launched coroutine go to the scope, not to
                // this try.
                scope.launch { BackgroundedInstallmentsCollector(it, this@CheckoutModuleCommon).collect() }
                // The cast expects a new manager to start in InitializationFlow. Otherwise it
                // throws ClassCastException, which is rejected with the code "Exception" while the
                // manager stays assigned.
                val initializationFlow = it.activeFlow as InitializationFlow
                initializationFlow.initialize(InitializeNextFlowPromiseResolver(promise))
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
     * Logs out through the manager. The field is cleared only inside the logout callback, so until
     * that callback runs, other methods still find the manager and initialize still refuses to
     * run.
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
                // Clearing the field makes a later initialize possible. It happens before the
                // promise resolves, so JS sees the module as unconfigured once the promise
                // settles.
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


    /**
     * Does nothing without a manager, and no promise is involved, so a pause before initialize is
     * silently ignored.
     */
    override fun pause() {
        checkoutManager?.let {
            Logger.info("CheckoutModule", "Pausing CheckoutManager")
            it.pause()
        }
    }


    /**
     * Releases the manager and drops the reference in one synchronous step. Unlike logout, nothing
     * waits for a callback before the field becomes null.
     */
    override fun release() {
        checkoutManager?.release()
        checkoutManager = null
    }


    /**
     * Requires a draft flow and passes allLineItems through. A RemoveAllDiscountsSyncStarter
     * receives both the flow and the promise, so this method does not settle the promise on
     * success.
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
            activeFlow.removeAllDiscounts(allLineItems, RemoveAllDiscountsSyncStarter(activeFlow, promise))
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
     * The discount code is passed as given. A RemoveCodeDiscountCallback receives the flow and the
     * promise.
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


    /**
     * Removes a line item's custom discount. The label says mutateDraftCheckout although this
     * method performs its own checks. When performSync is true, the sync uses
     * MutateDraftCheckoutCallback rather than an empty callback.
     */
    override fun removeCustomLineItemDiscount(lineItemJson: String, performSync: Boolean, promise: Promise) {
        try {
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
            // The line item is decoded as an argument, so bad JSON throws before the flow is
            // called.
            activeFlow.removeCustomLineItemDiscount(
                item = RNSerialization.decodeFromString(lineItemJson, CheckoutLineItem.serializer())
            ) { result ->
                resolveUpdateCheckoutResult(promise, result)
            }

            if (performSync) {
                activeFlow.sync(MutateDraftCheckoutCallback)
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
     * Parses the string with UUID.fromString and removes that item. When shouldSync is true, a
     * sync with an empty callback starts right after removeLineItem returns.
     */
    override fun removeLineItem(uuid: String, shouldSync: Boolean, promise: Promise) {
        // The reason text fills both the wrong-flow and the not-configured messages.
        val reason = "mutateDraftCheckout"
        try {
            val action = "ensureDraftCheckoutFlow - $reason"
            checkoutManager?.also { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val msg = "Must be in DraftCheckoutFlow to perform $reason. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                    throw InvalidFlowException(msg)
                }
                val flow = activeFlow
                flow.removeLineItem(UUID.fromString(uuid)) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                if (shouldSync) {
                    flow.sync { }
                }
            } ?: run {
                val msg = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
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


    /**
     * Expects a JSON array of strings, for example ["gift","rush"], which is decoded into a list
     * of attribute names before it is handed to the flow.
     */
    override fun removeNoteAttributes(noteAttributesJson: String, shouldSync: Boolean, promise: Promise) {
        val reason = "mutateDraftCheckout"
        try {
            val action = "ensureDraftCheckoutFlow - $reason"
            checkoutManager?.also { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val msg = "Must be in DraftCheckoutFlow to perform $reason. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                    throw InvalidFlowException(msg)
                }
                val flow = activeFlow
                // A decoding failure here stops the method before the flow is touched and is
                // rejected as SerializationException.
                val decodedNoteList = RNSerialization.decodeFromString(noteAttributesJson, ListSerializer(String.serializer()))
                flow.removeNoteAttributes(decodedNoteList) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                if (shouldSync) {
                    flow.sync { }
                }
            } ?: run {
                val msg = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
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


    /**
     * Takes no payload. The flow's callback settles the promise with the serialized Result, and
     * shouldSync optionally starts a sync afterwards.
     */
    override fun removeOnlineOnlyFeatures(shouldSync: Boolean, promise: Promise) {
        val reason = "mutateDraftCheckout"
        try {
            val action = "ensureDraftCheckoutFlow - $reason"
            checkoutManager?.also { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val msg = "Must be in DraftCheckoutFlow to perform $reason. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                    throw InvalidFlowException(msg)
                }
                val flow = activeFlow
                flow.removeOnlineOnlyFeatures() { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                if (shouldSync) {
                    flow.sync { }
                }
            } ?: run {
                val msg = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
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


    /**
     * Resets the draft with no sync option. A ResetDraftCheckoutCallback receives the promise.
     */
    override fun resetDraftCheckout(promise: Promise) {
        val reason = "resetDraftCheckout"
        try {
            val action = "ensureDraftCheckoutFlow - $reason"
            checkoutManager?.also { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val msg = "Must be in DraftCheckoutFlow to perform $reason. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                    throw InvalidFlowException(msg)
                }
                activeFlow.resetDraftCheckout(ResetDraftCheckoutCallback(promise))
            } ?: run {
                val msg = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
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


    /**
     * Restores a backgrounded checkout by id. From IdleFlow the restore runs directly. From a
     * DraftCheckoutFlow with an empty cart, the draft is cancelled first. Any other flow, or a
     * draft with items, is rejected as InvalidFlowException.
     */
    override fun restoreBackgroundedCheckout(checkoutId: String, promise: Promise) {
        val reason = "ensureRestoreBackgroundedCheckout"
        try {
            // The restore step is defined once so that both paths can use it: called directly from
            // an idle flow, or passed to the cancel callback after an empty draft is dropped.
            val restoreCheckout: (IdleFlow) -> Unit = { idleFlow ->
                idleFlow.restoreBackgroundedCheckout(checkoutId) { result ->
                    onFailureReject(result) { code, message, error -> promise.reject(code, message, error) }
                        .onSuccess { promise.resolve(it) }
                }
            }

            checkoutManager?.also { manager ->
                Logger.info("CheckoutModule", "Trying to restore backgrounded checkout: $checkoutId")
                when (val activeFlow = manager.activeFlow) {
                    is DraftCheckoutFlow -> {
                        // A draft with items throws with the short message
                        // "DraftCheckoutWithDirtyCart". It is not logged here, but the
                        // InvalidFlowException handler below logs it, and JS receives it as the
                        // rejection message.
                        if (!activeFlow.isCartEmpty()) throw InvalidFlowException("DraftCheckoutWithDirtyCart")

                        // Leave the empty draft first, then restore from the resulting idle flow
                        activeFlow.cancel(RestoreBackgroundedCheckoutCallback(restoreCheckout, promise))
                    }

                    is IdleFlow -> {
                        // From idle, the restore runs immediately with the checked flow.
                        restoreCheckout(activeFlow)
                    }

                    else -> {
                        val msg =
                            "Must be in IdleFlow or a cancellable DraftCheckoutFlow to perform restore a backgrounded checkout. Current flow is $activeFlow"
                        Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                        throw InvalidFlowException(msg)
                    }
                }
            } ?: run {
                val msg = "CheckoutManager must be configured before performing the \"$reason\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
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


    /**
     * Starts the restoration and resolves with null when the restore callback runs. Whatever the
     * callback receives is not forwarded to JS.
     */
    override fun restoreCheckoutFlow(promise: Promise) {
        val reason = "ensureCheckoutRestorationFlow"
        try {
            checkoutManager?.also { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow !is CheckoutRestorationFlow) {
                    val msg = "Must be in CheckoutRestorationFlow to perform this action. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                    throw InvalidFlowException(msg)
                }
                val restorationFlow = activeFlow
                // The restore is called on the flow that was just checked.
                restorationFlow.restore { promise.resolve(null) }
            } ?: run {
                val msg = "CheckoutManager must be configured before performing the \"$reason\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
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


    /**
     * Like pause, this silently does nothing before initialize and settles no promise.
     */
    override fun resume() {
        checkoutManager?.also { manager ->
            Logger.info("CheckoutModule", "Resuming CheckoutManager")
            manager.resume()
        }
    }

    // region DraftCheckoutFlow
    override fun setAllowAutomaticDiscounts(
        allow: Boolean,
        sync: Boolean,
        promise: Promise
    ) {
        // Uses ensureDraftCheckoutFlow, so the lambda runs with the draft flow as its receiver.
        // Any exception thrown inside the lambda, including the guard's own exceptions, reaches
        // the catch blocks of this method.
        try {
            ensureDraftCheckoutFlow("mutateDraftCheckout") {
                // The call resolves to the flow's two-argument setAllowAutomaticDiscounts, not to
                // this module's three-argument override, because the flow is the innermost
                // receiver.
                setAllowAutomaticDiscounts(allow) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }
                if (sync) {
                    // sync here is the flow's method. Its result is dropped, and JS sees it only
                    // through the syncResult event.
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


    override fun setAllowOverselling(
        allow: Boolean,
        sync: Boolean,
        promise: Promise
    ) {
        try {
            ensureDraftCheckoutFlow("mutateDraftCheckout") {
                // The flow's method is named setAllowOversell. Unlike the automatic-discounts
                // case, this name does not match the bridge method.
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
            // Needs a manager but no particular flow, so the token can be updated while any flow
            // is active.
            ensureCheckoutManagerConfigured("setAuthToken") {
                // An AccessToken is built from the raw token and the persistence flag. The promise
                // resolves true right after updateAccessToken returns.
                updateAccessToken(
                    AccessToken(
                        token,
                        isPersistent,
                    )
                )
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
            ensureDraftCheckoutFlow("mutateDraftCheckout") {
                // Inside the draft guard, this call resolves to the flow's setAutoFulfill, and its
                // callback settles the promise.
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
        // No promise is involved, and nothing happens without a manager. The string is converted
        // through the CheckoutOneMigratorState companion's toMigratorState, and any exception from
        // that conversion propagates to the caller.
        this.checkoutManager?.setCheckoutOneMigratorState(with(CheckoutOneMigratorState) { state.toMigratorState() })
    }


    override fun setCustomer(
        customer: String?,
        sync: Boolean,
        promise: Promise
    ) {
        try {
            ensureDraftCheckoutFlow("mutateDraftCheckout") {
                // A null customer string passes null to the flow. Otherwise the string is decoded
                // as CustomerInfo before the flow is called.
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
            // Runs through the generic payment guard. A RetryLastPaymentCallback receives the
            // promise.
            ensurePaymentFlow("retryLastPayment") {
                retryLastPayment(RetryLastPaymentCallback(promise))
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


    override fun setDeliveryGroupingEnabled(enabled: Boolean, promise: Promise) {
        // The manager is updated outside the try block. The promise resolves true even when there
        // is no manager, in which case nothing is set.
        val currentCheckoutManager = checkoutManager
        currentCheckoutManager?.setDeliveryGroupingEnabled(enabled)

        try {
            promise.resolve(true)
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


    /**
     * Expects a JSON array of delivery groups. The decoded list is handed to the flow, and when
     * performImmediateSync is true a sync starts right after.
     */
    override fun setDeliveryGroups(deliveryGroupsJson: String, performImmediateSync: Boolean, promise: Promise) {
        try {
            val fn = "mutateDraftCheckout"
            val currentCheckoutManager = checkoutManager
            if (currentCheckoutManager != null) {
                val activeFlow = currentCheckoutManager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val message = "Must be in DraftCheckoutFlow to perform $fn. Current flow is $activeFlow"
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


    /**
     * A null discount passes null to the flow. There is no sync parameter, so only the mutation
     * callback settles the promise.
     */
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

                // The discount is decoded inside the argument, so bad JSON is rejected before
                // setDiscount runs.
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
        // The manager-level flag is set first and outside the try, so an exception here reaches
        // the caller rather than the promise.
        currentCheckoutManager?.setDiscountCombinationsEnabled(enabled)

        try {
            // The field is read again, so with no manager currentFlow is null and the promise
            // resolves true.
            val currentFlow = checkoutManager?.activeFlow
            // Only a DraftCheckoutFlow receives the flag, and its result callback settles the
            // promise; otherwise the promise resolves true.
            if (currentFlow is DraftCheckoutFlow) {
                currentFlow.setDiscountCombinationsEnabled(enabled) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }
            } else {
                promise.resolve(true)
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


    /**
     * The fulfillment type string is parsed by FulfillmentType.fromString before the flow is
     * called. When performImmediateSync is true, a sync follows.
     */
    override fun setFulfillmentType(fulfillmentType: String, performImmediateSync: Boolean, promise: Promise) {
        try {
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


    /**
     * Expects a JSON array of line items and passes the whole decoded list to setLineItems in a
     * single call.
     */
    override fun setLineItems(lineItemsJson: String, performImmediateSync: Boolean, promise: Promise) {
        try {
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


    /**
     * Needs only a manager. The location is decoded inside let, so bad JSON is rejected, and the
     * promise resolves true right after setLocation returns.
     */
    override fun setLocation(locationJson: String, promise: Promise) {
        try {
            val fn = "setLocation"

            checkoutManager?.let {
                // Lookup location
                val decodedLocation: Location = RNSerialization.decodeFromString(locationJson, Location.serializer())

                // Set location on CheckoutManager
                it.setLocation(decodedLocation)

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





    /**
     * Declared partway through the class. It is still initialized during construction, before any
     * bridge method can run. TAG is a getter alias for the same text.
     */
    private val tag = "CheckoutModule"
    private val TAG get() = tag


    /**
     * Passes the note, which may be null, to the flow. No sync is started by this method.
     */
    override fun setNote(note: String?, sync: Boolean, promise: Promise) {
        try {
            val action = "ensureDraftCheckoutFlow - " + "setNote"
            // The local shadows the field so that the null check smart-casts it, as in
            // getShippingRates.
            val checkoutManager = this.checkoutManager
            if (checkoutManager != null) {
                val activeFlow = checkoutManager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val message = "Must be in DraftCheckoutFlow to perform setNote. Current flow is $activeFlow"
                    Logger.error(tag, message, IllegalStateException(message))
                    throw InvalidFlowException(message)
                }
                activeFlow.setNote(note) { result ->
                    resolveUpdateCheckoutResult(promise, result)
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
     * Expects a JSON object of string keys to string values, for example {"gift":"yes"}. The
     * decoded map is handed to the flow, optionally followed by a sync.
     */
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
                val flow = activeFlow

                val deserializedNoteAttributes =
                    RNSerialization.decodeFromString(
                        noteAttributesJson,
                        MapSerializer(String.serializer(), String.serializer())
                    )


                // mapValues builds a new map with the same keys and values before the map is
                // passed to the flow.
                flow.setNoteAttributes(
                    deserializedNoteAttributes.mapValues { it.value }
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
     * The prefix is passed to the manager unchanged, whatever flow is active. The promise resolves
     * true once the call returns.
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
     * This is the suffix counterpart of the prefix setter, with the same manager-only check and
     * immediate resolve.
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
     * Parses receiptNumber as a Long. "77" becomes 77L, while an empty string throws
     * NumberFormatException and is rejected with the code "Exception".
     */
    override fun setReceiptNumber(receiptNumber: String, sync: Boolean, promise: Promise) {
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
     * Decodes RetailAttribution from JSON inside the argument, then mutates and optionally syncs
     * the draft.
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



    /**
     * A null address string passes null to the flow. The elvis with a throwing run gives a
     * non-null manager without a nested block.
     */
    override fun setShippingAddress(shippingAddressJson: String?, sync: Boolean, promise: Promise) {
        try {
            val action = "ensureDraftCheckoutFlow - " + "mutateDraftCheckout"
            // run throws, so the elvis expression never yields null, and manager is non-null
            // below.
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
            activeFlow.setShippingAddress(shippingAddressJson?.let { RNSerialization.decodeFromString(it, MailingAddress.serializer()) }) { result ->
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


    /**
     * The flag is set on the manager when one exists, and the promise then resolves true either
     * way.
     */
    override fun setShippingAsDeliveryMethodEnabled(enabled: Boolean, promise: Promise) {
        checkoutManager?.setShippingAsDeliveryMethodEnabled(enabled)
        try {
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


    /**
     * A null shipping line string passes null. Otherwise it is decoded as ShippingLine before the
     * flow call.
     */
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


    /**
     * The uuid string is parsed with UUID.fromString and sent with the enabled flag.
     * syncDraftCheckout controls the follow-up sync.
     */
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
            activeFlow.setTaxLineEnabled(UUID.fromString(uuid), enabled) { result ->
                resolveUpdateCheckoutResult(promise, result)
            }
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


    /**
     * userId is parsed as a Long, so "501" becomes 501L and non-numeric text is rejected with the
     * code "Exception". The promise resolves true right after setUserId returns.
     */
    override fun setUserId(userId: String, promise: Promise) {
        try {
            val manager = checkoutManager ?: run {
                val message = "CheckoutManager must be configured before performing the \"setUserId\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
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


    /**
     * Without a manager, start is skipped and the promise still resolves true.
     */
    override fun start(promise: Promise) {
        try {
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


    /**
     * Requires IdleFlow. The order input is decoded only after the checks pass, so a wrong flow is
     * reported before any bad JSON.
     */
    override fun startCardPresentRefundFlow(orderInputJson: String, promise: Promise) {
        try {
            val manager = checkoutManager ?: run {
                val message = "CheckoutManager must be configured before performing the \"ensureIdleFlow\" action."
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw CheckoutManagerNotConfiguredException(message)
            }
            val activeFlow = manager.activeFlow
            if (activeFlow !is IdleFlow) {
                val message = "Must be in IdleFlow to perform startCardPresentRefundFlow. Current flow is $activeFlow"
                Logger.error("CheckoutModule", message, IllegalStateException(message))
                throw InvalidFlowException(message)
            }
            val orderInput = RNSerialization.decodeFromString(orderInputJson, OrderInput.serializer())
            // The second parameter keeps its default value.
            activeFlow.startCardPresentRefundFlow(orderInput) {
                // The promise resolves true when the flow's callback runs. Nothing the callback
                // receives is forwarded.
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


  /**
   * Starts checkout from a DraftCheckoutFlow. A StartCheckoutFlowCallback receives the promise.
   */
  override fun startCheckoutFlow(promise: Promise) {
    try {
      val methodName = "startCheckout"
      val flowManager = "DraftCheckoutFlow"
      // The action label is used only in the not-configured message.
      val action = "ensureDraftCheckoutFlow - $methodName"

      // The active flow is read through getActiveFlow() here rather than through the activeFlow
      // property used elsewhere.
      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is DraftCheckoutFlow -> {
            activeFlow.startCheckoutFlow(callback = StartCheckoutFlowCallback(promise))
          }
          else -> {
            val message = "Must be in ${flowManager} to perform ${methodName}. Current flow is $activeFlow"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }


  /**
   * The opt-in covers the serializer lookup used to build failure codes below.
   */
  @OptIn(InternalSerializationApi::class)
  override fun startCheckoutInstallmentsFlow(promise: Promise) {
    try {
      val flowManager = "CheckoutFlow"
      val action = "ensureCheckoutFlow"

      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is CheckoutFlow -> {
            activeFlow.startCheckoutInstallmentsFlow() { result ->
              if (result.isSuccess) {
                // The success check comes first, so getOrThrow only returns the value here and
                // never throws.
                promise.resolve(result.getOrThrow())
              }
              result.exceptionOrNull()?.let { error ->
                val errorKey =
                  if (error is CheckoutException) {
                    Logger.error(
                      TAG,
                      "Failed to perform action due to Checkout Error: ${error.message}",
                      error.error
                    )
                    // For example, a failure wrapping a checkout error is rejected with that error
                    // class's serial name as the code.
                    error.error::class.serializer().descriptor.serialName
                  } else {
                    Logger.error(
                      TAG,
                      "Failed to perform action due to: ${error.message}", error
                    )
                    error::class.simpleName.toString()
                  }
                promise.reject(
                  errorKey,
                  error.message ?: "",
                  error
                )
              }
            }
          }
          else -> {
            val message = "Must be in `${flowManager}` to start an installments flow. Current flow is `$activeFlow`"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }


  /**
   * Starts a payment flow from IdleFlow for an existing checkout token. The optional attributes
   * are decoded from JSON.
   */
  override fun startCheckoutPaymentFlow(
    token: String,
    attributesJson: String?,
    promise: Promise
  ) {
    try {
      val methodName = "startCheckoutPaymentFlow"
      val flowManager = "IdleFlow"
      val action = "ensureIdleFlow"
      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is IdleFlow -> {
            // A null attributesJson falls back to ClientPaymentAttributes.empty, so the flow is
            // always given attributes.
            val clientPaymentAttributes = attributesJson?.let {
              RNSerialization.decodeFromString(
                it,
                ClientPaymentAttributes.serializer()
              )
            } ?: ClientPaymentAttributes.empty

            // The raw token string is wrapped in CheckoutToken, and a
            // StartCheckoutPaymentFlowCallback receives the promise.
            activeFlow.startCheckoutPaymentFlow(
              checkoutPaymentToken = CheckoutToken(token),
              paymentAttributes = clientPaymentAttributes,
              callback = StartCheckoutPaymentFlowCallback(promise)
            )
          }
          else -> {
            val message = "Must be in ${flowManager} to perform ${methodName}. Current flow is $activeFlow"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }


  /**
   * Starts a draft from IdleFlow. locationId is parsed to Long when present, so "123" becomes 123L
   * and null stays null. noSearch, noContacts and draftInput are passed through as given.
   */
  override fun startDraftCheckoutFlow(
    defaultFulfillmentType: String,
    noSearch: Boolean?,
    locationId: String?,
    noContacts: Boolean?,
    draftInput: String?,
    promise: Promise
  ) {
    try {
      val methodName = "startDraftCheckout"
      val flowManager = "IdleFlow"
      val action = "ensureIdleFlow"

      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is IdleFlow -> {
            // The fulfillment type comes after draftInput here, which differs from this method's
            // parameter order.
            activeFlow.startDraftCheckoutFlow(
              noSearch,
              locationId?.toLong(),
              noContacts,
              draftInput,
              FulfillmentType.fromString(defaultFulfillmentType),
              StartDraftCheckoutFlowCallback(promise)
            )
          }
          else -> {
            val message = "Must be in ${flowManager} to perform ${methodName}. Current flow is $activeFlow"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }


  /**
   * Starts offline checkout from a DraftCheckoutFlow. A StartOfflineCheckoutFlowCallback receives
   * the promise.
   */
  override fun startOfflineCheckoutFlow(promise: Promise) {
    try {
      val methodName = "startOfflineCheckout"
      val flowManager = "DraftCheckoutFlow"
      val action = "ensureDraftCheckoutFlow - $methodName"

      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is DraftCheckoutFlow -> {
            activeFlow.startOfflineCheckoutFlow(callback = StartOfflineCheckoutFlowCallback(promise))
          }
          else -> {
            val message = "Must be in ${flowManager} to perform ${methodName}. Current flow is $activeFlow"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }


  /**
   * Starts an order payment from IdleFlow. The order input is decoded inline, so bad JSON is
   * rejected as SerializationException.
   */
  override fun startOrderPaymentFlow(
    orderInputJson: String,
    promise: Promise
  ) {
    try {
      val methodName = "startOrderPaymentFlow"
      val flowManager = "IdleFlow"
      val action = "ensureIdleFlow"

      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is IdleFlow -> {
            activeFlow.startOrderPaymentFlow(
              RNSerialization.decodeFromString(
                string = orderInputJson,
                strategy = OrderInput.serializer()
              ),
              callback = StartOrderPaymentFlowCallback(promise)
            )
          }
          else -> {
            val message = "Must be in ${flowManager} to perform ${methodName}. Current flow is $activeFlow"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }

    /**
     * The opt-in covers the runtime serializer lookup in the failure branch.
     */
    @OptIn(InternalSerializationApi::class)
    override fun startPollingForOrderDetail(promise: Promise) {
        try {
            val actionName = installmentsFlowActionName
            checkoutManager?.let { manager ->
                val flow = manager.activeFlow
                if (flow is CheckoutInstallmentsFlow) {
                    // Both handlers are attached to the same result. Only one of them runs,
                    // because a Result is either a success or a failure.
                    flow.startPollingForOrderDetail { result ->
                        result.onSuccess { promise.resolve(it) }
                        // For non-checkout failures, the code comes from the class's simple name,
                        // and a null name becomes the text "null".
                        result.onFailure { exception ->
                            // Checkout errors are rejected with the serial name of their error type as code
                            val code =
                                if (exception is CheckoutException) {
                                    Logger.error(
                                        "CheckoutModule",
                                        "Failed to perform action due to Checkout Error: ${exception.message}",
                                        exception.error
                                    )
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


    /**
     * Unlike the mutation methods, this sync reports through its promise: a
     * SyncDraftCheckoutCallback receives it.
     */
    override fun syncDraftCheckout(promise: Promise) {
        try {
            val actionName = "ensureDraftCheckoutFlow - syncDraft"
            checkoutManager?.let { manager ->
                val flow = manager.activeFlow
                if (flow is DraftCheckoutFlow) {
                    flow.sync(SyncDraftCheckoutCallback(promise))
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


    /**
     * Decodes a single line item and passes it to the flow's updateLineItem. The callback settles
     * the promise, and sync optionally follows.
     */
    override fun updateLineItem(lineItemJson: String, sync: Boolean, promise: Promise) {
        try {
            val actionName = "ensureDraftCheckoutFlow - mutateDraftCheckout"
            checkoutManager?.let { manager ->
                val flow = manager.activeFlow
                if (flow is DraftCheckoutFlow) {
                    val lineItem: CheckoutLineItem =
                        RNSerialization.decodeFromString(lineItemJson, CheckoutLineItem.serializer())
                    flow.updateLineItem(lineItem) { result ->
                        resolveUpdateCheckoutResult(promise, result)
                    }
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


    /**
     * This is the list version of the method above. The JSON must be an array of line items,
     * decoded before the flow call.
     */
    override fun updateLineItems(lineItemsJson: String, sync: Boolean, promise: Promise) {
        try {
            val actionName = "ensureDraftCheckoutFlow - mutateDraftCheckout"
            checkoutManager?.let { manager ->
                val flow = manager.activeFlow
                if (flow is DraftCheckoutFlow) {
                    val lineItems = RNSerialization.decodeFromString(
                        lineItemsJson,
                        ListSerializer(CheckoutLineItem.serializer())
                    )
                    flow.updateLineItems(lineItems) { result ->
                        resolveUpdateCheckoutResult(promise, result)
                    }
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


    /**
     * Requires any PaymentFlow. The label is built from the uploadSignature property reference's
     * name.
     */
    override fun uploadSignature(transactionId: String, signatureFilePath: String, promise: Promise) {
        try {
            val actionName = "ensurePaymentFlow - ${PaymentFlow<*, *>::uploadSignature.name}"
            checkoutManager?.let { manager ->
                val flow = manager.activeFlow
                if (flow is PaymentFlow<*, *>) {
                    // The file is obtained from the injected FileSystem using the path as given.
                    val file = fileSystem.file(signatureFilePath, true)
                    flow.uploadSignature(file, transactionId)
                    // uploadSignature takes no callback here, so the promise resolves true as soon
                    // as it returns.
                    promise.resolve(true)
                } else {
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
