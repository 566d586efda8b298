/*
 * Builds the ordered list of printable sections for an exchange receipt. render appends each
 * helper's sections through renderList's unary plus, so the call order is the print order: shop
 * header, optional total header, refunded items and their charges, added items and their charges,
 * exchange total, then transactions, notes, customer and footer parts. isGiftReceipt runs through
 * every helper and strips prices: it drops refund items, both charge blocks and the exchange
 * total, and it swaps the header amounts for a gift label.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.render

import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt
import com.shopify.pos.receipt.internal.composers.PrintableExchangeReceipt
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

fun PrintableExchangeReceipt.render(resources: Resources): List<Section<*>> = renderList {
    + renderShopHeader()
    // Gift receipts always get the total header, even when the config leaves it off, because it
    // carries the gift label.
    if (receiptPrintingConfig.includeTotalHeader || isGiftReceipt) {
        + renderTotalHeader(resources)
    }
    + renderLineItemsHeader(resources = resources)
    + renderRefundLineItems(resources = resources)
    + renderCharges(resources = resources, displayRefundDetails = true)
    + renderAdditionsLineItems(resources = resources)
    + renderCharges(resources = resources, displayRefundDetails = false)
    + renderTotal(resources = resources)
    + renderTransactions(dividerStyle = TransactionsStyle.dividerTopExchange)
    + renderOrderNotes(resources = resources)
    + renderCustomer(resources = resources)
    + renderFooter()
    + renderQRCode()
    + renderBarcode()
    + renderCompliance()
}

fun PrintableExchangeReceipt.renderLineItemsHeader(resources: Resources): List<Section<*>> = renderList {
    // Adds one stack holding only a divider line, and it does so on gift and normal receipts
    // alike.
    with(LineItemsHeaderStyle.INSTANCE) {
        + stack(style = exchangeAdditionsStyle) {
            + line(style = exchangeDivider)
        }
    }
}

fun PrintableExchangeReceipt.renderRefundLineItems(resources: Resources): List<Section<*>> = renderList {

    // On a gift receipt this is null, so the safe calls below add nothing and refunded items are
    // never listed.
    val exchangeRefundItems: List<PrintableBaseReceipt.LineItem>? = when (isGiftReceipt) {
        true -> null
        else -> exchangeOrder.refunds.lineItems
    }

    // A divider goes between items but not before the first, so three items print as item,
    // divider, item, divider, item.
    exchangeRefundItems?.map(
        transform = { lineItem ->
            lineItem.renderExchangeOrder(
                resources = resources,
                asGift = isGiftReceipt,
                orderChanged = true,
                config = receiptPrintingConfig,
            )
        }
    )?.forEachIndexed { index: Int, lineItem: StackSection ->
        if (index > 0) + LineSection(style = LineItemsStyle.divider)
        + lineItem
    }
}

/**
 * Added items are listed on gift receipts too; only the leading divider and spacer become null
 * there.
 */
fun PrintableExchangeReceipt.renderAdditionsLineItems(resources: Resources): List<Section<*>> = renderList {
    + verticalStack(
        style = AdditionsStyle.style,
        block = {
            + line(style = LineItemsHeaderStyle.divider).takeIf { !isGiftReceipt }
            + spacer(style = LineItemStyle.quantitySpacerTop).takeIf { !isGiftReceipt }
            exchangeOrder.additions.lineItems
                .map {
                    // orderChanged is false here and true for refunded items, which is the only
                    // difference between the two item renderings.
                    it.renderExchangeOrder(
                        resources = resources,
                        asGift = isGiftReceipt,
                        orderChanged = false,
                        config = receiptPrintingConfig,
                    )
                }
                .forEachIndexed { index, lineItem ->
                    if (index > 0) + LineSection(style = LineItemsStyle.divider)
                    + lineItem
                }
        },
    )
}

fun PrintableExchangeReceipt.renderCharges(resources: Resources, displayRefundDetails: Boolean): List<Section<*>> = renderList {
    // Gift receipts get no charge rows on either side.
    if (!isGiftReceipt) {
        when {
            // The refund side lists discount, shipping, tip and maximum refundable only when they
            // are non-null, plus one row per tax. The additions side has just subtotal, taxes and
            // total. On both sides the totals use the exchange name and a bold amount.
            displayRefundDetails -> {
                + verticalStack(
                    style = ChargesStyle.exchangeStyle,
                    block = {
                        + spacer(style = LineItemStyle.smallSpacerTop)
                        + line(style = ChargesStyle.dividerTop)
                        + exchangeOrder.refunds.subtotal.renderForExchange()
                        + exchangeOrder.refunds.discount?.let { discount -> discount.renderForExchange() }
                        + exchangeOrder.refunds.shipping?.let { shipping -> shipping.renderForExchange() }
                        + exchangeOrder.refunds.taxes.map { tax -> tax.renderForExchange() }
                        + exchangeOrder.refunds.tip?.let { tip -> tip.renderForExchange() }
                        + exchangeOrder.refunds.total.renderForExchange(useExchangeName = true, boldAmount = true)
                        + exchangeOrder.refunds.maximumRefundable?.let { maximumRefundable -> maximumRefundable.renderForExchange(useExchangeName = true, boldAmount = true) }
                    },
                )
            }

            else -> {
                + verticalStack(
                    style = ChargesStyle.exchangeStyle,
                    block = {
                        + spacer(style = LineItemStyle.smallSpacerTop)
                        + line(style = ChargesStyle.dividerTop)
                        + exchangeOrder.additions.subtotal.renderForExchange()
                        + exchangeOrder.additions.taxes.map { tax -> tax.renderForExchange() }
                        + exchangeOrder.additions.total.renderForExchange(useExchangeName = true, boldAmount = true)
                    },
                )
            }
        }
    }
}

/**
 * Prints the EXCHANGE_TOTAL label beside exchangeOrder.total.payable; gift receipts skip it.
 */
private fun PrintableExchangeReceipt.renderTotal(resources: Resources): List<Section<*>> = renderList {
    if (!isGiftReceipt) {
        with(TotalStyle.INSTANCE) {
            + stack(style = totalSectionStyle) {
                + line(style = dividerTop)
                + stack(style = totalLabelStyle) {
                    + text(text = resources.getString(StringResourceId.EXCHANGE_TOTAL), style = TotalStyle.Text.name)
                    + text(text = exchangeOrder.total.payable, style = TotalStyle.Text.amount)
                }
            }
        }
    }
}

/**
 * Uses total.payable rather than exchangeOrder.total. On a gift receipt the title is the GIFT
 * string, and the exchange type and amount become null.
 */
fun PrintableExchangeReceipt.renderTotalHeader(resources: Resources): List<Section<*>> = renderList {
    + verticalStack(
        style = TotalHeaderStyle.exchangeStyle,
        block = {
            + spacer(style = TotalHeaderStyle.spacer)
            + text(text = if (isGiftReceipt) resources.getString(StringResourceId.GIFT) else totalLabel, style = TotalHeaderStyle.Text.title)
            + text(text = exchangeType.takeIf { !isGiftReceipt }, style = TotalHeaderStyle.Text.title)
            + text(text = total.payable.takeIf { !isGiftReceipt }, style = TotalHeaderStyle.Text.exchangeTotal)
            + spacer(style = TotalHeaderStyle.spacer)
        },
    )
}
