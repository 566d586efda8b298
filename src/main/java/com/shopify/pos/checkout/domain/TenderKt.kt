package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure.PaymentMethod

public fun <T: Tender> T.mask(): T {
    return when (this) {
        is Tender.CreditCard.Manual -> {
            // Each digit with at least four characters after it becomes "*", so "4242424242424242"
            // becomes "************4242". Expiry, security code and zip are cleared.
            Tender.CreditCard.Manual(
                number = Regex("\\d(?=.{4})").replace(number, "*"),
                month = "",
                year = "",
                verificationValue = "",
                zip = "",
            )
        }
        is Tender.GiftCard -> {
            Tender.GiftCard(
                code = Regex("\\d(?=.{4})").replace(code, "*"),
            )
        }
        else -> {
            this
        }
    } as T
}

/**
 * @return associated payment method for this tender
 */
internal fun Tender.toFailedPaymentMethod(): PaymentMethod {
    // With no else branch, a new tender subtype fails to compile until it is mapped here.
    return when (this) {
        is Tender.Cash -> PaymentMethod.Cash
        is Tender.CreditCard.Manual,
        is Tender.CreditCard.ManualSessionToken -> PaymentMethod.ManualCredit
        is Tender.CreditCard.CardReader -> PaymentMethod.CreditCard
        is Tender.GiftCard -> PaymentMethod.GiftCard
        is Tender.Custom -> PaymentMethod.Custom
    }
}
