/*
 * Builds the capture request for an authorized order from the order GID, the full total price as a
 * decimal string, the currency code and the GID of the authorization transaction being captured.
 * The parent transaction lookup throws a CheckoutException when no authorization is found, so no
 * capture input can be built for an order that has none.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin

import com.apollographql.apollo3.api.Optional
import com.beldebex.type.OrderCaptureInput
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid

@Throws(CheckoutException::class)
internal fun Order.toOrderCaptureInput(): OrderCaptureInput {
    return OrderCaptureInput(
        id = GidType.ORDER.toGid(id),
        parentTransactionId = this.getAuthorizedTransactionId(),
        amount = totalPrice.amount.toString(),
        currency = Optional.Present(this.currency.toAdminCurrencyCode())
    )
}

private fun Order.getAuthorizedTransactionId(): String {
    // Walks every payment's transactions in order and picks the first AUTHORIZATION with a
    // non-null id. That id is converted to Long before it becomes an ORDER_TRANSACTION GID.
    val transactionId = payments
        .flatMap { it.transactions }
        .filter { it.kind == Transaction.Kind.AUTHORIZATION }
        .firstNotNullOfOrNull { it.id }
        ?.let { GidType.ORDER_TRANSACTION.toGid(it.toLong()) }

    return transactionId ?: throw CheckoutException(
        CheckoutError.Serialization("Cannot capture order without an authorization transaction with a parent transaction id")
    )
}
