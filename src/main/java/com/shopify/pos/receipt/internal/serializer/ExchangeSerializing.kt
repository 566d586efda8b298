/*
 * Builds the fiscal-printer XML for an exchange receipt. serializeRTXml always emits a refund
 * receipt first. It emits a second, sale-side receipt only when the exchange has added line items.
 * Each receipt is assembled by appending RTXmlObject elements to one SerializeListBuilder in a
 * fixed order: header, BeginFiscalReceipt, item lines, charge and tax adjustments, total lines,
 * footer, QR code, barcode and EndFiscalReceipt. The finished list is then encoded to a string by
 * xmlEncoder.serializeFiscalReceipt. The helper functions each return their own element list,
 * which is merged into that builder.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt
import com.shopify.pos.receipt.internal.composers.PrintableExchangeReceipt
import com.shopify.pos.receipt.internal.composers.xml.BeginFiscalReceipt
import com.shopify.pos.receipt.internal.composers.xml.EndFiscalReceipt
import com.shopify.pos.receipt.internal.composers.xml.PrintRecItemAdjustment
import com.shopify.pos.receipt.internal.composers.xml.PrintRecMessage
import com.shopify.pos.receipt.internal.composers.xml.PrintRecRefund
import com.shopify.pos.receipt.internal.composers.xml.PrintRecSubtotal
import com.shopify.pos.receipt.internal.composers.xml.PrintRecSubtotalAdjustment
import com.shopify.pos.receipt.internal.composers.xml.PrintRecTotal
import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject
import com.shopify.pos.receipt.model.XMLCommand
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId
import nl.adaptivity.xmlutil.serialization.XML

const val PAD_PREFIX_CHAR = '0'

/**
 * Produces a single cash total line with fixed index "1", taking its description and amount from
 * the refunds total; both receipt builders append it right after their adjustments.
 */
fun PrintableExchangeReceipt.refundsTotalPrice(): PrintRecTotal =
    PrintRecTotal(
        description = exchangeOrder.refunds.total.label,
        payment = exchangeOrder.refunds.total.payable,
        paymentType = PrintRecTotal.PaymentType.CASH,
        index = "1"
    )

/**
 * Returns a subtotal line followed, when taxes are not included, by one adjustment per addition
 * tax; the taxesIncluded flag is read from the refunds side.
 */
fun PrintableExchangeReceipt.serializeAdditionsCharges(): List<RTXmlObject> {
    val builder = SerializeListBuilder()
    builder += PrintRecSubtotal()
    // Taxes are added separately only when they are not included in the item prices.
    if (!exchangeOrder.refunds.taxesIncluded) {
        // Add the taxes of the exchange additions
        val serializeAdditionsTaxes = exchangeOrder.additions.taxes.map {
            // Every addition tax becomes an adjustment regardless of its amount, unlike
            // serializeCharges, which turns non-positive taxes into messages.
            PrintRecSubtotalAdjustment(description = it.label, amount = it.payable)
        }
        builder += serializeAdditionsTaxes
    }
    return builder.serializeList
}

/**
 * Emits refund-side adjustments in a fixed order: discount, shipping, taxes, tip, then maximum
 * refundable; a null entry adds nothing.
 */
