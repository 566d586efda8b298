/*
 * Builds the image preview of an Italian fiscal receipt as a list of render sections.
 * serializeRTXmlImage chooses between a gift receipt and fiscalReceipt. fiscalReceipt walks the
 * objects from serializeFiscalXMLObjects in order and turns each one into rows. Before the first
 * total it inserts the totals block from renderHeaderFiscal, which also nests the footer. Before
 * the first item it inserts the column header from fiscalImageHeader. The item rows take their tax
 * rate and total price from lineItems, matched by position, and their description, quantity and
 * unit price from the serialized item.
 */
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.PrintableReceipt
import com.shopify.pos.receipt.internal.composers.xml.PrintBarCode
import com.shopify.pos.receipt.internal.composers.xml.PrintNormal
import com.shopify.pos.receipt.internal.composers.xml.PrintRecItem
import com.shopify.pos.receipt.internal.composers.xml.PrintRecItemAdjustment
import com.shopify.pos.receipt.internal.composers.xml.PrintRecMessage
import com.shopify.pos.receipt.internal.composers.xml.PrintRecSubtotalAdjustment
import com.shopify.pos.receipt.internal.composers.xml.PrintRecTotal
import com.shopify.pos.receipt.internal.render.RTStyle
import com.shopify.pos.receipt.internal.render.RenderListBuilder
import com.shopify.pos.receipt.internal.render.Section
import com.shopify.pos.receipt.internal.render.horizontalStack
import com.shopify.pos.receipt.internal.render.verticalStack
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

/**
 * Turns a fractional tax rate into a percentage, so 0.5 becomes 50.0.
 */
private const val BASE_VAT_CONVERT = 100

/**
 * Gives the sign placed in front of an item adjustment amount: "-" for the two discount types and
 * an empty string for any other type, so those amounts print unsigned.
 */
internal fun addNegativeSymbolItemAdjustment(adjustmentType: String): String =
    when (adjustmentType) {
        PrintRecItemAdjustment.AdjustmentType.DISCOUNT_LAST_SALE.value -> "-"
        PrintRecItemAdjustment.AdjustmentType.DISCOUNT_DEPARTMENT.value -> "-"
        else -> ""
    }

/**
 * Does the same as the item version for subtotal adjustments: both discount types get "-" and
 * every other type gets nothing.
 */
internal fun addNegativeSymbolSubtotalAdjustment(adjustmentType: String): String =
    when (adjustmentType) {
        PrintRecSubtotalAdjustment.AdjustmentType.DISCOUNT_AND_PRINT.value -> "-"
        PrintRecSubtotalAdjustment.AdjustmentType.DISCOUNT.value -> "-"
        else -> ""
    }

/**
 * Uses only the first rate in the list. A rate of 0.5 gives "50.0%", because the product is a
 * Double and toString keeps the ".0". A null or empty list falls back to the localized no-IVA
 * string.
 */
internal fun convertTaxRate(
    taxList: List<Double>?,
    resources: Resources,
): String? = (taxList?.firstOrNull()?.let { it * BASE_VAT_CONVERT})?.toString()?.plus("%") ?: resources.getString(StringResourceId.ITALY_RT_PREVIEW_NO_IVA)

/**
 * Renders the title block and a bold heading row in the ivaRow style. Its three columns
 * (description, IVA, price) line up with the item rows that fiscalReceipt draws in the same style.
 */
internal fun PrintableReceipt.fiscalImageHeader(resources: Resources): List<Section<*>> =
    RenderListBuilder().apply {
        +verticalStack(style = RTStyle.emptyStyle, overrideStyle = {}) {
            +spacer(RTStyle.spacer)
            +spacer(RTStyle.spacer)
            +text(
                resources.getString(StringResourceId.ITALY_RT_PREVIEW_FISCAL),
                RTStyle.Text.bold_double_height_center,
            )
            +spacer(RTStyle.spacer)
            +spacer(RTStyle.spacer)
            +text(
                resources.getString(StringResourceId.ITALY_RT_PREVIEW_FISCAL_TITLE),
                RTStyle.Text.bold_center,
            )
            +text(
                resources.getString(StringResourceId.ITALY_RT_PREVIEW_FISCAL_SUBTITLE),
                RTStyle.Text.bold_center,
            )
            +spacer(RTStyle.spacer)
            +horizontalStack(overrideStyle = {}, style = RTStyle.ivaRow) {
                +text(
                    resources.getString(StringResourceId.ITALY_RT_PREVIEW_DESCRIPTION),
                    RTStyle.Text.bold,
                )
                +text(resources.getString(StringResourceId.ITALY_RT_PREVIEW_IVA), RTStyle.Text.bold_right)
                +text(resources.getString(StringResourceId.ITALY_RT_PREVIEW_PRICE), RTStyle.Text.bold_right)
            }
        }
    }.renderList

