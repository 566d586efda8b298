/*
 * Wraps a Checkout as a payable Shop Pay Installments sale, preferring the draft order's invoice
 * URL, payments and note when present. Totals are computed once at construction from whichever
 * payment list wins, so plus rebuilds through copy to refresh them.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.Currency
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ShopPayInstallments")
internal data class ShopPayInstallments(
    val checkout: Checkout,
    val draftOrder: DraftOrder? = null,
    val draftOrderInvoiceUrl: String? = null,
) : Payable<Payable.Target.Checkout> {

    @Contextual
    override val currency: Currency = checkout.currency

    override val totalPrice: Money = checkout.totalPrice

    override val paymentUrl: String = draftOrderInvoiceUrl ?: checkout.paymentUrl

    /**
     * Draft order payments win only when both draftOrder and its order are non-null.
     */
    override val payments: List<ProcessedPayment> = draftOrder?.order?.payments ?: checkout.payments

    override val totalCollected: Money = Money(
        amount = payments.totalCollectedAmount,
        currency = currency,
    )

    /**
     * Example: total 100.00 with 40.00 collected leaves 60.00; the result goes negative if
     * collected exceeds the total.
     */
    override val outstandingDue: Money = Money(
        amount = totalPrice.amount.subtract(totalCollected.amount),
        currency = currency,
    )

    override val target: Payable.Target.Checkout = Payable.Target.Checkout(
        checkoutToken = checkout.token,
        sessionIdentifier = checkout.sessionIdentifier.toString(),
    )

    override val note: String? = draftOrder?.order?.note ?: checkout.note

    override val isClassicCheckout: Boolean = checkout.isClassicCheckout

    /**
     * These getters read the checkout on every call, unlike the overridden values above.
     */
    val checkoutDiscount: CheckoutDiscount?
        get() = checkout.discount

    val checkoutToken: CheckoutToken?
        get() = checkout.token

    val deviceId: Long?
        get() = checkout.deviceId

    val globalDeviceId: Long?
        get() = checkout.globalDeviceId

    val locationId: Long
        get() = checkout.locationId

    val preExistingDraftOrderId: Long?
        get() = checkout.draftOrderId

    val sessionToken: String?
        get() = checkout.sessionToken

    val shippingLine: ShippingLine?
        get() = checkout.shippingLine

    val userId: Long
        get() = checkout.userId

    /**
     * The payment goes into the checkout, so it does not show in payments while the draft order's
     * order supplies them.
     */
    override fun plus(processedPayment: ProcessedPayment): ShopPayInstallments = copy(
        checkout = checkout.plus(processedPayment),
    )
}