fun PrintableExchangeReceipt.serializeCharges(): List<RTXmlObject> {
    val builder = SerializeListBuilder()

    // The discount is dropped entirely unless its payable parses to a value above zero.
    exchangeOrder.refunds.discount?.takeIf { it.payable.toDouble() > 0 }?.also {
        builder += PrintRecSubtotalAdjustment(
            description = it.label,
            amount = it.payable,
            adjustmentType = PrintRecSubtotalAdjustment.AdjustmentType.DISCOUNT
        )
    }

    exchangeOrder.refunds.shipping?.also {
        // Any shipping not above zero, including negative values, takes the else branch; for a
        // label "X" with payable "0.00" the printed message is "X 0,00".
        builder += if (it.payable.toDouble() > 0) {
            PrintRecSubtotalAdjustment(
                description = it.label,
                amount = it.payable
            )
        } else {
            // A zero shipping amount is printed as a description message instead.
            serializeMessage(
                text = "${it.label} 0,00",
                messageType = PrintRecMessage.MessageType.ADDITIONAL_DESCRIPTION
            )
        }
    }

    // Taxes are added separately only when they are not included in the item prices.
    if (!exchangeOrder.refunds.taxesIncluded) {
        val serializeAdditionsTaxes = exchangeOrder.refunds.taxes.map {
            // Same split as shipping: a positive tax gives an adjustment, and zero or less gives
            // the label followed by a fixed "0,00" message.
            if (it.payable.toDouble() > 0) {
                PrintRecSubtotalAdjustment(
                    description = it.label,
                    amount = it.payable
                )
            } else {
                // A zero tax amount is printed as a description message instead.
                serializeMessage(
                    text = "${it.label} 0,00",
                    messageType = PrintRecMessage.MessageType.ADDITIONAL_DESCRIPTION
                )
            }
        }
        builder += serializeAdditionsTaxes
    }

    // Tip and maximum refundable are each skipped when null or not above zero, so no zero-amount
    // adjustment is printed for them.
    exchangeOrder.refunds.tip?.takeIf { it.payable.toDouble() > 0 }?.also {
        builder += PrintRecSubtotalAdjustment(
            description = it.label,
            amount = it.payable
        )
    }

    exchangeOrder.refunds.maximumRefundable?.takeIf { it.payable.toDouble() > 0 }?.also {
        builder += PrintRecSubtotalAdjustment(
            description = it.label,
            amount = it.payable
        )
    }

    return builder.serializeList
}

/**
 * Serializes [PrintableExchangeReceipt] into a complete exchange receipt
 *
 * @receiver The exchange receipt to serialize
 * @param resources The resources to use for string lookups
 * @param xmlEncoder The encoder to use for XML serialization
 * @param storedPaymentTypes Stored payment types used for the department lookup
 */
fun PrintableExchangeReceipt.serializeExchange(
    resources: Resources,
    xmlEncoder: XML,
    storedPaymentTypes: Map<Int, Double>?,
): String {
    // The append order is the printed order, and the Begin/EndFiscalReceipt pair must enclose the
    // item, adjustment and payment elements; the line items come from the additions, not the
    // refunds.
    return SerializeListBuilder().let { serializeListBuilder ->
        val items = this.exchangeOrder.additions.lineItems
        serializeListBuilder += serializeHeader()
        serializeListBuilder += BeginFiscalReceipt()
        serializeListBuilder += serializeLineItems(
            lineItems = items,
            resources = resources,
            vatRateMap = storedPaymentTypes
        )
        // Subtotal and addition-tax lines must follow the items so the subtotal covers them before
        // the total and payments.
        serializeListBuilder += this.serializeAdditionsCharges()
        serializeListBuilder += this.refundsTotalPrice()
        // Payment total lines for successful non-refund transactions follow the cash total line
        // built from the refunds total.
        serializeListBuilder += this.serializeTransactions()
        serializeListBuilder += this.serializeFooter(resources = resources)
        serializeListBuilder += this.serializeQRCode()
        serializeListBuilder += this.serializeBarCode()
        serializeListBuilder += EndFiscalReceipt()
        // The whole element list is encoded in one call, so the result is one complete fiscal
        // receipt string.
        return@let xmlEncoder.serializeFiscalReceipt(
            receiptElements = serializeListBuilder.serializeList
        )
    }
}

/**
 * Serializes [PrintableExchangeReceipt] into RT xml commands. If there are no additions
 * items, only the refunds are serialized
 */
fun PrintableExchangeReceipt.serializeRTXml(
    resources: Resources,
    xmlEncoder: XML,
    storedPaymentTypes: Map<Int, Double>?,
): List<XMLCommand> =
    mutableListOf<XMLCommand>().also {
        // The refund receipt is always the first command, even when the exchange has no additions.
        it.add(
            XMLCommand(
                xml = serializeRefund(
                    resources = resources,
                    xmlEncoder = xmlEncoder,
                    storedPaymentTypes = storedPaymentTypes
                ),
                isFiscal = true
            )
        )
        // A second fiscal command is added only for non-empty additions, so the list holds either
        // one or two commands, both marked fiscal.
        if (this.exchangeOrder.additions.lineItems.isNotEmpty()) {
            it.add(
                XMLCommand(
                    xml = serializeExchange(
                        resources = resources,
                        xmlEncoder = xmlEncoder,
                        storedPaymentTypes = storedPaymentTypes
                    ),
                    isFiscal = true
                )
            )
        }
    }

