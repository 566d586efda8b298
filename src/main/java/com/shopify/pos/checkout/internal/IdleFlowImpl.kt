/*
 * Acts as the idle entry point that turns a caller request into a draft checkout, checkout
 * payment, order payment, card-present refund or restoration flow. Each start method launches a
 * coroutine on its own scope and reports back only through the callback it was given. Every start
 * method except restoration first checks the shared `locked` flag, then sets it and calls the
 * matching delegate. The mutable `checkoutAttributes` is converted into payment attributes at the
 * moment a flow starts. Checkout payment either fetches a classic checkout or builds an exchange
 * checkout from the client attributes.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.CardPresentRefundFlow
import com.shopify.pos.checkout.CheckoutAttributes
import com.shopify.pos.checkout.CheckoutPaymentFlow
import com.shopify.pos.checkout.CheckoutRestorationFlow
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.FlowToRestore
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.OrderPaymentFlow
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.StartCardPresentRefundFlowResult
import com.shopify.pos.checkout.StartCheckoutPaymentFlowResult
import com.shopify.pos.checkout.StartDraftCheckoutFlowResult
import com.shopify.pos.checkout.StartOrderPaymentFlowResult
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.ClientPaymentAttributes
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.OrderInput
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.queue.installments.CheckoutInstallmentsQueue
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1ExchangePaymentRepository
import com.shopify.pos.checkout.internal.repository.classic.CheckoutRepository
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@OptIn(ExperimentalPosApi::class)
internal class IdleFlowImpl(
    private var checkoutAttributes: CheckoutAttributes,
    private val startDraftCheckoutFlowDelegate: suspend (draftCheckout: DraftCheckout?) -> DraftCheckoutFlow,
    private val startCheckoutPaymentFlowDelegate: suspend (checkout: Checkout, paymentAttributes: PaymentAttributes) -> CheckoutPaymentFlow,
    private val startOrderPaymentFlowDelegate: suspend (order: Order, paymentAttributes: PaymentAttributes) -> OrderPaymentFlow,
    private val startCardPresentRefundFlowDelegate: suspend (order: Order, paymentAttributes: PaymentAttributes) -> CardPresentRefundFlow,
    private val checkoutRepository: CheckoutRepository,
    private val c1ExchangePaymentRepository: C1ExchangePaymentRepository,
    private val installmentsQueue: CheckoutInstallmentsQueue,
    private val startProvidedRestorationFlowDelegate: suspend (flowToRestore: FlowToRestore) -> CheckoutRestorationFlow,
    private val isCheckoutOneSupportedDelegate: suspend () -> Boolean,
    private val isDeliveryGroupingEnabledDelegate: suspend () -> Boolean = { false },
    mainCoroutineDispatcher: CoroutineDispatcher,
) : IdleFlow {

    // Once any start method sets this, only the three failure branches of startCheckoutPaymentFlow
    // set it back to false. So a successful start, or a draft, order or refund start, leaves this
    // idle flow rejecting all later start calls.
    override var locked: Boolean = false
        private set

    // The manager's new location reaches the flows this idle flow starts next.
    fun updateLocation(location: com.shopify.pos.checkout.domain.Location) {
        // The attributes are replaced rather than mutated, and later starts read the new value.
        // Payment attributes already computed for flows that have started came from the earlier
        // value.
        checkoutAttributes = checkoutAttributes.copy(location = location)
    }

    // SupervisorJob keeps one failed launch from cancelling the scope, so later start calls can
    // still launch.
    private val scope = CoroutineScope(mainCoroutineDispatcher + SupervisorJob())


    override fun startDraftCheckoutFlow(
        draftCheckout: DraftCheckout,
        callback: (result: StartDraftCheckoutFlowResult) -> Unit
    ) {
        scope.launch {
            // The check and the assignment have no suspension point between them. Two launches
            // running on one thread therefore cannot both pass the check.
            if (locked) {
                callback(StartDraftCheckoutFlowResult.Failure(
                    draftCheckout,
                    CheckoutError.IdleFlow.Locked(
                        "This operation is not allowed when idle flow is no longer active"
                    )
                ))
                return@launch
            }
            locked = true
            // The success result echoes the caller's draft checkout, not the flow's current
            // checkout.
            val flow = startDraftCheckoutFlowDelegate(draftCheckout)
            callback(StartDraftCheckoutFlowResult.Success(draftCheckout, flow))
        }
    }

    override fun startDraftCheckoutFlow(
        autoFulfill: Boolean?,
        receiptNumber: Long?,
        allowAutomaticDiscounts: Boolean?,
        paymentUrl: String?,
        defaultFulfillmentType: FulfillmentType?,
        callback: (result: StartDraftCheckoutFlowResult) -> Unit
    ) {
        scope.launch {
            if (locked) {
                callback(StartDraftCheckoutFlowResult.Failure(
                    null,
                    CheckoutError.IdleFlow.Locked(
                        "This operation is not allowed when idle flow is no longer active"
                    )
                ))
                return@launch
            }
            locked = true
            // Null asks the delegate for a fresh draft. Each null argument then falls back to that
            // draft's own value: with autoFulfill null and the draft's autoFulfill true, true is
            // passed on. receiptNumber has no fallback and is passed as given, even when null.
            val flow = startDraftCheckoutFlowDelegate(null)
            val finalAutoFulfill = autoFulfill ?: flow.currentCheckout.autoFulfill
            val finalAllowAutomaticDiscounts = allowAutomaticDiscounts ?: flow.currentCheckout.allowAutomaticDiscounts
            val finalPaymentUrl = paymentUrl ?: flow.currentCheckout.paymentUrl
            // The caller's defaultFulfillmentType is used only when the delivery-grouping delegate
            // returns true (its default returns false). Otherwise the draft's existing fulfillment
            // type is kept, even if the caller supplied one.
            val finalFulfillmentType = if (isDeliveryGroupingEnabledDelegate()) {
                defaultFulfillmentType ?: flow.currentCheckout.fulfillmentType
            } else {
                flow.currentCheckout.fulfillmentType
            }
            flow.setDraftCheckoutAttributes(
                finalAutoFulfill,
                receiptNumber,
                finalAllowAutomaticDiscounts,
                finalPaymentUrl,
                finalFulfillmentType
            )
            // currentCheckout is read again after setDraftCheckoutAttributes, so any change that
            // call makes is what the callback sees.
            callback(StartDraftCheckoutFlowResult.Success(flow.currentCheckout, flow))
        }
    }

    // Creates an exchange checkout and stamps it with this device's user, location and device ids
    private suspend fun createC1ExchangeCheckout(
        token: CheckoutToken,
        clientPaymentAttributes: ClientPaymentAttributes,
        exchangeId: String
    ): Checkout? {
        // A missing "paymentUrl" key yields null, which is passed straight to the repository.
        val paymentUrl = clientPaymentAttributes["paymentUrl"] as String?
        val checkout = c1ExchangePaymentRepository.createExchangeCheckout(token, paymentUrl, null)
        // A null result from the repository stays null, and the caller turns it into a failure.
        // Otherwise the copy overwrites the user, location, device ids and exchange id with this
        // device's current attributes.
        return checkout?.copy(
            userId = checkoutAttributes.userId,
            locationId = checkoutAttributes.location.locationId,
            deviceId = checkoutAttributes.shopDeviceId,
            globalDeviceId = checkoutAttributes.globalDeviceId,
            exchangeId = exchangeId
        )
    }

    // Never throws an Exception subclass. A CheckoutException keeps its own error, and any other
    // exception is wrapped in CheckoutError.Unknown with the cause attached.
    private suspend fun fetchCheckout(token: CheckoutToken): Result<Checkout, CheckoutError> {
        return try {
            Result.success(checkoutRepository.fetchCheckout(token))
        } catch (exception: CheckoutException) {
            Result.error(exception.error)
        } catch (exception: Exception) {
            Result.error(CheckoutError.Unknown("Failed to fetch checkout", exception))
        }
    }

    override fun restoreBackgroundedCheckout(
        checkoutId: String,
        callback: (result: kotlin.Result<Boolean>) -> Unit
    ) {
        // Restoration neither checks nor sets `locked`. Success is reported as soon as the queue
        // returns, before the restoration flow delegate runs. Only CheckoutException is caught,
        // and the catch covers both calls.
        scope.launch {
            try {
                val checkout = installmentsQueue.restore(checkoutId)
                callback(kotlin.Result.success(true))
                startProvidedRestorationFlowDelegate(checkout)
            } catch (exception: CheckoutException) {
                callback(kotlin.Result.failure(exception))
            }
        }
    }

    override fun startCardPresentRefundFlow(
        orderInput: OrderInput,
        clientPaymentAttributes: ClientPaymentAttributes,
        callback: (result: StartCardPresentRefundFlowResult) -> Unit
    ) {
        // The order is built on the calling thread before the launch, so the failure and success
        // results carry the same order instance.
        val order = orderInput.toOrder()
        scope.launch {
            if (locked) {
                callback(StartCardPresentRefundFlowResult.Failure(
                    order,
                    CheckoutError.IdleFlow.Locked(
                        "This operation is not allowed when idle flow is no longer active"
                    )
                ))
                return@launch
            }
            locked = true
            // `with(PaymentAttributes)` brings toPaymentAttributes into scope. It combines the
            // current checkout attributes with the client-supplied ones.
            val paymentAttributes = with(PaymentAttributes) {
                checkoutAttributes.toPaymentAttributes(clientPaymentAttributes)
            }
            val flow = startCardPresentRefundFlowDelegate(order, paymentAttributes)
            callback(StartCardPresentRefundFlowResult.Success(order, flow))

        }
    }

    override fun startCheckoutPaymentFlow(
        checkoutToken: CheckoutToken,
        clientPaymentAttributes: ClientPaymentAttributes,
        callback: (result: StartCheckoutPaymentFlowResult) -> Unit
    ) {
        scope.launch {
            if (locked) {
                callback(StartCheckoutPaymentFlowResult.Failure(
                    checkoutToken,
                    CheckoutError.IdleFlow.Locked(
                        "This operation is not allowed when idle flow is no longer active"
                    )
                ))
                return@launch
            }
            locked = true

            // The classic path is taken when CheckoutOne is unsupported or the client "version" is
            // anything but "V2". For example, "V1" or a missing key fetches the checkout, while
            // "V2" with support builds an exchange checkout.
            val shouldNotUseExchangeCheckout = !isCheckoutOneSupportedDelegate() ||
                    clientPaymentAttributes["version"] != "V2"

            if (shouldNotUseExchangeCheckout) {
                when (val result = fetchCheckout(checkoutToken)) {
                    is Result.Success -> {
                        val paymentAttributes = with(PaymentAttributes) {
                            checkoutAttributes.toPaymentAttributes(clientPaymentAttributes)
                        }
                        val flow = startCheckoutPaymentFlowDelegate(result.value, paymentAttributes)
                        callback(StartCheckoutPaymentFlowResult.Success(result.value, flow))
                    }
                    is Result.Error -> {
                        // The lock is released on a fetch error so the caller can try starting a
                        // flow again.
                        locked = false
                        callback(StartCheckoutPaymentFlowResult.Failure(checkoutToken, result.error))
                    }
                }

            } else {
                // A missing exchangeId releases the lock and fails before any repository call is
                // made.
                val exchangeId = clientPaymentAttributes["exchangeId"] ?: run {
                    locked = false
                    callback(StartCheckoutPaymentFlowResult.Failure(
                        checkoutToken,
                        CheckoutError.Unknown("Exchange Checkout missing the exchangeId")
                    ))
                    return@launch
                }

                // The exchangeId value must be a String holding a whole number. It becomes a
                // staged-exchange-v2 global id, and that id is stored as the checkout's
                // exchangeId.
                val globalId = GidType.STAGED_EXCHANGE_V2.toGid((exchangeId as String).toLong())
                val exchangeCheckout = createC1ExchangeCheckout(
                    checkoutToken, clientPaymentAttributes, globalId
                )

                // A null exchange checkout releases the lock, like the other checkout-payment
                // failures.
                if (exchangeCheckout == null) {
                    locked = false
                    callback(StartCheckoutPaymentFlowResult.Failure(
                        checkoutToken, CheckoutError.Unknown("Exchange Checkout Cannot be Null")
                    ))
                    return@launch
                }

                // Payment attributes are computed only after the exchange checkout exists, so they
                // reflect the attributes current at that point.
                val paymentAttributes = with(PaymentAttributes) {
                    checkoutAttributes.toPaymentAttributes(clientPaymentAttributes)
                }
                val flow = startCheckoutPaymentFlowDelegate(exchangeCheckout, paymentAttributes)
                callback(StartCheckoutPaymentFlowResult.Success(exchangeCheckout, flow))
            }
        }
    }

    override fun startOrderPaymentFlow(
        orderInput: OrderInput,
        clientPaymentAttributes: ClientPaymentAttributes,
        callback: (result: StartOrderPaymentFlowResult) -> Unit
    ) {
        // As with refunds, the order is converted before the launch, so both the locked failure
        // and the success report this same order.
        val order = orderInput.toOrder()
        scope.launch {
            if (locked) {
                callback(StartOrderPaymentFlowResult.Failure(
                    order,
                    CheckoutError.IdleFlow.Locked(
                        "This operation is not allowed when idle flow is no longer active"
                    )
                ))
                return@launch
            }
            locked = true
            val paymentAttributes = with(PaymentAttributes) {
                checkoutAttributes.toPaymentAttributes(clientPaymentAttributes)
            }
            // Unlike checkout payment, nothing here can fail back into the idle state, so the lock
            // stays set once the delegate is called.
            val flow = startOrderPaymentFlowDelegate(order, paymentAttributes)
            callback(StartOrderPaymentFlowResult.Success(order, flow))
        }
    }
}
