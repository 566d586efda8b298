/*
 * Turns printable sale and refund receipts into fiscal printer XML commands built from RTXmlObject
 * items. Each receipt is built as one ordered list: header, BeginFiscalReceipt, line items,
 * subtotal and charges, payment totals, then footer, QR code and barcode, closed by
 * EndFiscalReceipt. The list is encoded into a single XMLCommand flagged as fiscal. Line items and
 * their discounts share a department string from department(), which maps gift cards, missing
 * rates, zero rates and VAT-matched rates to the printer's department codes. Charges of zero or
 * less are dropped or printed as plain description lines. Compliance lines become direct printer
 * commands.
 */
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt
import com.shopify.pos.receipt.internal.composers.PrintableReceipt
import com.shopify.pos.receipt.internal.composers.PrintableRefundReceipt
import com.shopify.pos.receipt.internal.composers.xml.BeginFiscalReceipt
import com.shopify.pos.receipt.internal.composers.xml.EndFiscalReceipt
import com.shopify.pos.receipt.internal.composers.xml.PrintDirectIO
import com.shopify.pos.receipt.internal.composers.xml.PrintRecItem
import com.shopify.pos.receipt.internal.composers.xml.PrintRecItemAdjustment
import com.shopify.pos.receipt.internal.composers.xml.PrintRecLotteryID
import com.shopify.pos.receipt.internal.composers.xml.PrintRecMessage
import com.shopify.pos.receipt.internal.composers.xml.PrintRecRefund
import com.shopify.pos.receipt.internal.composers.xml.PrintRecSubtotal
import com.shopify.pos.receipt.internal.composers.xml.PrintRecSubtotalAdjustment
import com.shopify.pos.receipt.internal.composers.xml.PrintRecTotal
import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject
import com.shopify.pos.receipt.model.ComplianceLine
import com.shopify.pos.receipt.model.XMLCommand
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId
import nl.adaptivity.xmlutil.serialization.XML

/**
 * Fixed department codes that department() returns before any VAT map lookup: "10" for a zero
 * first tax rate, "11" for gift cards and "12" when no tax rate is present.
 */
private const val DEPARTMENT_TAX_EXEMPT = "10"
private const val DEPARTMENT_NOT_SUBJECT_TO_VAT = "11"
private const val DEPARTMENT_NO_TAX = "12"

/**
 * Multiplier that puts a fractional tax rate on the scale of the vatRateMap values, so a rate of
 * 0.5 is compared as 50.0.
 */
private const val BASE_VAT_CONVERT = 100

/**
 * Command codes that serializeComplianceLines passes to PrintDirectIO for business and personal
 * tax codes; unlike the department constants, these are public.
 */
const val SEND_BUSINESS_TAX_CODE = "1060"
const val SEND_PERSONAL_TAX_CODE = "1061"


/**
 * Uses the refund layout whenever refundLineItems is non-empty and the sale layout from
 * serializeFiscalXMLObjects otherwise; either way the result is a single fiscal XMLCommand.
 */
internal fun PrintableReceipt.serializeFiscal(
    resources: Resources,
    xmlEncoder: XML,
    vatRateMap: Map<Int, Double>?
): List<XMLCommand> {
    return if (refundLineItems.isNotEmpty()) {
        serializeRefundReceipt(resources, xmlEncoder, vatRateMap)
    } else {
        val objects = serializeFiscalXMLObjects(resources, vatRateMap)
        listOf(
            XMLCommand(
                xml = xmlEncoder.serializeFiscalReceipt(objects),
                isFiscal = true
            )
        )
    }
}

/**
 * Items are appended in the order listed, so the header and refund message come before
 * BeginFiscalReceipt opens the fiscal document, and the footer, QR code and barcode come before
 * EndFiscalReceipt closes it. Only lastRefundLineItems are printed, although serializeFiscal picks
 * this path by looking at refundLineItems.
 */
internal fun PrintableReceipt.serializeRefundReceipt(
    resources: Resources,
    xmlEncoder: XML,
    vatRateMap: Map<Int, Double>?
): List<XMLCommand> {
    val objects = serializeListBuilder<RTXmlObject> {
        +this@serializeRefundReceipt.serializeHeader()
        +this@serializeRefundReceipt.serializeRefundMessage()
        +BeginFiscalReceipt()
        +serializeRefundLineItems(lastRefundLineItems, resources, vatRateMap)
        +serializeCharges()
        +serializeReceiptTransactions(isRefund = true)
        +this@serializeRefundReceipt.serializeFooter(resources)
        +this@serializeRefundReceipt.serializeQRCode()
        +this@serializeRefundReceipt.serializeBarCode()
        +EndFiscalReceipt()
    }
    return listOf(
        XMLCommand(
            xml = xmlEncoder.serializeFiscalReceipt(objects),
            isFiscal = true
        )
    )
}

