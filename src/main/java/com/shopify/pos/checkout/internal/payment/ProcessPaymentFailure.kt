/*
 * Holds the result of a failed payment attempt: the payment, transactions already processed, any
 * pending payment, the error and the method that was tried. The nested sealed PaymentMethod types
 * are serializable, and their companion derives a method from a card-reader decline.
 */
package com.shopify.pos.checkout.internal.payment

import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.kmmshared.models.payments.CardBrand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ProcessPaymentFailure(
    val payment: Payment,
    val processedTransactions: List<Transaction>,
    val pendingPayment: PendingPayment?,
    val error: CheckoutError,
    val attemptedPaymentMethod: PaymentMethod?
) {
    @Serializable
    sealed class PaymentMethod {
        @SerialName("Cash")
        @Serializable
        object Cash : PaymentMethod()

        @SerialName("Custom")
        @Serializable
        object Custom : PaymentMethod()

        @SerialName("CreditCard")
        @Serializable
        object CreditCard : PaymentMethod()

        @SerialName("StripeCreditCard")
        @Serializable
        data class StripeCreditCard(val network: CardBrand) : PaymentMethod()

        @SerialName("GiftCard")
        @Serializable
        object GiftCard : PaymentMethod()

        @SerialName("ManualCredit")
        @Serializable
        object ManualCredit : PaymentMethod()

        companion object {
            fun paymentMethodFromCheckoutError(checkoutError: CheckoutError): PaymentMethod? {

                // Only a Declined card-reader error yields a method; every other error returns
                // null.
                val declined = checkoutError as? CheckoutError.Payment.CardReader.Declined
                declined?.let {
                    // Stripe card data keeps its card network in StripeCreditCard, while any other
                    // card data becomes plain CreditCard.
                    return when (val cardData = it.cardData) {
                        is CardData.Stripe -> StripeCreditCard(cardData.network)
                        else -> CreditCard
                    }
                }
                return null
            }
        }
    }

    /**
     * Leaves out payment, processedTransactions and attemptedPaymentMethod.
     */
    override fun toString(): String {
        return "ProcessPaymentFailure(pendingPayment=$pendingPayment, error=$error)"
    }
}
