/*
 * Builds the ordered section list for a refund receipt: shop header, optional refund total,
 * returned items, charge summary, refund transactions, customer, footer, QR code, barcode and
 * compliance. Each helper returns its own list from renderList, nesting text, spacer and line
 * sections inside style-tagged stacks. Every label is read through the passed Resources.
 */
package com.shopify.pos.receipt.internal.render

import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt
import com.shopify.pos.receipt.internal.composers.PrintableRefundReceipt
import com.shopify.pos.receipt.internal.composers.generatePaymentTypeName
import com.shopify.pos.receipt.internal.composers.generateTransactionType
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

/**
 * The order of the + calls is the order of the resulting list. The total banner appears only when
 * receiptPrintingConfig.includeTotalHeader is set.
 */
internal fun render(
    receipt: PrintableRefundReceipt,
    resources: Resources,
): List<Section<*>> =
    renderList {
        +receipt.renderShopHeader()
        if (receipt.receiptPrintingConfig.includeTotalHeader) {
            +renderTotalHeader(receipt, resources)
        }
        +receipt.renderLineItemsHeader(resources)
        +renderRefundLineItems(receipt, resources)
        +renderCharges(receipt)
        +renderRefundTransactions(receipt, resources)
        +receipt.renderCustomer(resources)
        +renderFooter(receipt, resources)
        +receipt.renderQRCode()
        +receipt.renderBarcode()
        +receipt.renderCompliance()
    }

/**
 * Builds one stack per returned item. Each stack holds the title and subtotal side by side, the
 * variant title, an optional quantity line, an optional discount row, and a closing returned
 * label.
 */
internal fun renderRefundLineItems(
    receipt: PrintableRefundReceipt,
    resources: Resources,
) = renderList {
    // All item stacks are built first, then a divider goes before every stack but the first. Three
    // items give item, divider, item, divider, item; an empty list adds nothing.
    receipt.refundLineItems
        .map { lineItem ->

            verticalStack(LineItemStyle.style) {

                +horizontalStack(LineItemStyle.rawSection) {
                    +text(lineItem.title, LineItemStyle.Text.productName)
                    +text(lineItem.subtotalPrice, LineItemStyle.Text.totalPrice)
                }

                +text(lineItem.variantTitle, LineItemStyle.Text.description)

                // A single unit gets no breakdown. For quantity 3, ITEM_COUNT is filled with 3 and
                // the unit price, after a spacer.
                if (lineItem.quantity > 1) {
                    +spacer(LineItemStyle.quantitySpacerTop)
                    +text(
                        resources.getString(StringResourceId.ITEM_COUNT, lineItem.quantity, lineItem.unitPrice),
                        LineItemStyle.Text.quantity,
                    )
                }

                // With no discount price, both the spacer and the discount row are skipped.
                lineItem.discountPrice?.let {
                    +spacer(LineItemStyle.quantitySpacerTop)
                    +horizontalStack(LineItemStyle.rawSection) {
                        +text(resources.getString(StringResourceId.DISCOUNT), LineItemStyle.Text.discountTitle)
                        +text(it, LineItemStyle.Text.discountValue)
                    }
                }

                +spacer(LineItemStyle.quantitySpacerTop)
                +text(resources.getString(StringResourceId.RETURNED), RefundsStyle.returned)
            }
        }
        .forEachIndexed { index, section ->
            if (index > 0) {
                +LineSection(LineItemsStyle.divider)
            }
            +section
        }
}

/**
 * Lists the charges under a top rule in fixed order: discount, subtotal, shipping, each tax, tip,
 * then the total drawn with useExchangeName and boldAmount. The ?. calls yield null for an absent
 * discount, shipping or tip, and the builder drops null entries.
 */
internal fun renderCharges(receipt: PrintableRefundReceipt) =
    renderList {
        +
            verticalStack(ChargesStyle.exchangeStyle) {

                +spacer(LineItemStyle.smallSpacerTop)
                +line(ChargesStyle.dividerTop)

                +receipt.discount?.renderForExchange()
                +receipt.subtotalCharge.renderForExchange()
                +receipt.shipping?.renderForExchange()
                +receipt.taxCharges.map { it.renderForExchange() }
                +receipt.tip?.renderForExchange()
                +receipt.totalCharge.renderForExchange(useExchangeName = true, boldAmount = true)
            }
    }