/**
 * Uses the same layout as the PrintableReceipt refund, but charges come from the
 * PrintableRefundReceipt overload and payments come from serializeTransactions directly, so no
 * balance-due total is emitted.
 */
internal fun PrintableRefundReceipt.serializeRefundReceipt(
    resources: Resources,
    xmlEncoder: XML,
    vatRateMap: Map<Int, Double>?
): List<XMLCommand> {
    val objects = serializeListBuilder<RTXmlObject> {
        +this@serializeRefundReceipt.serializeHeader()
        +this@serializeRefundReceipt.serializeRefundMessage()
        +BeginFiscalReceipt()
        +serializeRefundLineItems(lastRefundLineItems, resources, vatRateMap)
        +serializeCharges()
        +this@serializeRefundReceipt.serializeTransactions(isRefund = true)
        +this@serializeRefundReceipt.serializeFooter(resources)
        +this@serializeRefundReceipt.serializeQRCode()
        +this@serializeRefundReceipt.serializeBarCode()
        +EndFiscalReceipt()
    }
    return listOf(
        XMLCommand(
            xml = xmlEncoder.serializeFiscalReceipt(objects),
            isFiscal = true
        )
    )
}

/**
 * Sale layout. Unlike the refund layouts, it has no refund message, adds the previously paid
 * balance after the charges, and emits compliance directives after the payments, using the
 * receipt's own transactions to decide on the lottery code.
 */
internal fun PrintableReceipt.serializeFiscalXMLObjects(
    resources: Resources,
    vatRateMap: Map<Int, Double>?
): List<RTXmlObject> {
    return serializeListBuilder {
        +this@serializeFiscalXMLObjects.serializeHeader()
        +BeginFiscalReceipt()
        +serializeLineItems(lineItems, resources, vatRateMap)
        +serializeCharges()
        +this@serializeFiscalXMLObjects.serializePreviouslyPaidBalance()
        +serializeReceiptTransactions(isRefund = false)
        +serializeComplianceLines(complianceLines, transactions)
        +this@serializeFiscalXMLObjects.serializeFooter(resources)
        +this@serializeFiscalXMLObjects.serializeQRCode()
        +this@serializeFiscalXMLObjects.serializeBarCode()
        +EndFiscalReceipt()
    }
}

/**
 * Each line item yields a PrintRecItem, then optional SKU and staff-member description lines, then
 * one PrintRecItemAdjustment per positive discount, so adjustments directly follow the item they
 * reduce and carry the same department.
 */
internal fun serializeLineItems(
    lineItems: List<PrintableBaseReceipt.LineItem>,
    resources: Resources,
    vatRateMap: Map<Int, Double>?
): List<RTXmlObject> {
    return serializeListBuilder {
        lineItems.forEach { lineItem ->
            +PrintRecItem(
                description = lineItem.productName,
                quantity = "${lineItem.count}",
                unitPrice = lineItem.productPrice,
                department = department(lineItem.taxRates, vatRateMap, lineItem.isGiftCard)
            )

            // isNullOrEmpty skips both a missing SKU and an empty one.
            if (!lineItem.sku.isNullOrEmpty()) {
                +serializeMessage(
                    text = lineItem.sku,
                    messageType = PrintRecMessage.MessageType.ADDITIONAL_DESCRIPTION
                )
            }

            lineItem.staffMember?.let {
                +serializeMessage(
                    text = resources.getString(StringResourceId.LINE_ITEM_STAFF_MEMBER, it),
                    messageType = PrintRecMessage.MessageType.ADDITIONAL_DESCRIPTION
                )
            }

            // Discounts with an amount of zero or less are dropped rather than sent as
            // adjustments.
            lineItem.discounts.forEach { discount ->
                if (discount.amount.toDouble() > 0) {
                    +PrintRecItemAdjustment(
                        description = discount.description,
                        amount = discount.amount,
                        department = department(lineItem.taxRates, vatRateMap, lineItem.isGiftCard)
                    )
                }
            }
        }
    }
}

/**
 * Mirrors serializeLineItems for refunds, with PrintRecRefund in place of PrintRecItem and the
 * quantity taken from quantity rather than count.
 */
