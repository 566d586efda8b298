/*
 * Turns a suggested-refund query result into the domain SuggestedRefund: the refundable total,
 * line items with restock types, suggested transactions tagged with the order id, and unsupported
 * transactions converted as ordinary transactions. Enum values outside the known set stop the
 * whole conversion with a CheckoutException carrying a Deserialization error.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.admin

import com.beldebex.OrderSuggestedRefundQuery
import com.beldebex.type.RefundLineItemRestockType
import com.beldebex.type.SuggestedOrderTransactionKind
import com.shopify.pos.checkout.domain.RefundLineItem
import com.shopify.pos.checkout.domain.SuggestedRefund
import com.shopify.pos.checkout.domain.SuggestedTransaction
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException

/**
 * Returns null when the order has no suggested refund; otherwise the refund takes the order's id,
 * and that same id is passed to every suggested transaction.
 */
internal fun OrderSuggestedRefundQuery.Order.toDomainModel(): SuggestedRefund? {
    return this.suggestedRefund?.let {
        SuggestedRefund(
            id = this.id,
            totalRefundable = it.amountSet.fragments.moneyBag.toDomainModel(),
            refundLineItems = it.refundLineItems.map { rli -> rli.toDomainModel() },
            suggestedTransactions = it.suggestedTransactions.map { st ->
                st.toDomainModel(
                    orderId = this.id
                )
            },
            unsupportedTransactions = it.unsupportedTransactions.map { ut -> ut.toDomainModel() }
        )
    }
}

/**
 * Location is optional, so locationId is null when the line has no location.
 */
private fun OrderSuggestedRefundQuery.RefundLineItem.toDomainModel() =
    RefundLineItem(
        lineItemId = lineItem.id,
        quantity = this.quantity,
        restockType = restockType.toDomainModel(),
        locationId = this.location?.id,
        removal = this.removal
    )

private fun RefundLineItemRestockType.toDomainModel() =
    when (this) {
        RefundLineItemRestockType.RETURN -> RefundLineItem.RestockType.RETURN
        RefundLineItemRestockType.CANCEL -> RefundLineItem.RestockType.CANCEL
        RefundLineItemRestockType.LEGACY_RESTOCK -> RefundLineItem.RestockType.LEGACY_RESTOCK
        RefundLineItemRestockType.NO_RESTOCK -> RefundLineItem.RestockType.NO_RESTOCK
        // An unrecognised restock type throws rather than falling back to a default, so one
        // unknown line item fails the entire refund conversion.
        RefundLineItemRestockType.UNKNOWN__ -> throw CheckoutException(
            error = CheckoutError.Network.Deserialization(
                message = "Failed to deserialize the refund line item restock type, got UNKNOWN type"
            )
        )
    }

/**
 * A missing gateway becomes an empty string, and parentId is null when the transaction has no
 * parent.
 */
private fun OrderSuggestedRefundQuery.SuggestedTransaction.toDomainModel(
    orderId: String
): SuggestedTransaction =
    SuggestedTransaction(
        amount = this.amountSet.fragments.moneyBag.toDomainModel(),
        gateway = this.gateway ?: "",
        kind = this.kind.toDomainModel(),
        orderId = orderId,
        parentId = this.parentTransaction?.id
    )

private fun SuggestedOrderTransactionKind.toDomainModel() =
    when (this) {
        SuggestedOrderTransactionKind.SUGGESTED_REFUND -> SuggestedTransaction.Kind.SUGGESTED_REFUND
        // SUGGESTED_REFUND is the only kind accepted; the unknown case throws.
        SuggestedOrderTransactionKind.UNKNOWN__ -> throw CheckoutException(
            error = CheckoutError.Network.Deserialization(
                message = "Failed to deserialize the Suggested Order transaction kind, got UNKNOWN type"
            )
        )
    }

/**
 * Delegates to the OrderTransaction converter, so unsupported transactions get its defaults, such
 * as SUCCESS status and a creation time taken from the device clock.
 */
private fun OrderSuggestedRefundQuery.UnsupportedTransaction.toDomainModel() = this.fragments.orderTransaction.toDomainModel()
private fun OrderSuggestedRefundQuery.AmountSet1.getAmount() = java.math.BigDecimal(this.fragments.moneyBag.presentmentMoney.fragments.money.amount)
private fun OrderSuggestedRefundQuery.AmountSet1.getCurrencyCode() = this.fragments.moneyBag.presentmentMoney.fragments.money.currencyCode.rawValue