/**
 * Counts the extra serialized entries expected after each line item, one for each of sales
 * attribution and SKU, so the result is 0, 1 or 2. fiscalReceipt uses this count to keep its
 * index-to-lineItems mapping aligned.
 */
private fun getLineItemGap(config: ReceiptPrintingConfig): Int {
    var total = 0
    if (config.includeSalesAttribution) total++
    if (config.includeProductSku) total++

    return total
}
/**
 * Builds one row group per serialized fiscal object, in serialization order. A type with no branch
 * below is skipped without any output. The alias map is passed straight to
 * serializeFiscalXMLObjects.
 */
internal fun PrintableReceipt.fiscalReceipt(
    resources: Resources,
    config: ReceiptPrintingConfig,
    alias: Map<Int, Double>?): List<Section<*>> = RenderListBuilder().apply {
    // The three counters below use -1 as "not seen yet". itemStartIndex records the index of the
    // first PrintRecItem and is the base for every line item lookup.
    var itemStartIndex = -1
    // This index is only used as a flag, so that the totals header is rendered once.
    var headerIndex = -1
    // Running count of the extra entries that follow the items already seen. It is subtracted so
    // that each PrintRecItem index maps back to its position in lineItems.
    var lineItemGapTotal = 0
    +verticalStack(style = RTStyle.style, overrideStyle = {}) {
        serializeFiscalXMLObjects(resources, alias).forEachIndexed { index, it ->
            when (it) {
                is PrintRecMessage -> {
                    +renderMessageNormal(
                        it.message,
                        it.font.style()
                    )
                }
                is PrintNormal -> {
                    +renderMessageNormal(
                        it.data,
                        it.font.style()
                    )
                }
                is PrintBarCode -> {
                    +qrCode(it.code, style = RTStyle.qrCode)
                }
                is PrintRecTotal -> {
                    // The totals header also includes the footer and the payment title, so all of
                    // it appears above the first PrintRecTotal row. Each total row after that is
                    // followed by a spacer.
                    val totalIndex = index
                    if (headerIndex < 0) {
                        // Only render the header for the first time.
                        +renderHeaderFiscal(resources)
                        headerIndex = totalIndex
                    }

                    +horizontalStack(
                        RTStyle.lineItemRow,
                        {},
                        {
                            +text(it.description, RTStyle.Text.normal)
                            +text(it.payment, RTStyle.Text.normal_right)
                        },
                    )
                    +spacer(RTStyle.spacer)
                }
                is PrintRecItem -> {
                    // The column header from fiscalImageHeader is emitted right before the first
                    // item row.
                    val lineItemIndex = index
                    if (itemStartIndex < 0) {
                        // Only render the item header before the first line item.
                        +fiscalImageHeader(resources)
                        itemStartIndex = lineItemIndex
                    }

                    // Maps the object index to a line item. For example, with a gap of 2 and the
                    // first item at index 3, that item maps to 3-(3+0)=0. The next item at index 6
                    // maps to 6-(3+2)=1. If the index is out of range, getOrNull returns null and
                    // the row is skipped, but the gap is still added.
                    lineItems.getOrNull(lineItemIndex - (itemStartIndex + lineItemGapTotal))?.let {  item ->
                        +horizontalStack(
                            RTStyle.ivaRow,
                            {},
                            {
                                +text(it.description, RTStyle.Text.normal)
                                +text(convertTaxRate(item.taxRates, resources), RTStyle.Text.normal_right)
                                +text(item.totalPrice, RTStyle.Text.normal_right)
                            },
                        )
                        +text("             ${it.quantity} x     ${it.unitPrice}", RTStyle.Text.normal)
                    }

                    // The gap is added after the lookup, so the first item is never offset. Each
                    // later item is offset by the gaps of all the items before it.
                    lineItemGapTotal += getLineItemGap(config)
                }

                is PrintRecSubtotalAdjustment -> {
                    +horizontalStack(
                        RTStyle.lineItemRow,
                        {},
                        {
                            +text(it.description, RTStyle.Text.normal)
                            +text(
                                addNegativeSymbolSubtotalAdjustment(it.adjustmentType) + it.amount,
                                RTStyle.Text.normal_right,
                            )
                        },
                    )
                }
                is PrintRecItemAdjustment -> {
                    +horizontalStack(
                        RTStyle.lineItemRow,
                        {},
                        {
                            +text(it.description, RTStyle.Text.normal)
                            +text(
                                addNegativeSymbolItemAdjustment(it.adjustmentType) + it.amount,
                                RTStyle.Text.normal_right,
                            )
                        },
                    )
                }
            }
        }
    }
}.renderList

