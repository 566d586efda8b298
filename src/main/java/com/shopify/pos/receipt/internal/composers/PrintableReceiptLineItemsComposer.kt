/*
 * Turns an order's line items into printable receipt line items. compose first groups every refund
 * line item, paired with its refund's creation date, by order line item id, and groups gift cards
 * by line item id. It then drops tip lines and builds one LineItem from each remaining line.
 * Private helpers each produce one field of that LineItem. They share the injected resources and
 * the currency and date formatters, and config flags decide which optional fields are filled.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.extensions.orNullIfEmpty
import com.shopify.pos.receipt.internal.extensions.times
import com.shopify.pos.receipt.internal.serializer.generateStaffMember
import com.shopify.pos.receipt.model.GiftCard
import com.shopify.pos.receipt.model.LineItem
import com.shopify.pos.receipt.model.Order
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.RefundLineItem
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId
import java.util.Date

/**
 * dateFormatterFactory takes a pattern string and returns a formatter; generateRefunds calls it
 * once per line item.
 */
internal class PrintableReceiptLineItemsComposer(
    private val resources: Resources,
    private val currencyFormatter: CurrencyFormatter,
    private val dateFormatterFactory: (String) -> DateFormatter,
) {

    fun compose(
        order: Order,
        giftCards: List<GiftCard> = listOf(),
        config: ReceiptPrintingConfig = ReceiptPrintingConfig(),
    ): List<PrintableBaseReceipt.LineItem> {
        // map each refundLineItem to a Pair<refundLineItem, createdAt>, grouped by order line item id
        val refundLineItems = order.refunds
            .flatMap { refund ->
                refund.refundLineItems
                    .map { refundLineItem ->
                        refundLineItem to refund.createdAt
                    }
            }
            .groupBy {
                // Each refund line item keeps its own refund's date. A line refunded across two
                // refunds therefore gets two entries, in the order the refunds and their items are
                // listed.
                it.first.lineItemId
            }

        // create a map of order line item id -> gift cards
        val giftCardsPerLineItemId = giftCards
            .groupBy {
                // Line items without gift cards get no key here, so the lookup below falls back to
                // an empty list through orEmpty.
                it.lineItemId
            }

        // exclude tips
        val nonTippingLineItems = order.lineItems
            .filter { !it.isTip }

        // The output keeps the order of order.lineItems, with tip lines removed.
        return nonTippingLineItems
            .map { lineItem ->
                val title = lineItem.name
                val variantTitle = generateDescription(
                    orderLineItem = lineItem,
                    giftCards = giftCardsPerLineItemId[lineItem.id].orEmpty(),
                )
                val unitPrice = currencyFormatter.format(lineItem.price)
                // The compare-at price is computed only when config.includeCompareAtPrice allows
                // it.
                val compareAtPricePerUnit =
                    config.includeCompareAtPrice.useIfTrue {
                        generateCompareAtPrice(
                            orderLineItem = lineItem,
                        )
                    }
                val totalPrice = currencyFormatter.format(lineItem.totalPrice)

                // A line item with no refunds gets an empty list, so its refunds field becomes an
                // empty list of strings.
                val refunds = refundLineItems[lineItem.id].orEmpty()
                val refundedUnitsWithCreatedAt =
                    generateRefunds(
                        refunds = refunds,
                    )
                val unitsPurchased = lineItem.quantity
                val taxes = lineItem.taxRates
                val employee = config.includeSalesAttribution.useIfTrue {
                    lineItem.staffMember.generateStaffMember()
                }
                val sku = config.includeProductSku.useIfTrue {
                    lineItem.sku
                }
                val properties = lineItem.customAttributes
                val cards = lineItem.isGiftCard
                val lineItemGroupSectionHeading = lineItem.lineItemGroup?.title
                // This passes the composer's own resources and formatter into the public
                // generateDiscounts, which takes them as parameters instead of reading the fields.
                val discounts = generateDiscounts(
                    lineItem,
                    includeDiscountCode = config.includeDiscountCode,
                    resources = resources,
                    currencyFormatter = currencyFormatter,
                )

                PrintableBaseReceipt.LineItem(
                    productName = title,
                    description = variantTitle,
                    productPrice = unitPrice,
                    productCompareAtPrice = compareAtPricePerUnit,
                    totalPrice = totalPrice,
                    discounts = discounts,
                    refunds = refundedUnitsWithCreatedAt,
                    count = unitsPurchased,
                    taxRates = taxes,
                    staffMember = employee,
                    sku = sku,
                    customAttributes = properties,
                    isGiftCard = cards,
                    bundleName = lineItemGroupSectionHeading,
                )
            }
    }

    fun generateDiscounts(
        orderLineItem: LineItem,
        includeDiscountCode: Boolean,
        resources: Resources,
        currencyFormatter: CurrencyFormatter,
    ): List<PrintableBaseReceipt.Discount> {
        val discounts = orderLineItem.discounts

        // includeDiscountCode is forwarded as returnIndividualised, so the config flag controls
        // how the line's applied discounts are transformed.
        return discounts.transformAppliedDiscountsToDiscount(
            returnIndividualised = includeDiscountCode,
            currencyFormatter = currencyFormatter,
            resources = resources,
            true,
        )
    }

    private fun generateCompareAtPrice(orderLineItem: LineItem): String? {
        val compareAtPrice = orderLineItem.variantCompareAtPrice
        // If there is a compare at price and it is greater than the sale price, total it over the quantity
        if (compareAtPrice != null &&
            compareAtPrice > orderLineItem.price
        ) {
            // Example: compare-at 12.00, sale price 10.00 and quantity 3 give 12.00 × 3 = 36.00,
            // formatted as a total rather than a unit price. A compare-at price equal to or below
            // the sale price returns null.
            val totalCompareAtPrice = compareAtPrice * orderLineItem.quantity.toBigDecimal()

            return currencyFormatter.format(totalCompareAtPrice)
        }

        // No compare at price
        return null
    }

    private fun generateDescription(
        orderLineItem: LineItem,
        giftCards: List<GiftCard>,
    ): String? {
        val description = if (orderLineItem.isGiftCard) {
            // Each gift card's masked code becomes one localized line, and the lines are joined
            // with newlines. If the line item has no matching cards, the join yields an empty
            // string.
            giftCards.joinToString(separator = "\n") {
                resources.getString(
                    StringResourceId.LINE_ITEM_GIFT_CARD_CODE,
                    it.maskedCode,
                )
            }
        } else {
            orderLineItem.variantTitle
        }

        // orNullIfEmpty is applied both to the joined gift card text and to a variant title, so
        // either case goes through the same emptiness check.
        return description?.orNullIfEmpty()
    }

    private fun generateRefunds(
        refunds: List<Pair<RefundLineItem, Date>>,
    ): List<String> {
        // The formatter is built once per call with this fixed pattern and is reused for every
        // refund of the line.
        val dateFormatter = dateFormatterFactory("MMM dd, yyyy, h:mma")

        return refunds
            .map { (refundLineItem, date) ->
                val units = refundLineItem.quantity

                // Each refund line item produces its own string with its refunded quantity and
                // formatted date, so quantities from separate refunds are never summed.
                resources.getString(
                    StringResourceId.LINE_ITEM_REFUND,
                    units,
                    dateFormatter.format(date),
                )
            }
    }
}
