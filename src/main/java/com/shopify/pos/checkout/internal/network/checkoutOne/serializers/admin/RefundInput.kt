/*
 * Converts a domain SuggestedRefund into the Apollo GraphQL RefundInput used by the admin API.
 * toRefundInput is the entry point: it maps each refund line item through toRefundLineItemInput,
 * which in turn maps its restock type, and maps each suggested transaction through
 * toOrderTransactionInput, which maps the kind and the optional payment device. Nullable domain
 * values go through Optional.presentIfNotNull, so a null is left out of the request rather than
 * sent as an explicit null. Shipping, duties and the partial-refund balance adjustment are always
 * left absent.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin

import com.apollographql.apollo3.api.Optional
import com.beldebex.type.CurrencyCode
import com.beldebex.type.OrderTransactionInput
import com.beldebex.type.OrderTransactionKind
import com.beldebex.type.RefundInput
import com.beldebex.type.RefundLineItemInput
import com.beldebex.type.RefundLineItemRestockType
import com.beldebex.type.TransactionPaymentDeviceInput
import com.shopify.pos.checkout.CheckoutAttributes
import com.shopify.pos.checkout.domain.PaymentDevice
import com.shopify.pos.checkout.domain.RefundLineItem
import com.shopify.pos.checkout.domain.SuggestedRefund
import com.shopify.pos.checkout.domain.SuggestedTransaction
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid

/**
 * Staff, device and location ids are raw ids wrapped into global ids by toGid with the matching
 * GidType. userId and locationId are always sent, while pointOfSaleDeviceId is sent only when the
 * attributes carry a globalDeviceId. The currency comes from totalRefundable, not from the
 * individual transactions.
 */
internal fun SuggestedRefund.toRefundInput(checkoutAttributes: CheckoutAttributes) = RefundInput(
    currency = Optional.present(CurrencyCode.safeValueOf(totalRefundable.currency.code)),
    orderId = id,
    refundLineItems = Optional.present(refundLineItems.map { it.toRefundLineItemInput() }),
    shipping = Optional.absent(),
    refundDuties = Optional.absent(),
    transactions = Optional.present(suggestedTransactions.map { it.toOrderTransactionInput() }),
    userId = Optional.present(toGid(GidType.STAFF_MEMBER, checkoutAttributes.userId)),
    pointOfSaleDeviceId = Optional.presentIfNotNull(checkoutAttributes.globalDeviceId?.let { toGid(GidType.DEVICE, it) }),
    locationId = Optional.present(toGid(GidType.LOCATION, checkoutAttributes.location.locationId)),
    adjustOrderBalanceForPartialRefund = Optional.absent()
)

/**
 * Quantity and lineItemId are copied as is. A null locationId is left absent, and removal is
 * always sent, including when it is false.
 */
private fun RefundLineItem.toRefundLineItemInput() = RefundLineItemInput(
    lineItemId = lineItemId,
    quantity = quantity,
    restockType = Optional.presentIfNotNull(restockType.toRefundLineItemRestockType()),
    locationId = Optional.presentIfNotNull(locationId),
    removal = Optional.present(removal)
)

/**
 * The when has no else branch, so adding a domain restock type will not compile until it is mapped
 * here.
 */
private fun RefundLineItem.RestockType.toRefundLineItemRestockType() = when (this) {
    RefundLineItem.RestockType.RETURN -> RefundLineItemRestockType.RETURN
    RefundLineItem.RestockType.CANCEL -> RefundLineItemRestockType.CANCEL
    RefundLineItem.RestockType.LEGACY_RESTOCK -> RefundLineItemRestockType.LEGACY_RESTOCK
    RefundLineItem.RestockType.NO_RESTOCK -> RefundLineItemRestockType.NO_RESTOCK
}

/**
 * The amount is sent as the string form of the money amount, and the transaction keeps its own
 * orderId. Every nullable field is left absent when null, and a payment device is converted only
 * when one is present.
 */
private fun SuggestedTransaction.toOrderTransactionInput() = OrderTransactionInput(
    amount = amount.amount.toString(),
    gateway = gateway,
    kind = kind.toOrderTransactionKind(),
    orderId = orderId,
    parentId = Optional.presentIfNotNull(parentId),
    sessionId = Optional.presentIfNotNull(sessionId),
    cardSource = Optional.presentIfNotNull(cardSource),
    cardPresentRefundId = Optional.presentIfNotNull(cardPresentRefundId),
    paymentDevice = Optional.presentIfNotNull(paymentDevice?.toTransactionPaymentDeviceInput()),
    giftCardId = Optional.presentIfNotNull(giftCardId)
)

/**
 * The domain has only one kind, so every suggested transaction is sent as a REFUND.
 */
private fun SuggestedTransaction.Kind.toOrderTransactionKind() = when (this) {
    SuggestedTransaction.Kind.SUGGESTED_REFUND -> OrderTransactionKind.REFUND
}

/**
 * Longitude and latitude are held as strings and parsed here. "45.5" becomes 45.5, while an
 * unparsable value such as "abc" parses to null and is left absent instead of failing the
 * conversion.
 */
internal fun PaymentDevice.toTransactionPaymentDeviceInput() = TransactionPaymentDeviceInput(
    serial = this.serial,
    name = this.name,
    longitude = Optional.presentIfNotNull(this.longitude?.toDoubleOrNull()),
    latitude = Optional.presentIfNotNull(this.latitude?.toDoubleOrNull()),
    hasChip = this.hasChip,
    entryMode = this.entryMode,
    applicationVersion = Optional.presentIfNotNull(this.applicationVersion),
    scrpFirmwareVersion = Optional.presentIfNotNull(this.scrpFirmwareVersion),
    cotsUniqueIdentifier = Optional.presentIfNotNull(this.cotsUniqueIdentifier),
    cotsOs = Optional.presentIfNotNull(this.cotsOs),
)