/**
 * Serializes [PrintableExchangeReceipt] refunds into xml commands
 *
 * @receiver The exchange receipt to serialize
 * @param resources The resources to use for string lookups
 * @param xmlEncoder The encoder to use for XML serialization
 * @param storedPaymentTypes Stored payment types used for the department lookup
 */
fun PrintableExchangeReceipt.serializeRefund(
    resources: Resources,
    xmlEncoder: XML,
    storedPaymentTypes: Map<Int, Double>?,
): String {
    return SerializeListBuilder().let { serializeListBuilder ->
        serializeListBuilder += serializeHeader()
        // The refund message is appended before BeginFiscalReceipt, so it sits outside the fiscal
        // section, after the header.
        serializeListBuilder += serializeRefundMessage()
        serializeListBuilder += BeginFiscalReceipt()
        serializeListBuilder += this.serializeRefunds(
            resources = resources,
            storedPaymentTypes = storedPaymentTypes
        )
        // Charges come after every refunded item line, and the total line comes after them,
        // mirroring the sale-side order.
        serializeListBuilder += this.serializeCharges()
        serializeListBuilder += this.refundsTotalPrice()
        serializeListBuilder += this.serializeFooter(
            resources = resources
        )
        serializeListBuilder += this.serializeQRCode()
        serializeListBuilder += this.serializeBarCode()
        serializeListBuilder += EndFiscalReceipt()
        return@let xmlEncoder.serializeFiscalReceipt(
            receiptElements = serializeListBuilder.serializeList
        )
    }
}

// Serialize refunded line items.
fun PrintableExchangeReceipt.serializeRefunds(
    resources: Resources,
    storedPaymentTypes: Map<Int, Double>?,
): List<RTXmlObject> {
    val builder = SerializeListBuilder()

    // For each refunded item, the refund line comes first and its SKU, staff and discount lines
    // come right after it, so trailing lines stay attached to their item.
    exchangeOrder.refunds.lineItems.also { items ->
        items.forEach { lineItem ->
            builder += PrintRecRefund(
                description = lineItem.productName,
                quantity = "${lineItem.count}",
                unitPrice = lineItem.productPrice,
                department = department(lineItem.taxRates, storedPaymentTypes, lineItem.isGiftCard)
            )

            // Both null and empty SKUs are skipped, so no blank description line is printed.
            if (!lineItem.sku.isNullOrEmpty()) {
                builder += serializeMessage(
                    text = lineItem.sku,
                    messageType = PrintRecMessage.MessageType.ADDITIONAL_DESCRIPTION
                )
            }

            // The staff member value is passed into the LINE_ITEM_STAFF_MEMBER string resource
            // rather than printed raw.
            lineItem.staffMember?.also {
                builder += serializeMessage(
                    text = resources.getString(
                        StringResourceId.LINE_ITEM_STAFF_MEMBER,
                        it
                    ),
                    messageType = PrintRecMessage.MessageType.ADDITIONAL_DESCRIPTION
                )
            }

            // Set discounts on unit
            lineItem.discounts.filter {
                // Only discounts above zero are printed; each adjustment gets the same department
                // as its item, computed from the same tax rates, stored payment types and
                // gift-card flag.
                it.amount.toDouble() > 0
            }.forEach { discount ->
                builder += PrintRecItemAdjustment(
                    description = discount.description,
                    amount = discount.amount,
                    department = department(lineItem.taxRates, storedPaymentTypes, lineItem.isGiftCard)
                )
            }
        }
    }

    return builder.serializeList
}

fun PrintableExchangeReceipt.serializeTransactions(): List<RTXmlObject> {
    val builder = SerializeListBuilder()
    // Failed transactions and refund transactions are both ignored; rtPaymentType supplies the
    // payment type as first and its index as second.
    transactions.filter { it.success }.forEach { t ->
        if (!t.refund) {
            val rtPaymentType = rtPaymentType(t.type)
            // A null amountPaid is printed as "0.00" rather than omitting the payment line.
            builder += PrintRecTotal(
                description = t.name,
                payment = t.amountPaid ?: "0.00",
                paymentType = rtPaymentType.first,
                index = rtPaymentType.second.toString()
            )
        }
    }

    return builder.serializeList
}
