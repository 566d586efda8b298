/*
 * Completes checkouts, looks up orders and restores exchange data for the C1 checkout flow by
 * delegating to several network APIs and two pollers. Submit, receipt and payment completion
 * polling go to c1Poller. The generic poller drives receipt polling in fetchOrder and draft order
 * polling, and private helpers decide when each stops and turn the final response into an Order. A
 * receipt lookup ends by loading the full order through orderApi, using the order id taken from a
 * processed receipt. Failures surface as CheckoutException, except in methods returning Result,
 * kotlin.Result or null, which catch and convert them.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.ReceiptQuery
import com.garvatro.SubmitForCompletionQueryMutation
import com.garvatro.type.NegotiationInput
import com.beldebex.DraftOrderQuery
import com.beldebex.type.DraftOrderStatus
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.RestoreExchangeData
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.domain.error.DataValidationError
import com.shopify.pos.checkout.domain.isAllTaxEnabled
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.apollo.ApiPoller
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.Status
import com.shopify.pos.checkout.internal.network.apollo.deserializers.getCheckoutError
import com.shopify.pos.checkout.internal.network.checkoutOne.AdminApi
import com.shopify.pos.checkout.internal.network.checkoutOne.C1CheckoutApi
import com.shopify.pos.checkout.internal.network.checkoutOne.C1DraftCheckoutApi
import com.shopify.pos.checkout.internal.network.checkoutOne.toExchangeInput
import com.shopify.pos.checkout.internal.network.checkoutOne.toSubmitInput
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.admin.toDomainModel
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toProcessedPayment
import com.shopify.pos.checkout.internal.network.classic.OrderApi
import com.shopify.pos.checkout.internal.network.classic.toDomainOrder
import com.shopify.pos.checkout.internal.repository.classic.OrderErrorParser
import com.shopify.pos.checkout.internal.repository.classic.PollingInterval
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.extractId
import com.shopify.pos.kmmshared.models.toGid

/**
 * isExchange defaults to false and picks exchange input over submit input, both here in
 * submitStripePaymentError and through pollSubmit in complete.
 */
