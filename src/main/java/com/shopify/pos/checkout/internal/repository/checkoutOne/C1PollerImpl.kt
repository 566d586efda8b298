/*
 * Polls the checkout-one network APIs to move a checkout through negotiation, submission for
 * completion, receipt processing and payment capture, and to wait for a staged exchange receipt to
 * be processed. Each public method gives apiPoller.poll an action that sends one request and a
 * predicate that judges each response. It then maps the final ApiResponse status to a Result or a
 * thrown CheckoutException. Submission returns the checkout with its receipt id, and both receipt
 * pollers require receiptId and sessionToken to be set already, so submission has to come first.
 * pollSubmit, pollReceipt and pollComplete turn a NoNetwork failure into
 * NoNetworkAfterCheckoutSubmit(true).
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.ReceiptQuery
import com.garvatro.SubmitForCompletionQueryMutation
import com.garvatro.fragment.Receipt
import com.beldebex.C1ExchangeTransactionsQuery
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.apollo.ApiPoller
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.Status
import com.shopify.pos.checkout.internal.network.apollo.deserializers.getCheckoutError
import com.shopify.pos.checkout.internal.network.checkoutOne.AdminApi
import com.shopify.pos.checkout.internal.network.checkoutOne.C1CheckoutApi
import com.shopify.pos.checkout.internal.network.checkoutOne.toExchangeSessionNegotiationInput
import com.shopify.pos.checkout.internal.network.checkoutOne.toNegotiationInput
import com.garvatro.CheckoutNegotiateSessionQuery
import com.garvatro.type.NegotiationErrorCode
import com.shopify.pos.checkout.internal.network.checkoutOne.toCheckout
import com.shopify.pos.checkout.internal.network.checkoutOne.C1NegotiateApi
import com.shopify.pos.checkout.internal.repository.classic.PollingInterval
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.extractId
import com.shopify.pos.kmmshared.models.toGid
import com.shopify.pos.kmmshared.models.UUID

/**
 * Keeps no state between calls; each method works only from its arguments and the injected APIs.
 */
