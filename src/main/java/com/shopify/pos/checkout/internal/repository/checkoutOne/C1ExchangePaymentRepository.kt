/*
 * Runs payments for exchange checkouts through the C1 poller and, while a balance remains, starts
 * a follow-up exchange checkout. Both addPayment and completePayment send their outcome to
 * handlePaymentSuccess. It needs the checkout to carry a stagedExchangeToken, and when outstanding
 * due is nonzero it calls createExchangeCheckout and copies that checkout's session fields onto
 * the result. waitForPayment pre-submits through submitForWaiting and returns the checkout without
 * that step. PaymentMethodIdentifierNotFound gets one retry in addPayment and waitForPayment, and
 * a thrown CheckoutException becomes Result.error.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.network.checkoutOne.C1ExchangeCheckoutApi
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toProcessedPayment
import com.shopify.pos.checkout.internal.network.checkoutOne.toExchangeCheckout
import com.shopify.pos.checkout.internal.repository.classic.AddPaymentResponse
import com.shopify.pos.checkout.internal.repository.classic.PaymentRepository
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.neq
import com.shopify.pos.kmmshared.models.toGid

/**
 * Keeps no mutable state, so each call works only from the payable it receives plus the api and
 * poller.
 */
internal class C1ExchangePaymentRepository(
    private val api: C1ExchangeCheckoutApi,
    private val c1Poller: C1Poller,
) : PaymentRepository<Payable.Target.Checkout> {

    override suspend fun completePayment(
        payable: Payable<Payable.Target.Checkout>,
        attributes: PaymentAttributes,
    ): Result<AddPaymentResponse<Payable.Target.Checkout>, CheckoutError> = try {
        // A payable that is not a Checkout throws ClassCastException, which the catch below does
        // not handle because it only catches CheckoutException.
        val checkout = payable as Checkout

        // Passes the session identifier as a string, or null when the checkout has none.
        val checkoutPayableResult =
            completePayment(c1Poller, checkout, checkout.sessionIdentifier?.toString(), attributes)
        handlePaymentSuccess(checkoutPayableResult, checkout)
    } catch (e: CheckoutException) {
        Result.error(e.error)
    }

    private suspend fun handlePaymentSuccess(
        checkoutPayableResult: Result<Checkout, CheckoutError>,
        checkout: Checkout,
    ): Result<AddPaymentResponse<Payable.Target.Checkout>, CheckoutError> {
        // A failed payment step is returned unchanged, so stagedExchangeToken is only checked
        // after a success.
        var modifiedCheckout = when (checkoutPayableResult) {
            is Result.Success -> checkoutPayableResult.value
            is Result.Error -> return Result.Error(checkoutPayableResult.error)
        }
        // The token is read from the checkout passed in, not from the one the payment step
        // returned.
        val stagedExchangeToken = checkout.stagedExchangeToken
            ?: return Result.error(CheckoutError.Unknown("Unable to retrieve stagedExchangeToken from checkout"))
        // For example, 10.00 still due starts a new exchange checkout for the remainder, while 0
        // returns the updated checkout as it is.
        if (modifiedCheckout.outstandingDue.amount.neq(ZERO)) {
            val exchangeCheckout = createExchangeCheckout(
                CheckoutToken(stagedExchangeToken),
                checkout.paymentUrl,
                modifiedCheckout.receiptId,
            )
            // Replaces the five session fields with those of the new exchange checkout; when
            // createExchangeCheckout returns null, all five become null.
            modifiedCheckout = modifiedCheckout.copy(
                sessionIdentifier = exchangeCheckout?.sessionIdentifier,
                sessionToken = exchangeCheckout?.sessionToken,
                signature = exchangeCheckout?.signature,
                contentSignature = exchangeCheckout?.contentSignature,
                targetTerm = exchangeCheckout?.targetTerm
            )
        }
        // The response's transaction is the first transaction of the last payment on the updated
        // checkout.
        val transaction = modifiedCheckout.payments.last().transactions.first()
        return Result.success(AddPaymentResponse(transaction, modifiedCheckout))
    }

    override suspend fun addPayment(
        payment: PendingPayment,
        payable: Payable<Payable.Target.Checkout>,
        attributes: PaymentAttributes,
    ): Result<AddPaymentResponse<Payable.Target.Checkout>, CheckoutError> = try {
        // Converts the pending payment and appends it via plus, and the result must again be a
        // Checkout.
        val processPayment = payment.toProcessedPayment()
        val payableWithPayment = payable.plus(processPayment) as Checkout
        val result = processCheckoutPayment(payableWithPayment, attributes)
        val deserializedResult = when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Error -> {
                // Retries once for PaymentMethodIdentifierNotFound, and the retry's success or
                // error then goes on to handlePaymentSuccess.
                when (val error = result.error) {
                    is CheckoutError.Payment.PaymentMethodIdentifierNotFound -> {
                        processCheckoutPayment(payableWithPayment, attributes)
                    }
                    is CheckoutError.Payment.TransactionFailed -> {
                        // A declined transaction is returned as a success that holds a copy of the
                        // first transaction marked FAILURE with the returned error, and this skips
                        // handlePaymentSuccess and any exchange checkout.
                        val returnedTransaction = processPayment.transactions[0].copy(
                            status = Transaction.Status.FAILURE,
                            error = error.transactionError
                        )
                        return Result.success(
                            AddPaymentResponse(
                                paymentTransaction = returnedTransaction,
                                payable = payableWithPayment,
                            )
                        )
                    }
                    else -> {
                        Result.error(error)
                    }
                }
            }
        }
        // Passes payableWithPayment, so stagedExchangeToken and paymentUrl come from the checkout
        // that includes the new payment.
        handlePaymentSuccess(deserializedResult, payableWithPayment)
    } catch (e: CheckoutException) {
        Result.error(e.error)
    }

    private suspend fun processCheckoutPayment(
        checkout: Checkout,
        paymentAttributes: PaymentAttributes
    ): Result<Checkout, CheckoutError> {
        val sessionToken = checkout.sessionToken
        var checkoutWithNegotiatedPayments = checkout
        // Negotiates first only when the last payment has a credit card transaction and a session
        // token exists; otherwise the checkout is submitted unchanged.
        if (checkout.payments.mayContainManualCreditPayment() && sessionToken != null) {
            val negotiateResult =
                c1Poller.pollNegotiate(sessionToken, checkout, checkout.sessionIdentifier, true)
            // A negotiation error is returned directly and submission is skipped.
            checkoutWithNegotiatedPayments = when (negotiateResult) {
                is Result.Success -> negotiateResult.value
                is Result.Error -> return negotiateResult
            }
        }

        val result = submitForErrors(c1Poller, checkoutWithNegotiatedPayments, paymentAttributes, true)

        return result
    }

    private fun List<ProcessedPayment>.mayContainManualCreditPayment(): Boolean {
        // For example, an empty list gives null from lastOrNull and so false, while a last payment
        // holding one CreditCard transaction gives true.
        val hasCreditCard = this.lastOrNull()?.transactions?.any {
            it.details is TransactionDetails.CreditCard
        }
        return hasCreditCard ?: false
    }

    override suspend fun waitForPayment(
        payment: PendingPayment,
        payable: Payable<Payable.Target.Checkout>,
        paymentAttributes: PaymentAttributes,
    ): Result<Payable<Payable.Target.Checkout>, CheckoutError> = try {
        // Converts and appends the payment the same way addPayment does.
        val processPayment = payment.toProcessedPayment()
        val payableWithPayment = payable.plus(processPayment) as Checkout
        payableWithPayment.payments.toMutableList().add(processPayment)

        val result = preSubmitCheckoutPayment(payableWithPayment, paymentAttributes)
        val deserializedResult = when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Error -> {
                // Unlike addPayment, a TransactionFailed error has no special case here and is
                // returned as an error.
                when (val error = result.error) {
                    is CheckoutError.Payment.PaymentMethodIdentifierNotFound -> {
                        preSubmitCheckoutPayment(payableWithPayment, paymentAttributes)
                    }
                    else -> {
                        Result.error(error)
                    }
                }
            }
        }
        // Rewraps the Checkout result under the Payable return type.
        when (deserializedResult) {
            is Result.Success -> Result.Success(deserializedResult.value)
            is Result.Error -> Result.Error(deserializedResult.error)
        }
    } catch (e: CheckoutException) {
        Result.error(e.error)
    }

    private suspend fun preSubmitCheckoutPayment(
        checkout: Checkout,
        paymentAttributes: PaymentAttributes,
    ): Result<Checkout, CheckoutError> {
        return submitForWaiting(c1Poller, checkout, paymentAttributes, true)
    }

    suspend fun createExchangeCheckout(
        checkoutToken: CheckoutToken,
        paymentUrl: String? = null,
        receiptId: Long? = null,
    ): Checkout? {
        // Generates a fresh idempotency key on every call and also passes it to the returned
        // checkout.
        val idempotencyKey = UUID.randomUUID()
        // Turns the receipt id into a RECEIPT gid, and a null receiptId sends null.
        val receiptGidValue = receiptId?.let { toGid(GidType.RECEIPT, it) }
        val response =
            api.createExchangeCheckout(checkoutToken.value, receiptGidValue, idempotencyKey)
        // Both values are read only from the NegotiationResultAvailable branch, so a null response
        // or any other outcome leaves sellerProposal null and the function returns null.
        val sessionToken =
            response?.body?.startSession?.asNegotiationResultAvailable?.sessionToken
        val sellerProposal =
            response?.body?.startSession?.asNegotiationResultAvailable?.sellerProposal?.fragments?.proposal

        // Passes the staged token, payment URL, session token and idempotency key into the
        // checkout built from the seller proposal.
        return sellerProposal?.toExchangeCheckout(
            paymentUrl = paymentUrl,
            sessionToken = sessionToken,
            stagedExchangeToken = checkoutToken.value,
            idempotencyKey = idempotencyKey
        )
    }
}