internal class C1CheckoutRepositoryImpl(
    private val checkoutApi: C1CheckoutApi,
    private val orderApi: OrderApi,
    private val adminApi: AdminApi,
    private val draftCheckoutApi: C1DraftCheckoutApi,
    private val poller: ApiPoller,
    private val isExchange: Boolean = false,
    private val c1Poller: C1Poller
) : C1CheckoutRepository {
    companion object {
        private const val REQUEST_TAG = "C1CheckoutRepository"
    }

    override suspend fun abort(token: CheckoutToken, pollingInterval: PollingInterval) {
        // No-op on C1 checkout.
    }

    override suspend fun complete(
        checkout: Checkout,
        paymentAttributes: PaymentAttributes
    ): Pair<PollingInterval, Checkout> {
        // Submission has to finish before receipt polling, because pollReceipt is given the
        // checkout returned by pollSubmit rather than the one passed in.
        val (interval, updatedCheckout) = c1Poller.pollSubmit(checkout, paymentAttributes, isExchange)
        // A receipt error is rethrown, so callers only get the interval and checkout back once the
        // receipt step succeeded.
        when (val result = c1Poller.pollReceipt(updatedCheckout, paymentAttributes)) {
            is Result.Error -> throw CheckoutException(result.error)
            is Result.Success -> Unit
        }
        return interval to updatedCheckout
    }

    override suspend fun completePayment(
        token: UUID,
        paymentAttributes: PaymentAttributes
    ): Result<Unit, CheckoutError> {
        return try {
            c1Poller.pollComplete(token.toString(), paymentAttributes)
        } catch (e: CheckoutException) {
            Logger.info(REQUEST_TAG, "completePayment resulted in error: ${e.error}")
            Result.error(e.error)
        }
    }

    override suspend fun createOrderSession(checkout: Checkout): Checkout {
        val orderId = checkout.orderId
            ?: throw CheckoutException(
                CheckoutError.Unknown(
                    "createOrderSession called with missing `orderId`"
                )
            )

        // A fresh session identifier is made on every call; it is sent with createCheckout and
        // also stored on the returned checkout.
        val sessionIdentifier = UUID.randomUUID()
        val orderGid = GidType.ORDER.toGid(orderId)
        val response = draftCheckoutApi.createCheckout(
            sessionIdentifier,
            orderGid
        )
        // A token exists only when startSession returns the negotiation-result-available variant;
        // a null anywhere in this chain leads to the exception below.
        val sessionToken = response?.body?.startSession?.asNegotiationResultAvailable?.sessionToken
        return sessionToken?.let {
            checkout.copy(
                sessionToken = sessionToken,
                sessionIdentifier = sessionIdentifier,
            )
        } ?: throw CheckoutException(
            CheckoutError.Unknown("Unable to new session off order")
        )
    }

    override suspend fun fetchCheckout(token: CheckoutToken): Checkout {
        throw CheckoutException(
            CheckoutError.Unknown("Fetching checkout not supported on C1 checkout")
        )
    }

    override suspend fun fetchOrder(
        token: CheckoutToken,
        pollingInterval: PollingInterval
    ): Order {
        throw CheckoutException(
            CheckoutError.Unknown("Method signature not supported on C1 checkout")
        )
    }

    override suspend fun fetchOrder(
        sessionToken: String,
        receiptId: Long?,
        interval: PollingInterval,
        sessionIdentifier: UUID?,
    ): Order {
        // The delay between polls comes from a processing receipt's pollDelay, and falls back to
        // 2000 ms for any other response.
        val response = poller.poll(
            pollingInterval = { response ->
                val processingReceipt = response.body?.receipt?.asProcessingReceipt
                processingReceipt?.pollDelay?.toLong() ?: 2000L
            },
            isPollingComplete = { response, count ->
                // we could not complete in time...
                if (count >= 20 && response.body?.receipt?.asWaitingReceipt != null) {
                    // Once the poller's count reaches 20 while the receipt is still waiting,
                    // polling aborts with WaitingStateTimeout; at the same count a processing
                    // receipt still defers to shouldStopPolling.
                    throw CheckoutException(
                        CheckoutError.CompletionQueue.WaitingStateTimeout
                    )
                }
                shouldStopPolling(response)
            }
        ) {
            // The receipt id is optional: it becomes a receipt GID only when present, otherwise
            // null is sent.
            val receiptGid = receiptId?.let { GidType.RECEIPT.toGid(it) }
            checkoutApi.fetchReceipt(sessionToken, receiptGid, sessionIdentifier)
        }
        // Success still goes through handleResponse, which throws for not-found, failed or
        // unrecognised receipts.
        return when (response.status) {
            Status.Success -> handleResponse(response, sessionToken)
            Status.Timeout -> throw CheckoutException(CheckoutError.Network.PollingTimeout)
            else -> throw CheckoutException(
                CheckoutError.Unknown(response.errorBody ?: "Polling failed")
            )
        }
    }

    override suspend fun fetchOrderFromDraftOrder(
        draftOrderID: String,
        pollingInterval: PollingInterval?
    ): kotlin.Result<Order> {
        return try {
            // A Delay interval supplies the polling interval; null or any other interval defaults
            // to 2000 ms.
            val interval = pollingInterval.let {
                when (it) {
                    is PollingInterval.Delay -> it.milliseconds
                    else -> 2000L
                }
            }
            // Polls the draft order at a fixed interval until its status becomes COMPLETED.
            val response = poller.poll(
                pollingInterval = { interval },
                isPollingComplete = { response, _ ->
                    draftOrderPollingComplete(response)
                },
                pollingAction = {
                    adminApi.getDraftOrder(draftOrderID)
                }
            )
            return when (response.status) {
                // toOrderModel can throw CheckoutException, which the catch below turns into a
                // failure result.
                Status.Success -> kotlin.Result.success(response.toOrderModel())
                Status.Timeout -> kotlin.Result.failure(CheckoutException(CheckoutError.Network.PollingTimeout))
                else -> kotlin.Result.failure(CheckoutException(response.getCheckoutError()))
            }
        } catch (exception: com.shopify.pos.checkout.domain.error.CheckoutException) {
            // Only CheckoutException is caught here; other exceptions propagate to the caller.
            Logger.error(
                REQUEST_TAG,
                "Failed to fetch `Order` from `DraftOrder` with id: $draftOrderID due to ${exception.message}",
                exception.error
            )
            kotlin.Result.failure(exception)
        }
    }

    override suspend fun fetchOrder(
        orderId: Long,
        sessionToken: String,
        receiptId: Long?,
    ): Order {
        return getOrderFromId(orderId, receiptId, sessionToken)
    }

    override suspend fun getC1ExchangeTransactions(exchangeId: String): RestoreExchangeData {
        val data = c1Poller.pollC1ExchangeReceipt(exchangeId)
        // Each transaction id is a GID reduced to its id with extractId; null data or a missing
        // staged exchange gives an empty list and a null receipt id.
        val transactionIds = data?.stagedExchangeV2?.checkoutTransactions
            ?.map { it.id }
            ?.map { it.extractId() }
            ?: emptyList()
        val latestReceiptId = data?.stagedExchangeV2?.latestNonFailingReceiptId?.extractId()
        return RestoreExchangeData(transactionIds, latestReceiptId)
    }

    override suspend fun submitStripePaymentError(
        checkout: Checkout,
        payment: PendingPayment
    ): ApiResponse<SubmitForCompletionQueryMutation.Data>? {
        // Only Stripe credit card payments are submitted; any other payment returns null without a
        // network call.
        if (payment !is PendingPayment.StripeCreditCard) return null
        return try {
            // A missing session token throws inside the try, so it is logged and the method
            // returns null.
            val sessionToken = checkout.sessionToken
                ?: throw CheckoutException(CheckoutError.Unknown("Missing session token"))
            // The Stripe payment is converted to a processed payment and added to the checkout
            // before the input is built, while the original checkout's session identifier is sent.
            val updatedCheckout = checkout.plus(payment.toProcessedPayment())
            val input: NegotiationInput = if (isExchange) {
                updatedCheckout.toExchangeInput()
            } else {
                // The submit input gets true when at least one line item does not have tax
                // enabled.
                updatedCheckout.toSubmitInput(!updatedCheckout.lineItems.isAllTaxEnabled())
            }
            checkoutApi.completeCheckout(
                sessionToken,
                input,
                sessionId = checkout.sessionIdentifier
            )
        } catch (e: CheckoutException) {
            Logger.error(REQUEST_TAG, "submitStripePaymentError resulted in error: ${e.error}", e)
            null
        }
    }

    private fun draftOrderPollingComplete(response: ApiResponse<DraftOrderQuery.Data>): Boolean {
        // A null at any step compares unequal to COMPLETED, so polling continues.
        return response.body?.draftOrder?.fragments?.draftOrder?.status == DraftOrderStatus.COMPLETED
    }


    private suspend fun getOrderFromId(
        orderId: Long,
        receiptId: Long?,
        sessionToken: String,
    ): Order {
        // Loads the order from the classic order API; a non-successful response is turned into a
        // checkout error by OrderErrorParser.
        val result = orderApi.getOrder(orderId)
        if (!result.isSuccessful) {
            throw CheckoutException(
                OrderErrorParser.parseError(result)
            )
        }
        // A missing body or order raises a deserialization error instead of returning null.
        return result.body?.order?.toDomainOrder(
            sessionToken = sessionToken,
            receiptId = receiptId,
        )
            ?: throw CheckoutException(
                CheckoutError.Network.Deserialization("Failed to deserialize order response")
            )
    }

    private fun ApiResponse<ReceiptQuery.Data>.getOrderIdentity(): ReceiptQuery.OrderIdentity? {
        return body
            ?.receipt
            ?.asProcessedReceipt
            ?.orderIdentity
    }

    /**
     * Yields a value only for a processed receipt; every other receipt type gives null.
     */
    private fun ApiResponse<ReceiptQuery.Data>.getReceiptId(): String? {
        return body
            ?.receipt
            ?.asProcessedReceipt
            ?.id
    }

    private suspend fun handleResponse(response: ApiResponse<ReceiptQuery.Data>, receiptToken: String): Order {
        val receipt = response.body?.receipt
        return when {
            // A not-found receipt becomes a data validation error carrying ReceiptNotFound.
            receipt?.asReceiptNotFound != null -> {
                throw CheckoutException(CheckoutError.DataValidation(listOf(DataValidationError.ReceiptNotFound(""))))
            }
            receipt?.asProcessedReceipt != null -> {
                // The order id is extracted from the processed receipt's orderIdentity GID, and
                // the resulting Order carries the receipt token as its sessionToken.
                getOrderFromId(
                    orderId = receipt.asProcessedReceipt.orderIdentity.id.extractId(),
                    receiptId = response.getReceiptId()?.extractId(),
                    sessionToken = receiptToken,
                ).copy(
                    sessionToken = receiptToken
                )
            }
            receipt?.asFailedReceipt != null -> {
                val failure = receipt.asFailedReceipt
                // Payment failures are parsed by C1ErrorParser; any other processing error falls
                // back to the failed receipt's typename in the message.
                val failureReason = failure.processingError.asPaymentFailed?.let {
                    with(C1ErrorParser) { it.parsePaymentFailureError() }
                }
                    ?: failure.__typename
                throw CheckoutException(CheckoutError.FailedReceipt("Failed to fetch order due to failed receipt with code: $failureReason"))
            }
            else -> {
                // Any other receipt type, including a null receipt, is reported as a
                // deserialization error naming the type.
                throw CheckoutException(CheckoutError.Network.Deserialization("Unknown receipt query response ${receipt?.__typename}"))
            }
        }
    }

    private fun shouldStopPolling(response: ApiResponse<ReceiptQuery.Data>): Boolean {
        // A response without a receipt keeps polling.
        val receipt = response.body?.receipt ?: return false
        // Processing, processed and waiting receipts are the states in which polling may continue.
        val isTerminalState = receipt.asProcessingReceipt != null
                || receipt.asProcessedReceipt != null
                || receipt.asWaitingReceipt != null

        if (isTerminalState) {
            val isOrderCreationSucceeded = receipt.asProcessedReceipt
                ?.orderCreationStatus
                ?.asOrderCreationSucceeded != null

            // Of those, only a processed receipt whose order creation succeeded stops polling;
            // processing, waiting or processed without success keep polling.
            if (!isOrderCreationSucceeded) return false
        }
        // Every other receipt type stops polling so handleResponse can deal with it. For example,
        // a failed receipt returns true here and is then thrown as FailedReceipt.
        return true
    }

    private fun ApiResponse<DraftOrderQuery.Data>.toOrderModel(): Order {
        // A null anywhere along this fragment chain ends in the deserialization exception below.
        val order = body?.draftOrder?.fragments?.draftOrder?.order?.fragments?.order
        return order?.let {
            it.toDomainModel()
        } ?: throw CheckoutException(CheckoutError.Network.Deserialization("Failed to deserialize order response"))
    }
}
