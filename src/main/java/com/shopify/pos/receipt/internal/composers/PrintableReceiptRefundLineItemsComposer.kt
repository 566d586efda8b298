/*
 * Builds the printable refund line items for a receipt from an order's refunds. Each refund line
 * is matched to the order line item with the same id, and its prices are formatted with the
 * injected currency formatter. compose covers every refund on the order, while composeLast covers
 * only the last one. Both use the same per-line mapping and call generateDiscounts for at most one
 * discount entry. Refund lines with no matching line item are silently dropped by mapNotNull.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt.Discount
import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt.RefundLineItem
import com.shopify.pos.receipt.internal.extensions.sumOf
import com.shopify.pos.receipt.internal.serializer.generateStaffMember
import com.shopify.pos.receipt.model.LineItem
import com.shopify.pos.receipt.model.Order
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

class PrintableReceiptRefundLineItemsComposer internal constructor(
    private val currencyFormatter: CurrencyFormatter,
    private val resources: Resources,
) {
    /**
     * Emits at most one discount. The line item must have at least one discount and the refund
     * line must carry a non-empty discountValue. The label is the first discount's description, or
     * the localized DISCOUNT string if that is null. The amount is discountValue used verbatim,
     * not reformatted, so two discounts with "$2.00" give one entry with the first description and
     * "$2.00".
     */
    private fun generateDiscounts(
        lineItem: LineItem,
        discountValue: String?,
    ): List<Discount> {
        return if (lineItem.discounts.isNotEmpty() && !discountValue.isNullOrEmpty()) {
            listOf(
                Discount(
                    description = lineItem.discounts.first().description ?: resources.getString(StringResourceId.DISCOUNT),
                    amount = discountValue,
                ),
            )
        } else {
            // Reached for a null or empty discountValue, or a line item without discounts.
            emptyList()
        }
    }

    fun compose(
        order: Order,
        includeStaffMember: Boolean = false,
        includeSku: Boolean = false,
    ): List<RefundLineItem> {
        // flatMap keeps the refund order, then the line order within each refund, so an order with
        // no refunds yields an empty list.
        return order.refunds.flatMap { refund ->
            refund.refundLineItems.mapNotNull { refundLine ->
                order.lineItems.find { lineItem ->
                    lineItem.id == refundLine.lineItemId
                }?.let { lineItem ->
                    val total = lineItem.totalPrice.subtract(lineItem.discounts.sumOf { it.amount })
                    // The total is the line item's totalPrice minus the sum of all its discount
                    // amounts and does not depend on the refunded quantity. For example, 30 with
                    // discounts of 5 and 3 gives 22. The description is always the empty string.
                    RefundLineItem(
                        productName = lineItem.name,
                        description = "",
                        productPrice = currencyFormatter.format(lineItem.price),
                        totalPrice = currencyFormatter.format(total),
                        discounts = generateDiscounts(lineItem = lineItem, discountValue = refundLine.discountValue),
                        taxRates = lineItem.taxRates,
                        quantity = refundLine.quantity,
                        isGiftCard = lineItem.isGiftCard,
                        staffMember = useIfTrue(shouldUse = includeStaffMember) { lineItem.staffMember.generateStaffMember() },
                        sku = useIfTrue(shouldUse = includeSku) { lineItem.sku },
                    )
                }
            }
        }
    }

    fun composeLast(
        order: Order,
        includeStaffMember: Boolean = false,
        includeSku: Boolean = false,
    ): List<RefundLineItem> {
        // lastOrNull returns null when there are no refunds, and the elvis below turns that into
        // an empty list.
        return order.refunds.lastOrNull()?.refundLineItems?.mapNotNull { refundLine ->
            order.lineItems.find { lineItem ->
                lineItem.id == refundLine.lineItemId
            }?.let { lineItem ->
                val total = lineItem.totalPrice.subtract(lineItem.discounts.sumOf { it.amount })
                RefundLineItem(
                    productName = lineItem.name,
                    description = "",
                    productPrice = currencyFormatter.format(lineItem.price),
                    totalPrice = currencyFormatter.format(total),
                    discounts = generateDiscounts(lineItem = lineItem, discountValue = refundLine.discountValue),
                    taxRates = lineItem.taxRates,
                    quantity = refundLine.quantity,
                    isGiftCard = lineItem.isGiftCard,
                    staffMember = useIfTrue(shouldUse = includeStaffMember) { lineItem.staffMember.generateStaffMember() },
                    sku = useIfTrue(shouldUse = includeSku) { lineItem.sku },
                )
            }
        }
            ?: emptyList()
    }
}
