/*
 * Defines the contract for adding, retrying and aborting payments against a payable target, plus a
 * shared validation check. Implementations take a Payment and its attributes and return either a
 * success or a failure Result. A failure can be handed back to retryPayment. validatePayment
 * checks a payment against any Payable and returns one error, or null when none applies.
 */
package com.shopify.pos.checkout.internal.payment

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CheckoutTransactionType
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.kmmshared.internal.minorUnits
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.minus
import com.shopify.pos.kmmshared.models.setScale

internal abstract class PaymentManager<T : Payable.Target>  {

    abstract suspend fun addPayment(
        payment: Payment,
        payable: Payable<T>,
        attributes: PaymentAttributes,
        resetPayment: Boolean = false,
    ): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure>

    /**
     * Takes the failure returned by an earlier add or retry, so callers keep the failure result to
     * retry from it.
     */
    abstract suspend fun retryPayment(
        failure: ProcessPaymentFailure,
        payable: Payable<T>,
        attributes: PaymentAttributes,
        resetPayment: Boolean = false,
    ): Result<ProcessPaymentSuccess<T>, ProcessPaymentFailure>
    abstract suspend fun abortCardReaderPaymentSession()

    companion object {
        /**
         * Checks the amount, currency and payment type of payment
         *  If the tender is a GiftCard then it validates the gift card code length
         *  against a specific length range
         * **/
        fun Payable<*>.validatePayment(payment: Payment): CheckoutError? {
            var validationError: CheckoutError? = null

            /**The payment amount could contain tips **/
            val tipAmount = (payment.tender as? Tender.CreditCard)?.tipAmount ?: ZERO
            // Rounds to the currency's minor units so the comparisons below work at the currency's
            // precision.
            val amount = payment.amount.setScale(payment.currency.minorUnits, RoundingMode.PLAIN)
            // For example, a 25.00 credit card payment with a 5.00 tip is checked as 20.00 against
            // the outstanding due.
            val paymentWithoutTips = amount.minus(tipAmount).setScale(
                payment.currency.minorUnits,
                RoundingMode.PLAIN
            )

            // The branches form an if/else chain, so only the first matching check runs: a refund
            // above the outstanding due gets no error, and its gift card or cash rules are never
            // checked.
            if (paymentWithoutTips <= ZERO) {
                // Amount is invalid
                Logger.info(
                    "PaymentManager",
                    "Payment amount is less than or equal to zero " +
                            "payment tender =  $payment" +
                            "tip amount =  $tipAmount" +
                            "payment amount =  $amount " +
                            "payment without tips amount =  $paymentWithoutTips"
                )
                validationError = CheckoutError.Payment.Validation.AmountLessThanMinimumValue
            } else if (paymentWithoutTips > outstandingDue.amount) {
                // check is not applicable for Refund Payments
                if (payment.transactionType != CheckoutTransactionType.REFUND) {
                    validationError = CheckoutError.Payment.Validation.AmountExceedsPayableAmount
                }
            } else if (payment.tender is Tender.GiftCard) {
                val length = (payment.tender as Tender.GiftCard).code.length
                // Codes of 8 to 20 characters, inclusive, pass.
                if (length < 8 || length > 20) {
                    validationError =
                        CheckoutError.Payment.Validation.GiftCardCodeInvalidLength
                }
            } else if (payment.tender is Tender.Cash) {
                // Cash handed over must cover the rounded amount; for example, amountIn 15.00
                // against 20.00 fails.
                if ((payment.tender as Tender.Cash).amountIn < amount) {
                    validationError =
                        CheckoutError.Payment.Validation.AmountInLessThanAmount
                }
            }
            // Null means the payment passed every check that applied.
            return validationError
        }
    }
}
