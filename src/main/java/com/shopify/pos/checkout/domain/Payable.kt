package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.Currency
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payable amount bound to one checkout or order, parameterised by its target kind so helpers can
 * require a checkout-backed payable at compile time.
 */
interface Payable<T : Payable.Target> {

    /**
     * A sessionIdentifier, checkoutToken or order id that this transact should be assigned to.
     */
    val target: T

    /**
     * Current purchase total of the assigned checkout or order. This does not include any processed payment.
     */
    val totalPrice: Money

    /**
     * A unique payment page url for paying.
     */
    val paymentUrl: String

    /**
     * The currency of the checkout/order.
     */
    val currency: Currency

    /**
     * Total value of all the successfully processed payments towards this order or checkout.
     */
    val totalCollected: Money

    /**
     * Remaining un-collected amount.
     */
    val outstandingDue: Money

    /**
     * Cart, checkout or order note.
     */
    val note: String?

    /**
     * Whether this Payable is for the Classic Checkout experience.
     */
    val isClassicCheckout: Boolean

    /**
     * List of processed transactions.
     */
    val payments: List<ProcessedPayment>

    /**
     * Associate given [processedPayment] to this Payable
     */
    operator fun plus(processedPayment: ProcessedPayment): Payable<T>

    /**
     * Sealed so serialization is polymorphic over the two target kinds; a class discriminator
     * selects the subtype.
     */
    @Serializable
    sealed class Target {
        // The serial name is written as the type discriminator, so renaming the class does not
        // change stored or sent payloads.
        @SerialName("Order")
        @Serializable
        data class Order(val orderId: Long) : Target()

        // Both fields default to null, so a checkout target may hold a token, a session
        // identifier, both or neither.
        @SerialName("Checkout")
        @Serializable
        data class Checkout(
            @Contextual
            val checkoutToken: CheckoutToken? = null,
            @Contextual
            val sessionIdentifier: String? = null
        ) : Target()
    }
}