/**
 * Prints the date and time, the document label and the document-number label, each centered. When
 * includeLotteryCode is true it also prints a lottery row with a fixed code. Every caller that
 * uses the default gets that row.
 */
internal fun PrintableReceipt.imageFiscalFooter(resources: Resources, includeLotteryCode: Boolean = true): List<Section<*>> =
    RenderListBuilder().apply {
        +verticalStack(style = RTStyle.emptyStyle, overrideStyle = {}) {
            +spacer(RTStyle.spacer)
            +text(currentDateTime, RTStyle.Text.normal_center)
            +text(
                resources.getString(StringResourceId.ITALY_RT_PREVIEW_DOCUMENT),
                RTStyle.Text.normal_center,
            )
            +spacer(RTStyle.spacer)

            if (includeLotteryCode) {
                +horizontalStack(RTStyle.lineItemRow, {}, {
                    +text(
                        resources.getString(StringResourceId.ITALY_RT_PREVIEW_LOTTERY_CODE),
                        RTStyle.Text.normal,
                    )

                    +text("123456789", RTStyle.Text.normal)
                })
            }
            +spacer(RTStyle.spacer)
            +text(
                resources.getString(StringResourceId.ITALY_RT_PREVIEW_DOCUMENT_NUMBER),
                RTStyle.Text.normal_center,
            )
            +spacer(RTStyle.spacer)
        }
    }.renderList

/**
 * Renders the payable total and the IVA amount in double height, then the footer, then the payment
 * title. fiscalReceipt places this block before the first payment total.
 */
internal fun PrintableReceipt.renderHeaderFiscal(resources: Resources): List<Section<*>> =
    RenderListBuilder().apply {
        +verticalStack(style = RTStyle.emptyStyle, overrideStyle = {}) {
            +spacer(RTStyle.spacer)
            +horizontalStack(
                RTStyle.lineItemRow,
                {},
                {
                    +text(
                        resources.getString(StringResourceId.ITALY_RT_PREVIEW_TOTAL),
                        RTStyle.Text.bold_double_height,
                    )
                    +text(
                        total.payable,
                        RTStyle.Text.bold_double_height_right,
                    )
                },
            )

            +horizontalStack(
                RTStyle.lineItemRow,
                {},
                {
                    +text(
                        resources.getString(StringResourceId.ITALY_RT_PREVIEW_IVA_TITLE),
                        RTStyle.Text.bold_double_height,
                    )

                    // Only the first tax entry is shown. When taxes is empty, the fallback prints
                    // "0.00".
                    taxes.firstOrNull()?.let {
                        +text(
                            it.payable,
                            RTStyle.Text.bold_double_height_right,
                        )
                    } ?: +text("0.00", RTStyle.Text.bold_double_height_right)
                },
            )

            +imageFiscalFooter(resources)

            +text(
                resources.getString(StringResourceId.ITALY_RT_PREVIEW_PAYMENT_TITLE),
                RTStyle.Text.bold_center,
            )
        }
    }.renderList

/**
 * Entry point for the image preview. The items map is passed to fiscalReceipt as its alias
 * argument.
 */
internal fun PrintableReceipt.serializeRTXmlImage(
    resources: Resources,
    config: ReceiptPrintingConfig,
    items: Map<Int, Double>?
): List<Section<*>> = RenderListBuilder().apply {
    // Gift receipts skip every fiscal row and use only the output of giftReceipt, so config and
    // items have no effect on them.
    if (isGiftReceipt) {
        +giftReceipt(resources)
    } else {
        +fiscalReceipt(resources, config, items)
    }
}.renderList