/**
 * Places a heading between a top divider and a footer divider, and prints both dividers and the
 * heading even with no transactions. Each transaction gets a row pairing the refund label, built
 * from its payment type and gateway, with the amount, followed by a refunded status line.
 */
internal fun renderRefundTransactions(
    receipt: PrintableRefundReceipt,
    resources: Resources,
) = renderList {
    +LineSection(RefundsStyle.divider)

    +verticalStack(RefundsStyle.refundTransactionsHeader) {
        +text(resources.getString(StringResourceId.TRANSACTION_RECORD), RefundsStyle.refundTransactionsHeaderText)
    }

    +receipt.refundTransactions.map { transaction ->
        verticalStack(RefundsStyle.refundTransaction) {

            +horizontalStack(RefundsStyle.refundCharge) {
                +text(
                    resources.getString(
                        StringResourceId.TRANSACTION_REFUND,
                        generatePaymentTypeName(
                            resources,
                            transaction.paymentType,
                            transaction.gateway,
                        ),
                    ),
                    RefundsStyle.chargeName,
                )
                +text(transaction.amount, RefundsStyle.chargeAmount)
            }

            +text(resources.getString(StringResourceId.TRANSACTION_STATUS_REFUNDED), RefundsStyle.refundedHeader)

            // Only credit card and gift card types add a masked card line, and only when their
            // last characters are present. Every other type adds nothing.
            when (transaction.paymentType.generateTransactionType()) {
                PrintableBaseReceipt.Transaction.Type.CREDIT_CARD -> {
                    transaction.creditCardLastCharacters?.let {
                        +text(
                            resources.getString(
                                StringResourceId.REFUND_TRANSACTION_CREDIT_CARD_MASK,
                                transaction.creditCardLastCharacters,
                            ),
                            RefundsStyle.chargeDescription,
                        )
                    }
                }
                PrintableBaseReceipt.Transaction.Type.GIFT_CARD -> {
                    transaction.giftCardLastCharacters?.let {
                        +text(
                            resources.getString(
                                StringResourceId.REFUND_TRANSACTION_GIFT_CARD_MASK,
                                transaction.giftCardLastCharacters,
                            ),
                            RefundsStyle.chargeDescription,
                        )
                    }
                }
                else -> Unit
            }
        }
    }
    +LineSection(RefundsStyle.footerDivider)
}

/**
 * The banner has a spacer above and below, with title lines for refund total and refunded status,
 * then the total refunded amount.
 */
internal fun renderTotalHeader(
    receipt: PrintableRefundReceipt,
    resources: Resources,
) = renderList {
    +
        verticalStack(TotalHeaderStyle.exchangeStyle) {
            +spacer(TotalHeaderStyle.spacer)
            +text(resources.getString(StringResourceId.REFUND_TOTAL), TotalHeaderStyle.Text.title)
            +text(
                resources.getString(StringResourceId.TRANSACTION_STATUS_REFUNDED),
                TotalHeaderStyle.Text.title,
            )
            +text(receipt.totalRefunded, TotalHeaderStyle.Text.exchangeTotal)
            +spacer(TotalHeaderStyle.spacer)
        }
}

/**
 * Prints date, staff, receipt number and formatted order name in that order. Because text returns
 * null for a null value, a missing date, staff or number leaves no line.
 */
internal fun renderFooter(
    receipt: PrintableRefundReceipt,
    resources: Resources,
) = renderList {
    +
        verticalStack(FooterStyle.style) {

            +text(receipt.date, FooterStyle.Text.info)
            +text(receipt.staffAtRegister, FooterStyle.Text.info)
            +text(receipt.number, FooterStyle.Text.info)
            +text(
                resources.getString(
                    StringResourceId.FOOTER_ORDER_NAME,
                    receipt.orderName,
                ),
                FooterStyle.Text.info,
            )

            // text drops only null, so this check also keeps a blank note from printing.
            if (!receipt.footerNote.isNullOrBlank()) {
                +text(receipt.footerNote, FooterStyle.Text.note)
            }
        }
}
