/*
 * Adds, submits and finalizes payments on a checkout through the Checkout One negotiate and draft
 * checkout APIs. addPayment and waitForPayment append the pending payment to the checkout and
 * negotiate it through the poller before submitting. When that run fails because the payment
 * method identifier is not found, they refresh the payment types once and run it again. A
 * successful payment goes through handlePaymentSuccess, which needs an order id and opens a new
 * session off that order when money is still due.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.checkoutOne.C1DraftCheckoutApi
import com.shopify.pos.checkout.internal.network.checkoutOne.C1NegotiateApi
import com.shopify.pos.checkout.internal.network.checkoutOne.checkoutProposal
import com.shopify.pos.checkout.internal.network.checkoutOne.toNegotiationInput
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toPaymentTypes
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toProcessedPayment
import com.shopify.pos.checkout.internal.repository.classic.AddPaymentResponse
import com.shopify.pos.checkout.internal.repository.classic.PaymentRepository
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.neq
import com.shopify.pos.kmmshared.models.toGid

/**
 * Payment repository backed by the Checkout One negotiate and draft checkout APIs.
 */
internal class C1CheckoutPaymentRepository(
    private val c1NegotiateApi: C1NegotiateApi,
    private val c1DraftCheckoutApi: C1DraftCheckoutApi,
    private val c1Poller: C1Poller,
) : PaymentRepository<Payable.Target.Checkout> {

    /**
     * Casts the payable to Checkout, runs the shared completePayment helper with the poller and
     * the session identifier as a string, and, on success, builds the response in
     * handlePaymentSuccess. Only CheckoutException is turned into an error result here.
     */
    override suspend fun completePayment(
        payable: Payable<Payable.Target.Checkout>,
        attributes: PaymentAttributes,
    ): Result<AddPaymentResponse<Payable.Target.Checkout>, CheckoutError> {
        return try {
            val checkout = payable as Checkout

            completePayment(c1Poller, checkout, checkout.sessionIdentifier?.toString(), attributes)
                .flatMap {
                    handlePaymentSuccess(it)
                }
        } catch (e: CheckoutException) {
            Result.error(e.error)
        }
    }

    /**
     * Adds a payment to the checkout proposal
     */
    private suspend fun addPaymentToCheckout(
        checkout: Checkout
    ): Result<Checkout, CheckoutError> {
        // A checkout without a session token fails before any network call. The CheckoutException
        // catch comes first so that its own error passes through unchanged, while any other
        // exception is wrapped as Payment.Unknown with the session identifier in the message.
        return try {
            val sessionToken = checkout.sessionToken
                ?: throw CheckoutException(CheckoutError.Unknown("Missing session token"))
            c1Poller.pollNegotiate(
                sessionToken,
                checkout,
                checkout.sessionIdentifier,
                false,
            )
        } catch (e: CheckoutException) {
            val message = "[${checkout.sessionIdentifier}] Failed adding payment to checkout, received ${e.message}"
            Logger.error("C1CheckoutPaymentRepository", message, e)
            Result.error(e.error)
        } catch (e: Exception) {
            val message = "[${checkout.sessionIdentifier}] Failed adding payment to checkout, received $e"
            val error = CheckoutError.Payment.Unknown(message, e)
            Logger.error("C1CheckoutPaymentRepository", message, CheckoutException(error))
            Result.error(error)
        }
    }

    /**
     * Builds the payment response from the last transaction of the checkout. When an amount
     * is still outstanding, a new session is started off the created order.
     */
    private suspend fun handlePaymentSuccess(
        checkout: Checkout,
    ): Result<AddPaymentResponse<Payable.Target.Checkout>, CheckoutError> {
        // Both branches assign this, so the response below always uses the copy that matches the
        // outstanding amount.
        var updatedCheckout: Checkout
        val orderId = checkout.orderId
            ?: return Result.error(CheckoutError.Unknown("Unable to retrieve orderId from receipt"))

        // Any nonzero outstanding amount, for example 25.00 due with 20.00 paid leaving 5.00,
        // opens a fresh session for the remainder. That session is built off the created order and
        // gets a new random session identifier.
        if (checkout.outstandingDue.amount.neq(ZERO)) {
            val newSessionIdentifier = UUID.randomUUID()
            val orderGid = GidType.ORDER.toGid(orderId)
            val apiResponse = c1DraftCheckoutApi.createCheckout(
                newSessionIdentifier,
                orderGid
            )

            // Any null along this chain, including a response that is not a
            // NegotiationResultAvailable, ends the call with an error, and the checkout is not
            // updated.
            val sessionToken =
                apiResponse?.body?.startSession?.asNegotiationResultAvailable?.sessionToken
                    ?: return Result.error(CheckoutError.Unknown("Unable to start new session off order"))

            updatedCheckout = checkout.copy(
                sessionIdentifier = newSessionIdentifier,
                sessionToken = sessionToken,
                receiptId = checkout.receiptId,
                orderId = orderId,
            )
        } else {
            updatedCheckout = checkout.copy(
                receiptId = checkout.receiptId,
                orderId = orderId,
            )
        }

        // This needs at least one payment that holds at least one transaction; the reported
        // transaction is the first one of the last payment.
        return Result.success(
            AddPaymentResponse(
                paymentTransaction = updatedCheckout.payments.last().transactions.first(),
                payable = updatedCheckout,
            )
        )
    }

    /**
     * Adds the payment to the checkout and submits it, waiting on the submission.
     */
    private suspend fun preSubmitCheckoutPayment(
        checkout: Checkout,
        attributes: PaymentAttributes,
    ): Result<Checkout, CheckoutError> {
        // The submit step runs only when adding the payment succeeded, and any error from the add
        // is returned as it is.
        return addPaymentToCheckout(checkout).flatMap {
            submitForWaiting(
                c1Poller,
                it,
                attributes,
            )
        }
    }

    /**
     * Adds the payment to the checkout and submits it, checking the submission for errors.
     */
    private suspend fun processCheckoutPayment(
        checkout: Checkout,
        attributes: PaymentAttributes,
    ): Result<Checkout, CheckoutError> {
        // Same chain as preSubmitCheckoutPayment, but the submit step is submitForErrors.
        return addPaymentToCheckout(checkout).flatMap {
            submitForErrors(
                c1Poller,
                it,
                attributes,
            )
        }
    }

    /**
     * Renegotiates the checkout without payments to refresh its payment types
     */
    private suspend fun updatePaymentTypes(checkout: Checkout): Checkout {
        // The missing-token exception is not caught here, so it reaches the caller's
        // CheckoutException handler.
        val sessionToken = checkout.sessionToken
            ?: throw CheckoutException(CheckoutError.Unknown("Missing session token"))
        // Negotiates a copy with every payment removed, so that the payment being added does not
        // take part in fetching the payment terms.
        val proposal = c1NegotiateApi.negotiateCheckout(
            sessionToken,
            checkout.copy(payments = emptyList()).toNegotiationInput(),
            checkout.sessionIdentifier,
        )?.body?.checkoutProposal
        // Keeps the checkout's existing payment types when the response, proposal or payment terms
        // are absent.
        val paymentTypes = proposal?.payment?.fragments?.paymentTerms?.toPaymentTypes()
            ?: checkout.paymentTypes
        return checkout.copy(
            paymentTypes = paymentTypes,
        )
    }

    /**
     * Adds a new payment and processes it, refreshing the payment types and retrying once
     * when the payment method identifier is not found
     */
    override suspend fun addPayment(
        payment: PendingPayment,
        payable: Payable<Payable.Target.Checkout>,
        attributes: PaymentAttributes,
    ): Result<AddPaymentResponse<Payable.Target.Checkout>, CheckoutError> {
        // The pending payment is converted once and added to the checkout. The retry and the
        // failed-transaction response both reuse this same checkout and processed payment.
        val processedPayment = payment.toProcessedPayment()
        val checkout = payable.plus(processedPayment) as Checkout

        return try {
            processCheckoutPayment(
                checkout = checkout,
                attributes = attributes,
            ).let { result ->
                when (result) {
                    is Result.Success -> {
                        // Wraps the processed checkout again so that both branches produce the
                        // same Result type for the flatMap below.
                        Result.Success(result.value)
                    }

                    is Result.Error -> {
                        val failure = result.error
                        when (failure) {
                            // Payment type not found, update and retry
                            is CheckoutError.Payment.PaymentMethodIdentifierNotFound -> {
                                // The retry runs only once; whatever the second attempt returns,
                                // success or any error, is passed on without another retry.
                                val updatedCheckout = updatePaymentTypes(checkout)
                                processCheckoutPayment(
                                    checkout = updatedCheckout,
                                    attributes = attributes,
                                )
                            }
                            // Transaction failed, return the checkout and the failed transaction
                            is CheckoutError.Payment.TransactionFailed -> {
                                // This return leaves addPayment at once, so handlePaymentSuccess
                                // is skipped. The caller gets a success that carries the first
                                // transaction marked FAILURE with the server's transaction error,
                                // together with the checkout as it was before processing.
                                return Result.success(
                                    AddPaymentResponse(
                                        paymentTransaction = processedPayment.transactions[0].copy(
                                            status = Transaction.Status.FAILURE,
                                            error = failure.transactionError,
                                        ),
                                        payable = checkout,
                                    )
                                )
                            }
                            // Any other error is returned as is
                            else -> {
                                Result.error(failure)
                            }
                        }
                    }
                }
            }.flatMap {
                // Only a successful first or retried attempt reaches this step, which needs an
                // order id on the checkout.
                handlePaymentSuccess(it)
            }
        } catch (e: CheckoutException) {
            // Also catches the missing-token exception thrown by updatePaymentTypes during the
            // retry.
            Result.error(e.error)
        }
    }

    override suspend fun waitForPayment(
        payment: PendingPayment,
        payable: Payable<Payable.Target.Checkout>,
        attributes: PaymentAttributes
    ): Result<Payable<Payable.Target.Checkout>, CheckoutError> {
        // Unlike addPayment, this path has no TransactionFailed branch and never calls
        // handlePaymentSuccess, so no order check or new session happens here.
        val processedPayment = payment.toProcessedPayment()
        val checkout = payable.plus(processedPayment) as Checkout

        return try {
            preSubmitCheckoutPayment(
                checkout = checkout,
                attributes = attributes,
            ).let { result ->
                when (result) {
                    is Result.Success -> {
                        // Wraps the checkout again so that both branches of this when have the
                        // same type.
                        Result.Success(result.value)
                    }

                    is Result.Error -> {
                        val failure = result.error
                        when (failure) {
                            // Payment type not found, update and retry
                            is CheckoutError.Payment.PaymentMethodIdentifierNotFound -> {
                                // Like addPayment, the refreshed checkout is tried only once, with
                                // preSubmitCheckoutPayment.
                                val updatedCheckout = updatePaymentTypes(checkout)
                                preSubmitCheckoutPayment(
                                    checkout = updatedCheckout,
                                    attributes = attributes,
                                )
                            }
                            // Any other error is returned as is
                            else -> {
                                // Any error other than an unknown payment method identifier is
                                // returned without a retry.
                                Result.error(failure)
                            }
                        }
                    }
                }
            }.let { result ->
                when (result) {
                    is Result.Success -> Result.Success(result.value)
                    is Result.Error -> Result.Error(result.error)
                }
            }
        } catch (e: CheckoutException) {
            // Converts a CheckoutException thrown during the retry's renegotiation into an error
            // result.
            Result.error(e.error)
        }
    }
}