internal class C1PollerImpl(
    private val apiPoller: ApiPoller,
    internal val c1CheckoutApi: C1CheckoutApi,
    private val c1NegotiateApi: C1NegotiateApi,
    private val adminApi: AdminApi
) : C1Poller {

    /**
     * The predicate is true only when every negotiation error is a
     * PAYMENTS_UNACCEPTABLE_PAYMENT_AMOUNT one. For example, a response whose only error is an
     * unacceptable amount counts as done and is treated as a success below. isExchange only
     * chooses which negotiation input is built from the checkout for each attempt.
     */
    override suspend fun pollNegotiate(
        sessionToken: String,
        checkout: Checkout,
        sessionIdentifier: UUID?,
        isExchange: Boolean
    ): com.shopify.pos.checkout.Result<Checkout, CheckoutError> {
        val response = apiPoller.poll(
            isPollingComplete = { response, _ ->
                val errors = response.body?.session?.negotiate?.errors.orEmpty()
                val errorTypes = extractPaymentErrors(errors = errors)
                errorTypes.first.isEmpty()
            },
            pollingAction = {
                c1NegotiateApi.negotiateCheckout(
                    sessionToken,
                    if (isExchange) checkout.toExchangeSessionNegotiationInput() else checkout.toNegotiationInput(),
                    sessionIdentifier,
                )!!
            },
        )

        // poll does not hand back the predicate's verdict, so the final response is partitioned
        // again with the same rule to decide between failure and success.
        val errors = response.body?.session?.negotiate?.errors.orEmpty()
        val errorTypes = extractPaymentErrors(errors = errors)
        if (errorTypes.first.isNotEmpty()) {
            val message = "[$sessionIdentifier] Failed negotiating checkout, received ${errorTypes.first} [${response.xRequestId}]"
            val error = CheckoutException(CheckoutError.Unknown(message))
            // Only logged; the returned error is built by C1ErrorParser from the negotiationError
            // fragment of each blocking error, not from this exception.
            Logger.error("C1Poller", message, error)
            return com.shopify.pos.checkout.Result.error(
                C1ErrorParser.parseError(
                    errorItems = errorTypes.first,
                    transform = { fragments.negotiationError }
                )
            )
        } else {
            // Only a NegotiationResultAvailable result with a seller proposal gives a checkout;
            // toCheckout receives the original checkout as its argument. Any other result shape
            // leaves this null.
            val updatedCheckout = response.body?.session?.negotiate?.result?.asNegotiationResultAvailable?.sellerProposal
                ?.fragments?.checkoutProposal?.toCheckout(checkout)
            return updatedCheckout?.let { com.shopify.pos.checkout.Result.success(it) }
                ?: run {
                    val message = "[$sessionIdentifier] Negotiate succeeded, but could not deserialize response"
                    val error = CheckoutException(CheckoutError.Unknown(message))
                    // A missing proposal is thrown rather than returned as Result.error, so
                    // callers must handle both channels from this method.
                    throw error
                }
        }
    }

    /**
     * Submits the checkout for completion and returns the next receipt polling interval with a
     * checkout copy that carries the receipt id. attributes is not read here.
     */
    override suspend fun pollSubmit(
        checkout: Checkout,
        attributes: PaymentAttributes,
        isExchange: Boolean,
    ): Pair<PollingInterval, Checkout> {
        // Made once per call and reused by every polling attempt, so each retry of the submission
        // carries the same value.
        val poVersion = UUID.randomUUID().toString()
        try {
            // Completion depends only on transport status; the submit outcome in the body is
            // judged afterwards by handleResponse, so a SubmitFailed or SubmitRejected body still
            // ends polling.
            val response = apiPoller.poll(
                isPollingComplete = { response, _ ->
                    if (response.status == Status.Success) {
                        true
                    } else false
                },
                pollingAction = {
                    completeCheckoutResponse(isExchange, checkout, poVersion)
                },
            )
            Logger.info(
                "C1Poller",
                "[${checkout.sessionIdentifier}] Finished polling submit checkout for completion type: ${response.body?.submitForCompletion?.__typename}  [${response.xRequestId}]"
            )
            return when (response.status) {
                Status.Success -> {
                    handleResponse(
                        response = response,
                        checkout = checkout
                    )
                }

                // Not NoNetwork, so the catch below logs it and rethrows it unchanged.
                Status.Timeout -> {
                    val error = CheckoutException(CheckoutError.Network.PollingTimeout)
                    throw error
                }

                else -> {
                    val error = CheckoutException(
                        CheckoutError.Unknown(response.errorBody ?: "Polling failed")
                    )
                    throw error
                }
            }
        } catch (e: CheckoutException) {
            // The catch also receives exceptions thrown inside this try, including those from
            // handleResponse. Only NoNetwork is converted; everything else is logged and rethrown
            // as it is.
            if (e.error is CheckoutError.Network.NoNetwork) {
                Logger.info(
                    "C1Poller",
                    "[${checkout.sessionIdentifier}] Polling Submitting checkout for completion failed for No Network"
                )
                throw CheckoutException(CheckoutError.Network.NoNetworkAfterCheckoutSubmit(true))
            } else {
                Logger.error(
                    "C1Poller",
                    "[${checkout.sessionIdentifier}] Polling Submitting checkout for completion failed for ${e.message}",
                    e
                )
                throw e
            }
        }
    }

    /**
     * Polls the receipt until it is final and returns the checkout with orderId taken from the
     * processed receipt's order identity. A failed receipt is returned as Result.error rather than
     * thrown.
     */
    override suspend fun pollReceipt(
        checkout: Checkout?,
        attributes: PaymentAttributes,
    ): com.shopify.pos.checkout.Result<Checkout, CheckoutError> {
        try {
            // Precondition for both receipt pollers. Past this check sessionToken and receiptId
            // are treated as non-null, which lets them be passed below as String and Long. The
            // exception thrown here is Unknown, so the catch rethrows it unchanged.
            if (checkout == null || !checkout.isCheckoutOne() || checkout.sessionToken == null || checkout.receiptId == null) {
                val error = CheckoutException(CheckoutError.Unknown("Receipt polling failed, no checkout object"))
                throw error
            }

            val sessionToken = checkout.sessionToken
            val receiptId = checkout.receiptId
            val response = fetchReceipt(checkout = checkout, sessionToken = sessionToken, receiptId = receiptId)

            Logger.info(
                "C1Poller",
                "[${checkout.sessionIdentifier}] Finished polling receipt type: ${response.body?.receipt?.__typename}  [${response.xRequestId}]"
            )

            return when (response.status) {
                Status.Success -> {
                    // A Success status can still carry a FailedReceipt; the non-local return
                    // leaves pollReceipt with that error before any order id is read.
                    checkReceiptForErrors(response)?.let { error ->
                        return com.shopify.pos.checkout.Result.error(error)
                    }

                    val updatedOrderId = getOrderIdentityId(response = response)
                    // Keeps the existing orderId when the final receipt has no order identity, for
                    // example when polling stopped on a receipt type that shouldStopPolling does
                    // not list.
                    val updatedCheckout = checkout.copy(
                        orderId = updatedOrderId ?: checkout.orderId
                    )
                    com.shopify.pos.checkout.Result.success(updatedCheckout)
                }

                Status.Timeout -> {
                    val error = CheckoutException(CheckoutError.Network.PollingTimeout)
                    throw error
                }

                else -> {
                    val error = CheckoutException(CheckoutError.Unknown("Receipt polling failed"))
                    throw error
                }
            }
        } catch (e: CheckoutException) {
            // checkout may be null here because the precondition exception also passes through
            // this catch.
            if (e.error is CheckoutError.Network.NoNetwork) {
                Logger.error("C1Poller", "[${checkout?.sessionIdentifier}][Polling] Receipt failed with NoNetwork", e)
                throw CheckoutException(CheckoutError.Network.NoNetworkAfterCheckoutSubmit(true))
            } else {
                Logger.error("C1Poller", "[${checkout?.sessionIdentifier}][Polling] Receipt failed with type: ${e.message}", e)
                throw e
            }
        }
    }

    /**
     * Like pollReceipt, but finishes once the receipt reaches the waiting state and returns the
     * checkout unchanged on success. There is no catch here, so a NoNetwork error reaches the
     * caller unconverted.
     */
    override suspend fun pollReceiptForWaiting(
        checkout: Checkout?,
        attributes: PaymentAttributes
    ): com.shopify.pos.checkout.Result<Checkout, CheckoutError> {
        if (checkout == null || !checkout.isCheckoutOne() || checkout.sessionToken == null || checkout.receiptId == null) {
            val error = CheckoutException(CheckoutError.Unknown("Receipt polling failed, no checkout object"))
            throw error
        }

        val sessionToken = checkout.sessionToken
        val receiptId = checkout.receiptId
        val sessionIdentifier = checkout.sessionIdentifier
        // fetchWaitingReceipt accepts a nullable receiptId, but the check above already guarantees
        // one is set.
        val response = fetchWaitingReceipt(
            sessionToken = sessionToken,
            receiptId = receiptId,
            sessionIdentifier = sessionIdentifier
        )

        return when (response.status) {
            Status.Success -> {
                checkReceiptForErrors(response)?.let { error ->
                    return com.shopify.pos.checkout.Result.error(error)
                }
                com.shopify.pos.checkout.Result.success(checkout)
            }

            Status.Timeout -> {
                val error = CheckoutException(CheckoutError.Network.PollingTimeout)
                throw error
            }

            else -> {
                val error = CheckoutException(CheckoutError.Unknown("Receipt polling failed"))
                throw error
            }
        }
    }

    /**
     * The predicate accepts any response. A Success status is then checked again through
     * isSuccessful, and an unsuccessful response becomes a CheckoutException built from the
     * response's own error.
     */
    override suspend fun pollComplete(
        sessionIdentifier: String,
        attributes: PaymentAttributes,
    ): com.shopify.pos.checkout.Result<Unit, CheckoutError> {
        try {
            val response = apiPoller.poll(
                isPollingComplete = { _, _ ->
                    true
                },
                pollingAction = {
                    adminApi.completeAutomaticCapturePayment(sessionIdentifier)
                },
            )

            return when (response.status) {
                Status.Success -> {
                    if (response.isSuccessful) {
                        com.shopify.pos.checkout.Result.Success(Unit)
                    } else {
                        val error = CheckoutException(response.getCheckoutError())
                        throw error
                    }
                }
                Status.Timeout -> {
                    val error = CheckoutException(CheckoutError.Network.PollingTimeout)
                    throw error
                }

                else -> {
                    val error = CheckoutException(CheckoutError.Unknown(response.errorBody ?: "Polling failed"))
                    throw error
                }
            }
        } catch (e: CheckoutException) {
            // Same conversion as in pollSubmit, but without logging.
            if (e.error is CheckoutError.Network.NoNetwork) {
                throw CheckoutException(CheckoutError.Network.NoNetworkAfterCheckoutSubmit(true))
            } else {
                throw e
            }
        }
    }

    /**
     * Polls the staged exchange until its latest non-failing receipt is a processed one.
     * response.status is not checked, so callers get the body, possibly null, whatever status
     * polling ended with.
     */
    override suspend fun pollC1ExchangeReceipt(stagedExchangeId: String): C1ExchangeTransactionsQuery.Data? {
        val response = apiPoller.poll(
            isPollingComplete = { response, _ ->
                isProcessedReceipt(response)
            },
            pollingAction = {
                adminApi.getC1ExchangeTransactions(stagedExchangeId)
            },
        )
        return response.body
    }

    /**
     * The numeric receipt id is wrapped as a RECEIPT gid, and the session id comes from the
     * checkout.
     */
    private suspend fun fetchReceipt(
        checkout: Checkout,
        sessionToken: String,
        receiptId: Long
    ): ApiResponse<ReceiptQuery.Data> = apiPoller.poll(
        isPollingComplete = { response, _ ->
            shouldStopPolling(response)
        },
        pollingAction = {
            c1CheckoutApi.fetchReceipt(
                sessionToken = sessionToken,
                checkoutId = toGid(type = GidType.RECEIPT, id = receiptId),
                sessionId = checkout.sessionIdentifier,
            )
        },
    )

    /**
     * Only the waiting state ends this predicate; processing, processed and failed receipts all
     * keep it false. A null receiptId sends a null checkoutId.
     */
    private suspend fun fetchWaitingReceipt(
        sessionToken: String,
        receiptId: Long?,
        sessionIdentifier: UUID?
    ): ApiResponse<ReceiptQuery.Data> = apiPoller.poll(
        isPollingComplete = { response, _ ->
            response.body?.receipt?.asWaitingReceipt != null
        },
        pollingAction = {
            c1CheckoutApi.fetchReceipt(
                sessionToken = sessionToken,
                checkoutId = receiptId?.let { toGid(type = GidType.RECEIPT, id = it) },
                sessionId = sessionIdentifier
            )
        }
    )

    /**
     * Maps the submitForCompletion result. Success and already-accepted give the receipt's poll
     * delay and id. Submitted-for-completion gives a zero delay. Failed, rejected and any other
     * shape throw.
     */
    private fun handleResponse(
        response: ApiResponse<SubmitForCompletionQueryMutation.Data>,
        checkout: Checkout
    ): Pair<PollingInterval, Checkout> {
        return when {
            response.body?.submitForCompletion?.asSubmitSuccess != null ||
                response.body?.submitForCompletion?.asSubmitAlreadyAccepted != null -> {
                // A null pollDelay, or no processing receipt, gives PollingInterval(null).
                val updatedOrderIdentity = getReceipt(response)?.pollDelay
                val updatedInterval = PollingInterval(updatedOrderIdentity?.toLong())
                val receipt = getReceipt(response)
                // extractId turns the receipt gid into its numeric id; without a processing
                // receipt the checkout's current receiptId is kept.
                val updatedReceiptId = receipt?.id?.let { id -> extractId(id) } ?: checkout.receiptId
                val updatedCheckout = checkout.copy(
                    receiptId = updatedReceiptId,
                )
                updatedInterval to updatedCheckout
            }

            response.body?.submitForCompletion?.asSubmittedForCompletion != null -> {
                // The receipt in this branch is already a processed one, so a zero delay is
                // returned.
                val updatedInterval = PollingInterval(0L)
                val submitReceipt = getSubmittedReceipt(response)
                val submitReceiptId = submitReceipt?.id
                val updatedReceiptId = if (submitReceipt != null && submitReceiptId != null) {
                    extractId(submitReceiptId)
                } else {
                    checkout.receiptId
                }
                val updatedCheckout = checkout.copy(receiptId = updatedReceiptId)
                updatedInterval to updatedCheckout
            }

            response.body?.submitForCompletion?.asSubmitFailed != null -> {
                // The null check in the condition lets body and the branch be read without safe
                // calls; the failure reason becomes the Unknown message.
                val errors = response.body.submitForCompletion.asSubmitFailed.reason
                throw CheckoutException(CheckoutError.Unknown(errors))
            }

            response.body?.submitForCompletion?.asSubmitRejected != null -> {
                val errors = response.body.submitForCompletion.asSubmitRejected.errors
                // Each rejection error must be one of the four violation types, taken in this
                // order. Any other type throws Unknown with the error's string form from inside
                // the transform, so parseError does not complete.
                val error = C1ErrorParser.parseError(errors, transform = {
                    asAcceptNewTermViolation?.fragments?.negotiationError ?: asConfirmChangeViolation?.fragments?.negotiationError
                        ?: asUnprocessableTermViolation?.fragments?.negotiationError ?: asUnresolvableTermViolation?.fragments?.negotiationError
                        ?: throw CheckoutException(CheckoutError.Unknown(toString()))
                })
                throw CheckoutException(error = error)
            }

            else -> {
                throw CheckoutException(CheckoutError.Unknown("Complete checkout failed"))
            }
        }
    }

    /** Splits the errors into those other than an unacceptable payment amount, and the rest. */
    private fun extractPaymentErrors(errors: List<CheckoutNegotiateSessionQuery.Error>) =
        errors.partition { it.fragments.negotiationError.code != NegotiationErrorCode.PAYMENTS_UNACCEPTABLE_PAYMENT_AMOUNT }

    private fun getSubmittedReceipt(
        response: ApiResponse<SubmitForCompletionQueryMutation.Data>
    ): Receipt.AsProcessedReceipt? {
        return response.body?.submitForCompletion?.asSubmittedForCompletion?.receipt?.fragments?.receipt?.asProcessedReceipt
    }

    /**
     * A SubmitSuccess receipt wins over a SubmitAlreadyAccepted one. Null is returned when neither
     * holds a processing receipt, including when the receipt is already processed.
     */
    private fun getReceipt(
        response: ApiResponse<SubmitForCompletionQueryMutation.Data>
    ): Receipt.AsProcessingReceipt? {
        return if (response.body?.submitForCompletion?.asSubmitSuccess?.receipt?.fragments?.receipt?.asProcessingReceipt != null) {
            response.body.submitForCompletion.asSubmitSuccess.receipt.fragments.receipt.asProcessingReceipt
        } else if (response.body?.submitForCompletion?.asSubmitAlreadyAccepted?.receipt?.fragments?.receipt?.asProcessingReceipt != null) {
            response.body.submitForCompletion.asSubmitAlreadyAccepted.receipt.fragments.receipt.asProcessingReceipt
        } else {
            null
        }
    }

    /**
     * A null body or receipt means keep polling. Worked cases: processed with an order identity
     * stops; processing, waiting or processed without an order identity continues; any other type,
     * such as a failed receipt, stops.
     */
    private fun shouldStopPolling(response: ApiResponse<ReceiptQuery.Data>): Boolean {
        return response.body?.receipt?.let { receipt ->
            when {
                receipt.asProcessedReceipt?.orderIdentity != null -> true
                receipt.asProcessingReceipt != null || receipt.asProcessedReceipt != null || receipt.asWaitingReceipt != null -> false
                else -> true
            }
        } ?: false
    }

    private fun getOrderIdentityId(response: ApiResponse<ReceiptQuery.Data>): Long? {
        // Null when the receipt is not processed or has no order identity yet.
        val gid = response.body?.receipt?.asProcessedReceipt?.orderIdentity?.id ?: return null
        return extractId(gid)
    }

    /**
     * A plain substring match on the receipt gid; a null body, staged exchange or receipt id
     * counts as not processed.
     */
    private fun isProcessedReceipt(response: ApiResponse<C1ExchangeTransactionsQuery.Data>) =
        response.body?.stagedExchangeV2?.latestNonFailingReceiptId?.contains("gid://shopify/ProcessedReceipt") ?: false

    /**
     * Returns null for a successful response without a FailedReceipt. For a failed one, a
     * PaymentFailed processing error is parsed by C1ErrorParser and any other processing error
     * becomes Unknown with the receipt's string form. Any non-success status gives a generic
     * error, though both callers here only call it under Success.
     */
    private fun checkReceiptForErrors(response: ApiResponse<ReceiptQuery.Data>): CheckoutError? {
        when (response.status) {
            Status.Success -> {
                val asFailedReceipt = response.body?.receipt?.asFailedReceipt
                if (asFailedReceipt != null) {
                    asFailedReceipt.processingError.asPaymentFailed?.let { paymentFailed ->
                        return with(C1ErrorParser) { paymentFailed.parsePaymentFailureError() }
                    } ?: kotlin.run {
                        return CheckoutError.Unknown(
                            message = "Received error from asFailedReceipt, but failed to parse: $asFailedReceipt"
                        )
                    }
                }
            }

            else -> {
                return CheckoutError.Unknown(message = "Failed receipt call")
            }
        }
        return null
    }
}