internal fun serializeRefundLineItems(
    lineItems: List<PrintableBaseReceipt.RefundLineItem>,
    resources: Resources,
    vatRateMap: Map<Int, Double>?
): List<RTXmlObject> {
    return serializeListBuilder {
        lineItems.forEach {
            +PrintRecRefund(
                description = it.productName,
                quantity = "${it.quantity}",
                unitPrice = it.productPrice,
                department = department(it.taxRates, vatRateMap, it.isGiftCard)
            )

            if (!it.sku.isNullOrEmpty()) {
                +serializeMessage(
                    text = it.sku,
                    messageType = PrintRecMessage.MessageType.ADDITIONAL_DESCRIPTION
                )
            }

            // This inner it shadows the refund line item; it is the staff member value that is
            // passed to the string resource.
            it.staffMember?.let {
                +serializeMessage(
                    text = resources.getString(StringResourceId.LINE_ITEM_STAFF_MEMBER, it),
                    messageType = PrintRecMessage.MessageType.ADDITIONAL_DESCRIPTION
                )
            }

            it.discounts.forEach { discount ->
                if (discount.amount.toDouble() > 0) {
                    +PrintRecItemAdjustment(
                        description = discount.description,
                        amount = discount.amount,
                        department = department(it.taxRates, vatRateMap, it.isGiftCard)
                    )
                }
            }
        }
    }
}

/**
 * Resolves a department code in a fixed priority: gift card, then no rates, then a zero first
 * rate, then the VAT map lookup. Only the first entry of taxRates is ever considered.
 */
internal fun department(
    taxRates: List<Double>?,
    vatRateMap: Map<Int, Double>?,
    isGiftCard: Boolean = false
): String? {
    if (isGiftCard) {
        return DEPARTMENT_NOT_SUBJECT_TO_VAT
    }

    // A null list and an empty list both fall through to DEPARTMENT_NO_TAX.
    val taxRate = taxRates?.firstOrNull() ?: return DEPARTMENT_NO_TAX

    if (taxRate == 0.0) {
        return DEPARTMENT_TAX_EXEMPT
    }

    // Returns the first key whose value exactly equals the scaled rate. For example, with taxRates
    // [0.5] and vatRateMap {3 to 50.0}, 0.5 * 100 = 50.0 matches key 3 and gives "3". A null map,
    // or no exact double match, yields null.
    return (vatRateMap?.keys?.firstOrNull {
        taxRate * BASE_VAT_CONVERT == vatRateMap[it]
    })?.toString()
}

/**
 * Emits PrintRecSubtotal first, then discounts, shipping, taxes and tip in that order. When the
 * receipt has refund line items, only refundDiscount is used and the ordinary discounts are
 * ignored; otherwise each positive discount becomes its own DISCOUNT adjustment.
 */
internal fun PrintableReceipt.serializeCharges(): List<RTXmlObject> {
    return serializeListBuilder<RTXmlObject> {
        +PrintRecSubtotal()

        when {
            refundLineItems.isNotEmpty() -> {
                if (refundDiscount != null &&
                    refundDiscount.payable.toDouble() > 0
                ) {
                    +PrintRecSubtotalAdjustment(
                        description = refundDiscount.label,
                        amount = refundDiscount.payable,
                        adjustmentType = PrintRecSubtotalAdjustment.AdjustmentType.DISCOUNT
                    )
                }
            }
            else -> {
                discounts.forEach { discount ->
                    if (discount.amount.toDouble() > 0) {
                        +PrintRecSubtotalAdjustment(
                            description = discount.description,
                            amount = discount.amount,
                            adjustmentType = PrintRecSubtotalAdjustment.AdjustmentType.DISCOUNT
                        )
                    }
                }
            }
        }

        +serializeShipping(shipping)

        +serializeTaxes(taxes, taxesIncluded)

        +serializeTip(tip)
    }
}

/**
 * Both discount conditions depend on refundDiscount in opposite ways, so at most one DISCOUNT
 * adjustment is emitted. The order discount is used when there is no refund discount, and the
 * refund discount otherwise, each only when positive. Taxes come from taxCharges here.
 */
internal fun PrintableRefundReceipt.serializeCharges(): List<RTXmlObject> {
    return serializeListBuilder {
        +PrintRecSubtotal()

        if (refundDiscount == null &&
            discount != null &&
            discount.payable.toDouble() > 0
        ) {
            +PrintRecSubtotalAdjustment(
                description = discount.label,
                amount = discount.payable,
                adjustmentType = PrintRecSubtotalAdjustment.AdjustmentType.DISCOUNT
            )
        }

        if (refundDiscount != null &&
            refundDiscount.payable.toDouble() > 0
        ) {
            +PrintRecSubtotalAdjustment(
                description = refundDiscount.label,
                amount = refundDiscount.payable,
                adjustmentType = PrintRecSubtotalAdjustment.AdjustmentType.DISCOUNT
            )
        }

        +serializeShipping(shipping)

        +serializeTaxes(taxCharges, taxesIncluded)

        +serializeTip(tip)
    }
}

