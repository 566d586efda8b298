package com.shopify.pos.checkout.internal.payment

import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.kmmshared.models.DateUtils
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.minus

private const val MODULE_TAG = "OfflinePaymentManager"
/**
 * Builds a processed payment holding exactly one successful SALE transaction, stamped with the
 * current time when this runs rather than when the payment was taken.
 */
internal fun Payment.toProcessedPayment(): ProcessedPayment {
    return when (tender) {
        is Tender.Cash -> {
            // Change due is the payment amount minus the cash handed over, so 15.00 against 20.00
            // in gives -5.00; the !! throws if the subtraction yields null.
            ProcessedPayment(this, listOf(
                Transaction(
                    amount = amount,
                    currency = currency,
                    tenderType = "cash",
                    kind = Transaction.Kind.SALE,
                    status = Transaction.Status.SUCCESS,
                    changeDue = (this.amount - tender.amountIn)!!,
                    details = TransactionDetails.Cash(tender.amountIn),
                    requestToken = this.requestToken,
                    processedAt = DateUtils.toShopifyFormat(date = DateUtils.currentTime())
                )
            ))
        }
        is Tender.Custom -> {
            // Custom tenders record no change, and the tender's name doubles as the transaction's
            // tender type.
            ProcessedPayment(this, listOf(
                Transaction(
                    amount = amount,
                    currency = currency,
                    tenderType = tender.name,
                    kind = Transaction.Kind.SALE,
                    status = Transaction.Status.SUCCESS,
                    changeDue = ZERO,
                    details = TransactionDetails.Custom(tender.name),
                    requestToken = this.requestToken,
                    processedAt = DateUtils.toShopifyFormat(date = DateUtils.currentTime())
                )
            ))
        }
        else -> {
            // Only cash and custom tenders can be processed here; any other tender aborts
            // checkout.
            throw CheckoutException(CheckoutError.Payment.Validation.UnsupportedTender)
        }
    }
}
