package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.repository.checkoutOne.C1Poller

/**
 * Backend payment operations for one payable target type; most members return a Result instead of
 * throwing.
 */
internal interface PaymentRepository<T : Payable.Target> {
    /**
     * Applies a payment to the payable target (Order or Checkout) in the backend
     * but does not complete it. The backend will record the payment but the order
     * still needs completePayment.
     *
     * @param payment The pending payment to apply
     * @param payable The payable target to apply the payment to
     * @param attributes Authentication attributes
     * @return The updated payable with payment applied
     */
    suspend fun addPayment(
        payment: PendingPayment,
        payable: Payable<T>,
        attributes: PaymentAttributes
    ): Result<AddPaymentResponse<T>, CheckoutError>

    /**
     * Completes a payment on the payable target (Order or Checkout) in the backend.
     *
     * Only to be implemented on higher level repositories
     *
     * @param payable The payable target (Order or Checkout) to complete payment on
     * @param attributes Authentication attributes
     *
     * @return The completed payable with all payment details
     */
    suspend fun completePayment(
        payable: Payable<T>,
        attributes: PaymentAttributes
    ): Result<AddPaymentResponse<T>, CheckoutError> {
        // Default for repositories that do not support this operation; it reports an error instead
        // of throwing.
        return Result.error(CheckoutError.Payment.Unknown("Not implemented"))
    }

    /**
     * For C1 or C2 only. Completes an existing payment attempt by polling for its completion and final state
     * @param c1Poller poller for completing payments
     * @param receiptCheckout Checkout object for the order receipt
     * @param checkoutSessionId checkoutSessionId that identifies a certain payment to be checked on
     * @param attributes Authentication attributes for accessing the backend
     */
    suspend fun completePayment(
        c1Poller: C1Poller,
        receiptCheckout: Checkout,
        checkoutSessionId: String?,
        attributes: PaymentAttributes
    ): Result<Checkout, CheckoutError> {
        try {
            // Completion is polled before the receipt, so the receipt reflects the completed
            // session.
            val result = checkoutSessionId?.let {
                c1Poller.pollComplete(it, attributes)
                c1Poller.pollReceipt(
                    checkout = receiptCheckout,
                    paymentAttributes = attributes
                )
            }

            // A null session id skips both polls and reports MissingCheckoutSessionIdentifier.
            return result ?: throw CheckoutException(
                CheckoutError.Payment.MissingCheckoutSessionIdentifier(
                    message = "Missing session identifier"
                )
            )
        } catch (checkoutException: CheckoutException) {
            // Only CheckoutException is turned into an error Result; other exceptions still
            // propagate to the caller.
            return Result.error(checkoutException.error)
        }
    }

    /**
     * Only to be implemented in high level payment repositories for C1/C2
     * Submits payment details to the payment backend, generating a submission token, and then
     * polls for submission results, returning a valid receipt, or an error result
     * if things went wrong
     */
    suspend fun submitForErrors(
        c1Poller: C1Poller,
        receiptCheckout: Checkout,
        attributes: PaymentAttributes,
        isOrderTransactionClone: Boolean = false
    ): Result<Checkout, CheckoutError> {
        return try {
            // The second element of the submit result is the submitted checkout, which the receipt
            // poll starts from.
            val result = c1Poller.pollSubmit(
                checkout = receiptCheckout,
                attributes = attributes,
                isOrderTransactionClone = isOrderTransactionClone
            )

            // The receipt poll's Result is returned as is, so its success or error is what the
            // caller sees.
            val receipt = c1Poller.pollReceipt(
                checkout = result.second,
                paymentAttributes = attributes
            )

            receipt
        } catch (checkoutException: CheckoutException) {
            // As in completePayment, only CheckoutException is caught; other failures propagate.
            Result.error(checkoutException.error)
        }
    }

    /**
     * Like submitForErrors, but it waits on the receipt without returning it and hands back the
     * submitted checkout.
     */
    suspend fun submitForWaiting(
        c1Poller: C1Poller,
        receiptCheckout: Checkout,
        attributes: PaymentAttributes,
        isOrderTransactionClone: Boolean = false
    ): Result<Checkout, CheckoutError> {
        try {
            val result = c1Poller.pollSubmit(
                checkout = receiptCheckout,
                attributes = attributes,
                isOrderTransactionClone = isOrderTransactionClone
            )

            val submittedCheckout = result.second

            // The result of this wait is ignored; only a thrown CheckoutException changes the
            // outcome.
            c1Poller.pollReceiptForWaiting(
                checkout = submittedCheckout,
                paymentAttributes = attributes
            )

            return Result.success(
                submittedCheckout ?: throw CheckoutException(
                    CheckoutError.Payment.Unknown("Checkout is null")
                )
            )
        } catch (checkoutException: CheckoutException) {
            return Result.error(checkoutException.error)
        }
    }

    /**
     * Waits for payment processing to complete on the payable target and triggers
     * the final completion of the payment in the backend.
     *
     * Only to be implemented on higher level repositories
     *
     * @param payment The pending payment that was previously applied
     * @param payable The payable target to wait for completion
     * @param attributes Authentication attributes
     * @return The completed payable with all payment details
     */
    suspend fun waitForPayment(
        payment: PendingPayment,
        payable: Payable<T>,
        attributes: PaymentAttributes
    ): Result<Payable<T>, CheckoutError> {
        // Default for repositories that do not support waiting; it always returns an error Result.
        return Result.error(CheckoutError.Payment.Unknown("Not implemented"))
    }
}