/**
 * A positive shipping charge becomes a subtotal adjustment with no explicit adjustment type. A
 * charge of zero or less is printed as a description line holding the label and a fixed "0,00", so
 * the shipping line still appears on the receipt.
 */
internal fun serializeShipping(shipping: PrintableBaseReceipt.Charge?) = serializeListBuilder {
    shipping?.let {
        +if (it.payable.toDouble() > 0) {
            PrintRecSubtotalAdjustment(
                description = it.label,
                amount = it.payable
            )
        } else {
            serializeMessage(
                text = "${it.label} 0,00",
                messageType = PrintRecMessage.MessageType.ADDITIONAL_DESCRIPTION
            )
        }
    }
}

/**
 * Emits nothing when taxes are included in the price; otherwise each tax is handled like shipping,
 * as an adjustment when positive and as a "0,00" description line when not.
 */
internal fun serializeTaxes(
    taxes: List<PrintableBaseReceipt.Charge>,
    includedInPrice: Boolean,
) = serializeListBuilder {
    if (!includedInPrice) {
        +taxes.map {
            if (it.payable.toDouble() > 0) {
                PrintRecSubtotalAdjustment(
                    description = it.label,
                    amount = it.payable
                )
            } else {
                serializeMessage(
                    text = "${it.label} 0,00",
                    messageType = PrintRecMessage.MessageType.ADDITIONAL_DESCRIPTION
                )
            }
        }
    }
}

/**
 * Unlike shipping and taxes, a tip of zero or less produces no line at all.
 */
internal fun serializeTip(tip: PrintableBaseReceipt.Charge?) = serializeListBuilder {
    tip?.let {
        if (it.payable.toDouble() > 0) {
            +PrintRecSubtotalAdjustment(
                description = it.label,
                amount = it.payable
            )
        }
    }
}

// Serializes the balance due post transactions, followed by the receipt's transactions.
internal fun PrintableReceipt.serializeReceiptTransactions(
    isRefund: Boolean,
) = serializeListBuilder {
    // Only BALANCE_DUE entries are printed, each as a NOT_PAID total at index "0", and they come
    // before the transaction totals added below.
    postTransactions
        .takeIf { it.isNotEmpty() }
        ?.forEach {
            when (it.type) {
                PrintableBaseReceipt.PostTransaction.Type.BALANCE_DUE -> {
                    +PrintRecTotal(
                        description = it.label,
                        payment = it.amount,
                        paymentType = PrintRecTotal.PaymentType.NOT_PAID,
                        index = "0"
                    )
                }
                else -> {
                    // Format not specified, skipping it.
                }
            }
        }

    +this@serializeReceiptTransactions.serializeTransactions(isRefund)
}

/**
 * Produces nothing when lines is null or empty. Lines are matched by exact title: businessTaxCode
 * and personalTaxCode become PrintDirectIO commands whose data is "01" followed by the value, and
 * lotteryCode becomes a PrintRecLotteryID only when needBusinessCode holds.
 */
internal fun serializeComplianceLines(
    lines: List<ComplianceLine>?,
    transactions: List<PrintableBaseReceipt.Transaction>
) = serializeListBuilder {
    lines?.let {
        if (lines.isEmpty()) {
            // nothing to build
        } else {
            // Each transaction is reduced to its RT payment type and its net paid amount. A
            // missing amount counts as 0.0, so such a card payment fails the 1.0 threshold.
            val transactionTypes = transactions.map {
                return@map rtPaymentType(it.type).first to (it.amountPaidNet?.toDouble() ?: 0.0)
            }

            // The lottery code is only sent when every payment is by credit card of at least 1.0
            val needBusinessCode = transactionTypes.all {
                it.first == PrintRecTotal.PaymentType.CREDIT_CARD &&
                    it.second >= 1.0
            }

            lines.forEach {
                when (it.title) {
                    "businessTaxCode" -> {
                        // 01 = sending Tax Id
                        +PrintDirectIO(
                            command = SEND_BUSINESS_TAX_CODE,
                            data = "01${it.value}"
                        )
                    }

                    "personalTaxCode" -> {
                        // 01 = sending Tax Id
                        +PrintDirectIO(
                            command = SEND_PERSONAL_TAX_CODE,
                            data = "01${it.value}"
                        )
                    }

                    "lotteryCode" -> {
                        if (needBusinessCode) {
                            // 01 = sending Lottery Id
                            +PrintRecLotteryID(
                                operator = "01",
                                code = it.value
                            )
                        }
                    }

                    else -> {
                        // Compliance Line not found:
                        // Format not specified, skipping it.
                    }
                }
            }
        }
    }
}
