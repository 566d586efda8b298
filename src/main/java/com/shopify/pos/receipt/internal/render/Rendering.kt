/*
 * Turns printable receipt models into ordered lists of styled layout sections for printing.
 * Printable.render picks a renderer by the printable's concrete type. For a sale receipt, each
 * part from shop header to compliance and custom QR code is built by its own extension and added
 * in a fixed top-to-bottom order. Every piece is assembled with RenderListBuilder or a section
 * block, where unary plus adds a child, and a part with nothing to show yields null or an empty
 * list. Gift receipts show quantities instead of prices and leave out charges, transactions,
 * post-transactions and compliance lines.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.render

import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt
import com.shopify.pos.receipt.internal.composers.PrintableCashTrackingReceipt
import com.shopify.pos.receipt.internal.composers.PrintableExchangeReceipt
import com.shopify.pos.receipt.internal.composers.PrintableGiftCard
import com.shopify.pos.receipt.internal.composers.PrintableReceipt
import com.shopify.pos.receipt.internal.composers.PrintableRefundReceipt
import com.shopify.pos.receipt.internal.composers.PrintableSlip
import com.shopify.pos.receipt.internal.model.Printable
import com.shopify.pos.receipt.model.ComplianceLineKind
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

fun Printable.render(resources: Resources): List<Section<*>> {
    val printable = this
    // Smart-casts the receiver with a when on its concrete type. Sale and refund receipts go to
    // top-level render functions that take the printable and resources, and the other kinds call
    // their own render extensions.
    return when (printable) {
        is PrintableReceipt -> render(printable, resources)
        is PrintableRefundReceipt -> render(printable, resources)
        is PrintableGiftCard -> printable.render(resources)
        is PrintableExchangeReceipt -> printable.render(resources)
        is PrintableCashTrackingReceipt -> printable.render(resources)
        is PrintableSlip -> printable.render(resources)
        else -> TODO("Not supported yet")
    }
}

/**
 * Builds a sale receipt by adding each part's sections in print order, so moving a line here moves
 * that block on paper. Parts with nothing to print add nothing themselves, so this list needs no
 * checks apart from the total header.
 */
private fun render(receipt: PrintableReceipt, resources: Resources): List<Section<*>> {
    return RenderListBuilder().apply {
        // Header
        +receipt.renderShopHeader()
        // The total header is always printed on gift receipts. There renderTotalHeader prints the
        // gift label and no amount, whatever the config flag says.
        if (receipt.receiptPrintingConfig.includeTotalHeader || receipt.isGiftReceipt) {
            // Total Header Section
            +receipt.renderTotalHeader(resources)
        }
        // Line Items
        +receipt.renderLineItemsHeader(resources)
        +receipt.renderLineItems(resources)
        // Charges
        +receipt.renderCharges(resources)
        // Transactions
        +receipt.renderTransactions()
        // Post Transactions
        +receipt.renderPostTransactions()
        // Shipping
        +receipt.renderShipping(resources)
        // Order Notes
        +receipt.renderOrderNotes(resources)
        // Customer
        +receipt.renderCustomer(resources)
        // Footer
        +receipt.renderFooter()
        // Optionals
        +receipt.renderQRCode()
        +receipt.renderBarcode()
        +receipt.renderCompliance()
        +receipt.renderCustomQrCode()
    }
}

fun PrintableGiftCard.render(resources: Resources): List<Section<*>> {
    val card = this
    return RenderListBuilder().apply {

        // With refund styles the card uses the refunds gift-card container and, further down, the
        // regular QR style. Otherwise both come from GiftCardStyle.
        val style = if (card.useRefundStyles) RefundsStyle.giftCardSection else GiftCardStyle.style

        +section(style) {
            +text(card.shopName, GiftCardStyle.Text.shopName)
            +text(resources.getString(StringResourceId.GIFT_CARD), GiftCardStyle.Text.label)
            // Refund styling wraps the value in the localized total-balance string, so a value of
            // "$25.00" goes through GIFT_CARD_TOTAL_BALANCE as its format argument. Otherwise the
            // bare value is printed in the gift-card value style.
            if (card.useRefundStyles) {
                +text(resources.getString(StringResourceId.GIFT_CARD_TOTAL_BALANCE, card.value), RefundsStyle.giftCardTotalBalance)
            } else {
                +text(card.value, GiftCardStyle.Text.value)
            }
            +qrCode(card.qrCodeContent, if (card.useRefundStyles) QRCodeStyle.style else GiftCardStyle.qrCode)
            +text(card.code, GiftCardStyle.Text.code)
        }
    }
}

/**
 * Lays out one charge row for exchange receipts. The label column holds the label and the
 * description, and the amount sits directly beside it with no wrapper section. The two flags only
 * swap styles: useExchangeName switches the label to the exchange-name style, and boldAmount
 * switches the amount to bold.
 */
fun PrintableBaseReceipt.Charge.renderForExchange(
    useExchangeName: Boolean = false,
    boldAmount: Boolean = false
): StackSection {
    val charge = this
    return section(ChargeStyle.chargeSectionStyle) {
        +section(ChargeStyle.chargeLabelStyle) {
            +text(charge.label, if (useExchangeName) ChargeStyle.Text.exchangeName else ChargeStyle.Text.description)
            +text(charge.description, ChargeStyle.Text.description)
        }
        +text(charge.payable, if (boldAmount) ChargeStyle.Text.amountBold else ChargeStyle.Text.amount)
    }
}

/**
 * Standard charge row used for subtotal, taxes, tip, total and the single discount. Unlike
 * renderForExchange, the bold amount is wrapped in its own chargeAmountStyle section.
 */
private fun render(charge: PrintableBaseReceipt.Charge): StackSection {
    return section(ChargeStyle.chargeSectionStyle) {
        +section(ChargeStyle.chargeLabelStyle) {
            +text(charge.label, ChargeStyle.Text.name)
            +text(charge.description, ChargeStyle.Text.description)
        }
        +section(ChargeStyle.chargeAmountStyle) {
            +text(charge.payable, ChargeStyle.Text.amountBold)
        }
    }
}

/**
 * Renders cart-level discounts as one block: a localized CART_DISCOUNTS title, then one
 * name/amount row per discount, all inside the header section.
 */
fun PrintableReceipt.renderDiscounts(resources: Resources): List<Section<*>> {
    val receipt = this
    return RenderListBuilder().apply {
        val discounts = receipt.discounts
        // Returning from apply leaves the builder empty, so a receipt without cart discounts adds
        // no title either.
        if (discounts.isEmpty()) return@apply
        +section(DiscountsStyle.CombinedDiscounts.Header.headerStyle) {
            +text(
                resources.getString(StringResourceId.CART_DISCOUNTS),
                DiscountsStyle.Text.name
            )

            // Each discount gets its own line section. Two discounts therefore give the title text
            // plus two row sections inside one header section.
            for (discount in discounts) {
                +section(DiscountsStyle.CombinedDiscounts.lineSection) {
                    +text(
                        discount.description,
                        DiscountsStyle.CombinedDiscounts.name
                    )
                    +text(
                        discount.amount,
                        DiscountsStyle.CombinedDiscounts.amount
                    )
                }
            }
        }

    }
}

/**
 * Per-item discounts are shown under the line item with one spacer on top. Unlike the cart version
 * there is no title.
 */
private fun renderDiscounts(item: PrintableBaseReceipt.LineItem): List<Section<*>> {
    return RenderListBuilder().apply {
        if (item.discounts.isNotEmpty()) {
            +SpacerSection(LineItemStyle.discountSpacerTop)
            // The spacer is added once before the loop, not once per discount. An item with no
            // discounts gets no spacer.
            for (discount in item.discounts) {
                +section(DiscountsStyle.CombinedDiscounts.lineSection) {
                    +text(
                        discount.description,
                        DiscountsStyle.CombinedDiscounts.name
                    )
                    // The amount column is dropped when the amount string is empty, leaving only
                    // the description on that row.
                    if (discount.amount.isNotEmpty()) {
                        +text(discount.amount, DiscountsStyle.CombinedDiscounts.amount)
                    }
                }
            }
        }
    }
}

/**
 * Picks the gift layout, which prints quantity and no prices, or the full priced layout.
 * renderLineItems chooses from the receipt's isGiftReceipt.
 */
private fun render(
    item: PrintableBaseReceipt.LineItem,
    resources: Resources,
    asGift: Boolean,
    config: ReceiptPrintingConfig
): StackSection {
    return if (asGift) {
        renderAsGift(item, resources)
    } else {
        // Calls the three-argument overload, which builds the full priced layout.
        render(item, resources, config)
    }
}

private fun render(
    item: PrintableBaseReceipt.LineItem,
    resources: Resources,
    config: ReceiptPrintingConfig
): StackSection {
    // The layout is nested: an outer container, the item block, then a two-column row. The left
    // column holds name, description, SKU and quantity, and the right column holds total and
    // compare-at price. Extra rows follow the two-column row.
    return section(LineItemStyle.CombinedDiscounts.emptyStyle) {
        +section(LineItemStyle.style) {
            +section(LineItemStyle.rawSection) {
                +section(LineItemStyle.CombinedDiscounts.emptyStyle) {
                    +text(item.productName, LineItemStyle.Text.productName)
                    // A description that is null or blank adds no row.
                    if (!item.description.isNullOrBlank()) {
                        +text(item.description, LineItemStyle.Text.description)
                    }
                    // The SKU needs both a non-blank value and the includeProductSku setting.
                    if (!item.sku.isNullOrBlank() && config.includeProductSku) {
                        +text(item.sku, LineItemStyle.Text.description)
                    }
                    // The quantity line appears only for counts above one. A count of 3 formats
                    // ITEM_COUNT with 3 and the unit productPrice. Counts of 1 or 0 print nothing,
                    // so the total price stands alone.
                    if (item.count > 1) {
                        +text(
                            resources.getString(
                                StringResourceId.ITEM_COUNT,
                                item.count,
                                item.productPrice
                            ),
                            LineItemStyle.Text.quantity
                        )
                    }
                }
                +section(LineItemStyle.CombinedDiscounts.emptyStyle) {
                    +text(item.totalPrice, LineItemStyle.Text.totalPrice)
                    // The compare-at price needs a non-blank value and the includeCompareAtPrice
                    // setting. It sits under the total in the right column.
                    if (!item.productCompareAtPrice.isNullOrBlank() && config.includeCompareAtPrice) {
                        +text(item.productCompareAtPrice, LineItemStyle.CombinedDiscounts.compareAtPrice)
                    }
                }
            }
            // These checks repeat the ones inside the helpers, so the priced layout adds no empty
            // rawSection when bundle name or staff is missing.
            if (!item.bundleName.isNullOrBlank()) {
                +renderBundleNameForLineItem(item, resources)
            }
            // originalTotalPrice prints under the two-column row only when it is non-blank.
            if (!item.originalTotalPrice.isNullOrBlank()) {
                +text(item.originalTotalPrice, LineItemStyle.Text.originalTotalPrice)
            }
            // The staff row is added only when staffMember is non-blank.
            if (!item.staffMember.isNullOrBlank()) {
                +renderStaffForLineItem(item, resources)
            }
            +renderDiscounts(item)
            +renderCustomAttributes(item)
            +renderRefunds(item)
        }
    }
}

/**
 * In gift layout the right column holds the count, not a price. This matches the QUANTITY column
 * title that renderLineItemsHeader uses on gift receipts. Description and bundle name are added
 * without checks, so a missing bundle name still leaves an empty rawSection.
 */
private fun renderAsGift(item: PrintableBaseReceipt.LineItem, resources: Resources): StackSection {
    return section(LineItemStyle.style) {
        +section(LineItemStyle.rawSection) {
            +text(item.productName, LineItemStyle.Text.productName)
            +text(item.count.toString(), LineItemStyle.Text.totalPrice)
        }
        +text(item.description, LineItemStyle.Text.description)
        +renderBundleNameForLineItem(item, resources)
    }
}

/**
 * The row checks staffMember itself, so callers may add it unconditionally. When the name is null
 * or blank the result is an empty rawSection, not null.
 */
private fun renderStaffForLineItem(item: PrintableBaseReceipt.LineItem, resources: Resources): StackSection {
    // The row holds one localized LINE_ITEM_STAFF_MEMBER text in the staff member style.
    return section(LineItemStyle.rawSection) {
        // A null or blank staff name leaves the row empty.
        if (!item.staffMember.isNullOrBlank()) {
            +text(resources.getString(StringResourceId.LINE_ITEM_STAFF_MEMBER, item.staffMember), LineItemStyle.Text.staffMember)
        }
    }
}

/**
 * Same pattern as the staff row: the bundle name is formatted through LINE_ITEM_BUNDLE_NAME, and a
 * null or blank value yields an empty rawSection.
 */
private fun renderBundleNameForLineItem(item: PrintableBaseReceipt.LineItem, resources: Resources): StackSection {
    // The row holds one text in the bundle name label style.
    return section(LineItemStyle.rawSection) {
        // A null or blank bundle name leaves the row empty.
        if (!item.bundleName.isNullOrBlank()) {
            +text(resources.getString(StringResourceId.LINE_ITEM_BUNDLE_NAME, item.bundleName), LineItemStyle.Text.bundleNameLabel)
        }
    }
}

/**
 * Chooses the exchange line-item layout. Gift mode wins first. Then a count of exactly 1 uses the
 * single-quantity layout, and any other count, including 0, uses the multiple-quantity layout.
 */
fun PrintableBaseReceipt.LineItem.renderExchangeOrder(
        resources: Resources,
        asGift: Boolean,
        orderChanged: Boolean,
        config: ReceiptPrintingConfig
): StackSection {
    val item = this
    // Gift mode reuses renderAsGift, so exchange gift items look the same as sale gift items.
    return if (asGift) {
        renderAsGift(item, resources)
    } else if (item.count == 1L) {
        // The single-quantity layout has no quantity line.
        renderExchangeOrderAsSingleQuantity(item, resources, orderChanged, config)
    } else {
        // The multiple-quantity layout always prints the quantity line.
        renderExchangeOrderAsMultipleQuantity(item, resources, orderChanged, config)
    }
}

/**
 * Exchange layout for counts other than one. It always prints the quantity line, for example
 * ITEM_COUNT with 2 and the unit price. It ends with a localized RETURNED label when orderChanged
 * is true and ADDED otherwise.
 */
private fun renderExchangeOrderAsMultipleQuantity(
    item: PrintableBaseReceipt.LineItem,
    resources: Resources,
    orderChanged: Boolean,
    config: ReceiptPrintingConfig
): StackSection {
    // Name and total share the top row. Description and originalTotalPrice follow as separate
    // texts, passed to text even when null.
    return section(LineItemStyle.style) {
        +section(LineItemStyle.rawSection) {
            +text(item.productName, LineItemStyle.Text.productName)
            +text(item.totalPrice, LineItemStyle.Text.totalPrice)
        }
        +text(item.description, LineItemStyle.Text.description)
        +renderBundleNameForLineItem(item, resources)

        // Only null is tested here, so a blank SKU still adds a row when includeProductSku is on.
        // The standard layout also rejects blank SKUs.
        if (item.sku != null && config.includeProductSku) {
            +renderSku(item)
        }

        +spacer(LineItemStyle.quantitySpacerTop)
        +text(
            resources.getString(StringResourceId.ITEM_COUNT, item.count, item.productPrice),
            LineItemStyle.Text.quantity
        )
        +text(item.originalTotalPrice, LineItemStyle.Text.originalTotalPrice)
        +renderStaffForLineItem(item, resources)
        +renderDiscounts(item)
        +renderCustomAttributes(item)
        +spacer(LineItemStyle.quantitySpacerTop)
        +text(
            resources.getString(if (orderChanged) StringResourceId.RETURNED else StringResourceId.ADDED),
            ChargeStyle.Text.addedOrReturned
        )
    }
}

/**
 * Exchange layout for a count of exactly one. It has no quantity line and ends with the same
 * RETURNED or ADDED label as the multiple-quantity layout.
 */
private fun renderExchangeOrderAsSingleQuantity(
    item: PrintableBaseReceipt.LineItem,
    resources: Resources,
    orderChanged: Boolean,
    config: ReceiptPrintingConfig
): StackSection {
    // Name and total price always share the top row.
    return section(LineItemStyle.style) {
        +section(LineItemStyle.rawSection) {
            +text(item.productName, LineItemStyle.Text.productName)
            +text(item.totalPrice, LineItemStyle.Text.totalPrice)
        }
        // Description and original total share one row. The row is added when either value is
        // non-null, so one of its texts may be null.
        if (item.description != null || item.originalTotalPrice != null) {
            +section(LineItemStyle.rawSection) {
                +text(item.description, LineItemStyle.Text.description)
                +text(item.originalTotalPrice, LineItemStyle.Text.originalTotalPrice)
            }
        }
        // As in the multiple-quantity layout, only null is tested before adding the SKU row.
        if (config.includeProductSku && item.sku != null) {
            +renderSku(item)
        }
        +renderBundleNameForLineItem(item, resources)
        +renderStaffForLineItem(item, resources)
        +renderDiscounts(item)
        +renderCustomAttributes(item)
        +spacer(LineItemStyle.quantitySpacerTop)
        +text(
            resources.getString(if (orderChanged) StringResourceId.RETURNED else StringResourceId.ADDED),
            ChargeStyle.Text.addedOrReturned
        )
    }
}

/**
 * Puts the SKU in its own row in description style. Callers decide whether it should appear.
 */
private fun renderSku(item: PrintableBaseReceipt.LineItem): StackSection {
    return section(LineItemStyle.rawSection) {
        +text(item.sku, LineItemStyle.Text.description)
    }
}

/**
 * Prints custom attributes as bullets inside one section. An attribute with key "Color" and value
 * "Red" becomes "• Color: Red".
 */
private fun renderCustomAttributes(item: PrintableBaseReceipt.LineItem): List<Section<*>> {
    return RenderListBuilder().apply {
        val attributes = item.customAttributes
        // No attributes means no section, not an empty one.
        if (attributes.isEmpty()) return@apply
        +section(LineItemStyle.customAttributeSection) {
            // Attributes print in the collection's iteration order, one text line each.
            for (attribute in attributes) {
                +text("• ${attribute.key}: ${attribute.value}", LineItemStyle.Text.customAttribute)
            }
        }
    }
}

/**
 * Turns each refund string into a text in refund style and puts one spacer before the first. An
 * empty refund list adds nothing.
 */
private fun renderRefunds(item: PrintableBaseReceipt.LineItem): List<Section<*>> {
    return RenderListBuilder().apply {
        // Mapping to sections happens before the loop, so the index below counts printed refund
        // lines.
        val refundLines = item.refunds.map { TextSection(it, LineItemStyle.Text.refund) }
        for ((index, refundLine) in refundLines.withIndex()) {
            // Only the first line gets the spacer. Three refunds give spacer, line, line, line.
            if (index == 0) {
                +SpacerSection(LineItemStyle.refundsSpacerTop)
            }
            +refundLine
        }
    }
}

/**
 * Adds a barcode section when barcodeContent is non-null. Otherwise it passes null to the builder.
 */
fun PrintableBaseReceipt.renderBarcode(): List<Section<*>> {
    val receipt = this
    return RenderListBuilder().apply {
        +receipt.barcodeContent?.let {
            // The barcode encodes the content string in the shared barcode style.
            BarcodeSection(it, BarcodeStyle.style)
        }
    }
}

/**
 * Builds the custom QR block: an optional title above the QR image, stacked vertically. With no
 * custom content the whole block is null.
 */
fun PrintableBaseReceipt.renderCustomQrCode(): List<Section<*>> {
    val receipt = this
    return RenderListBuilder().apply {
        +receipt.customQrCodeContent?.let {
            // The stack exists only when customQrCodeContent is non-null.
            section(CustomQRCodeStyle.verticalStack) {
                // A null title leaves the QR image alone in the stack.
                receipt.customQrCodeTitle?.let { title ->
                    +text(title, CustomQRCodeStyle.title)
                }
                +receipt.customQrCodeContent?.let {
                    // The code reads customQrCodeContent again at this point instead of reusing
                    // the outer value.
                    QRCodeSection(it, CustomQRCodeStyle.qr)
                }
            }
        }
    }
}

/**
 * Footer with date, staff at register and order number, each passed to text as is. A note line
 * follows when one exists.
 */
fun PrintableBaseReceipt.renderFooter(): List<Section<*>> =
    RenderListBuilder().apply {
        +section(FooterStyle.style) {
            +text(this@renderFooter.date, FooterStyle.Text.info)
            +text(this@renderFooter.staffAtRegister, FooterStyle.Text.info)
            +text(this@renderFooter.number, FooterStyle.Text.info)
            // A blank footer note adds no row, so the footer ends with the order number.
            if (!this@renderFooter.footerNote.isNullOrBlank()) {
                +text(this@renderFooter.footerNote, FooterStyle.Text.note)
            }
        }
    }

/**
 * Builds the totals block: top divider, subtotal, discounts, shipping with its discounts, each
 * tax, optional tip, then total. Gift receipts yield null, so no prices appear.
 */
fun PrintableReceipt.renderCharges(resources: Resources): List<Section<*>> {
    val receipt = this
    return RenderListBuilder().apply {
        +if (receipt.isGiftReceipt) {
            // The null takes the place of the whole charges section.
            null
        } else {
            // The rows below print in this fixed order, top to bottom.
            section(ChargesStyle.style) {
                +line(ChargesStyle.dividerTop)
                +render(receipt.subtotal)
                // An itemized discounts list takes priority. The single discount charge is used
                // only when that list is empty, and then only if it is non-null.
                if (receipt.discounts.isNotEmpty()) {
                    +receipt.renderDiscounts(resources)
                } else {
                    +receipt.discount?.let { render(it) }
                }
                +receipt.renderShippingWithDiscounts()
                +receipt.taxes.map(::render)
                +receipt.tip?.let { render(it) }
                +render(receipt.total)
            }
        }
    }
}

/**
 * Adds compliance lines between a top spacer plus divider and a bottom spacer. The builder stays
 * empty for gift receipts and for null or empty lists, and then even the spacers are left out.
 */
fun PrintableBaseReceipt.renderCompliance(): List<Section<*>> {
    val receipt = this
    return RenderListBuilder().apply {
        // The elvis return exits apply before anything is added.
        val sections = (if (receipt.isGiftReceipt) null else receipt.complianceLines?.takeIf { it.isNotEmpty() })
            ?: return@apply
        +SpacerSection(ComplianceStyle.topSpacer)
        +LineSection(ComplianceStyle.divider)
        // Each line is drawn by its kind. Header, Text and QRCode are centered, while List puts
        // title and value in a line stack.
        for (line in sections) {
            // Only four kinds are handled. Any other kind adds nothing.
            when (line.kind) {
                // A header line prints only its title.
                ComplianceLineKind.Header -> {
                    +section(ComplianceStyle.centerStack) {
                        +text(line.title, ComplianceStyle.headerTitle)
                    }
                }
                // A text line prints title over value, both centered.
                ComplianceLineKind.Text -> {
                    +section(ComplianceStyle.centerStack) {
                        +text(line.title, ComplianceStyle.centerTitle)
                        +text(line.value, ComplianceStyle.centerValue)
                    }
                }
                // A list line puts title and value in the line stack with list styles.
                ComplianceLineKind.List -> {
                    +section(ComplianceStyle.lineStack) {
                        +text(line.title, ComplianceStyle.listTitle)
                        +text(line.value, ComplianceStyle.listValue)
                    }
                }
                // For a QR line the value string is the QR content, and the title is not printed.
                ComplianceLineKind.QRCode -> {
                    +section(ComplianceStyle.centerStack) {
                        +QRCodeSection(line.value, ComplianceStyle.qrCode)
                    }
                }
                else -> {}
            }
        }
        +SpacerSection(ComplianceStyle.bottomSpacer)
    }
}

/**
 * Adds the receipt QR code section when qrCodeContent is non-null. Otherwise it passes null to the
 * builder.
 */
fun PrintableBaseReceipt.renderQRCode(): List<Section<*>> {
    val receipt = this
    return RenderListBuilder().apply {
        +receipt.qrCodeContent?.let {
            // The QR section uses the standard QR style.
            QRCodeSection(it, QRCodeStyle.style)
        }
    }
}

/**
 * Shipping charge row followed by its shipping discounts, all in one container. No shipping charge
 * means an empty list, even if shipping discounts exist.
 */
fun PrintableReceipt.renderShippingWithDiscounts(): List<Section<*>> {
    val receipt = this
    return RenderListBuilder().apply {
        // The value is read once into a local so it can be smart-cast to non-null inside the
        // section.
        val shipping = receipt.shipping
        // A null shipping charge skips the container.
        if (shipping != null) {
            +section(ShippingStyle.container) {
                +section(ShippingStyle.sectionStyle) {
                    +section(ChargeStyle.chargeLabelStyle) {
                        +text(shipping.label, ChargeStyle.Text.name)
                        +text(shipping.description, ChargeStyle.Text.description)
                    }
                    +section(ChargeStyle.chargeAmountStyle) {
                        +text(shipping.payable, ChargeStyle.Text.amountBold)
                    }
                }
                +renderShippingDiscounts(receipt)
            }
        }
    }
}

/**
 * One description/amount row per shipping discount, in cart-discount line style. An empty list
 * adds nothing.
 */
private fun renderShippingDiscounts(receipt: PrintableBaseReceipt): List<Section<*>> {
    return RenderListBuilder().apply {
        // Unlike per-item discounts, the amount is passed even when empty.
        for (discount in receipt.shippingDiscounts) {
            +section(DiscountsStyle.CombinedDiscounts.lineSection) {
                +text(
                    discount.description,
                    DiscountsStyle.CombinedDiscounts.name
                )
                +text(
                    discount.amount,
                    DiscountsStyle.CombinedDiscounts.amount
                )
            }
        }
    }
}

/**
 * Ship-to block: divider, localized SHIP_TO title, name and info. It is added only when
 * shippingName is non-null.
 */
fun PrintableReceipt.renderShipping(resources: Resources): List<Section<*>> {
    val receipt = this
    // The builder collects both the divider and the section.
    return RenderListBuilder().apply {
        +receipt.run {
            // The divider is added as a statement inside run, before run returns the section that
            // the outer plus adds. So the divider prints just above the block.
            if (shippingName != null) {
                +LineSection(ShippingStyle.divider)
                // The section is the value of the run block.
                section(ShippingStyle.style) {
                    +text(resources.getString(StringResourceId.SHIP_TO), ShippingStyle.Text.title)
                    +text(shippingName, ShippingStyle.Text.name)
                    +text(shippingInfo, ShippingStyle.Text.info)
                }
            } else {
                // Without a shipping name, neither the divider nor the section is added.
                null
            }
        }
    }
}

/**
 * Shop header, printed when the receipt has a header model: logo, shop name, address lines, phone
 * and header note, with blank values turned into null.
 */
fun PrintableBaseReceipt.renderShopHeader(): List<Section<*>> {
    val receipt = this
    // The builder gets the header section or null.
    return RenderListBuilder().apply {
        +receipt.header?.run {
            // The logo style is full width when displayLogoFullWidth is set and medium otherwise.
            section(HeaderStyle.style) {
                +image(shopLogoUri, if (receipt.receiptPrintingConfig.displayLogoFullWidth) HeaderStyle.logoFullWidth else HeaderStyle.logoMedium)
                +text(
                    if (shopLogoUri == null) shopName else null,
                    HeaderStyle.Text.name
                )
                +text(
                    address?.addressLine.takeUnless { it.isNullOrBlank() },
                    HeaderStyle.Text.address
                )
                +text(
                    address?.cityLine.takeUnless { it.isNullOrBlank() },
                    HeaderStyle.Text.address
                )
                +text(
                    address?.postalCode.takeUnless { it.isNullOrBlank() },
                    HeaderStyle.Text.address
                )
                +text(
                    phoneNumber.takeUnless { it.isNullOrBlank() },
                    HeaderStyle.Text.phone
                )
                +text(
                    headerNote.takeUnless { it.isNullOrBlank() },
                    HeaderStyle.Text.note
                )
            }
        }
    }
}

/**
 * Credit card transaction block: optional header row, name with amount paid, optional status and
 * description rows, and an optional signature image. Each optional row pairs its text with an
 * empty string so it keeps the two-column shape of the amount row.
 */
private fun asCreditCard(transaction: PrintableBaseReceipt.Transaction): StackSection {
    // The block uses the credit card container style.
    return section(TransactionStyle.creditCardStyle) {
        // A null header leaves the header row out.
        if (transaction.header != null) {
            +section(TransactionStyle.rawSection) {
                +text(transaction.header, TransactionStyle.Text.header)
                +text("", TransactionStyle.Text.header)
            }
        }
        +section(TransactionStyle.rawSection) {
            +text(transaction.name, TransactionStyle.Text.name)
            +text(transaction.amountPaid, TransactionStyle.Text.amount)
        }
        // A null status leaves the status row out.
        if (transaction.status != null) {
            +section(TransactionStyle.rawSection) {
                +text(transaction.status, TransactionStyle.Text.status)
                +text("", TransactionStyle.Text.status)
            }
        }
        // A null description leaves the description row out.
        if (transaction.description != null) {
            +section(TransactionStyle.rawSection) {
                +text(transaction.description, TransactionStyle.Text.description)
                +text("", TransactionStyle.Text.description)
            }
        }
        // The signature URL is drawn as an image in signature style.
        if (transaction.signatureUrl != null) {
            +image(transaction.signatureUrl, TransactionStyle.signature)
        }
    }
}

/**
 * Gift card payment: name with amount, plus an optional description row. It has no header, status
 * or signature, unlike the credit card block.
 */
private fun asGiftCard(transaction: PrintableBaseReceipt.Transaction): StackSection {
    // The block uses the gift card container style.
    return section(TransactionStyle.giftCardStyle) {
        +section(TransactionStyle.rawSection) {
            +text(transaction.name, TransactionStyle.Text.name)
            +text(transaction.amountPaid, TransactionStyle.Text.amount)
        }
        // A null description leaves only the amount row.
        if (transaction.description != null) {
            +section(TransactionStyle.rawSection) {
                +text(transaction.description, TransactionStyle.Text.description)
                +text("", TransactionStyle.Text.description)
            }
        }
    }
}

/**
 * Cash payment uses the credit card container style but prints only the name/amount row and an
 * optional description.
 */
private fun asCash(transaction: PrintableBaseReceipt.Transaction): StackSection {
    // The container style is the same one the credit card block uses.
    return section(TransactionStyle.creditCardStyle) {
        +section(TransactionStyle.rawSection) {
            +text(transaction.name, TransactionStyle.Text.name)
            +text(transaction.amountPaid, TransactionStyle.Text.amount)
        }
        // A null description leaves only the amount row.
        if (transaction.description != null) {
            +section(TransactionStyle.rawSection) {
                +text(transaction.description, TransactionStyle.Text.description)
                +text("", TransactionStyle.Text.description)
            }
        }
    }
}

/**
 * Fallback block for other transaction types: name with amount and an optional status row.
 */
private fun asSimple(transaction: PrintableBaseReceipt.Transaction): StackSection {
    // The block uses the simple container style.
    return section(TransactionStyle.simpleStyle) {
        +section(TransactionStyle.rawSection) {
            +text(transaction.name, TransactionStyle.Text.name)
            +text(transaction.amountPaid, TransactionStyle.Text.amount)
        }
        // A null status leaves only the amount row.
        if (transaction.status != null) {
            +section(TransactionStyle.rawSection) {
                +text(transaction.status, TransactionStyle.Text.status)
                +text("", TransactionStyle.Text.status)
            }
        }
    }
}

/**
 * Renders all transactions in one stack, each styled by its type, with a divider above the first.
 * Callers can swap the divider style. Gift receipts yield null and print no payments.
 */
fun PrintableBaseReceipt.renderTransactions(
    dividerStyle: LineSectionStyle = TransactionsStyle.dividerTop
): List<Section<*>> {
    // The parameter lets callers choose the divider style above the first payment.
    val receipt = this
    // The builder gets the stack or null.
    return RenderListBuilder().apply {
        +(
                if (receipt.isGiftReceipt) null else receipt.transactions
                )?.let { transactions ->
                section(TransactionStyle.CombinedDiscounts.Header.stack) {
                    // Transactions are first mapped to their stack sections, so the index counts
                    // drawn blocks.
                    for ((index, transaction) in transactions.map { transaction ->
                        when (transaction.type) {
                            // Credit cards get the full block, including header, status and
                            // signature.
                            PrintableBaseReceipt.Transaction.Type.CREDIT_CARD -> asCreditCard(transaction)
                            // Gift card payments get the gift card block.
                            PrintableBaseReceipt.Transaction.Type.GIFT_CARD -> asGiftCard(transaction)
                            // Cash payments get the cash block.
                            PrintableBaseReceipt.Transaction.Type.CASH -> asCash(transaction)
                            else -> asSimple(transaction)
                        }
                    }.withIndex()) {
                        // The divider is added only before the first block. An empty list still
                        // yields the stack, just with no divider.
                        if (index == 0) {
                            +LineSection(dividerStyle)
                        }
                        +transaction
                    }
                }
            }
    }
}

/**
 * Renders every line item and puts a divider between neighbours but not at the ends. Three items
 * give item, divider, item, divider, item.
 */
fun PrintableReceipt.renderLineItems(resources: Resources): List<Section<*>> {
    val receipt = this
    return RenderListBuilder().apply {
        // isGiftReceipt is passed as asGift, so gift receipts use the quantity layout. The
        // printing config controls SKU and compare-at rows.
        for ((index, item) in receipt.lineItems.map { render(it, resources, receipt.isGiftReceipt, receipt.receiptPrintingConfig) }.withIndex()) {
            // Starting at index 1 keeps a divider off the top of the list.
            if (index > 0) {
                +LineSection(LineItemsStyle.divider)
            }
            +item
        }
    }
}

/**
 * Column titles above the line items, followed by a divider.
 */
fun PrintableBaseReceipt.renderLineItemsHeader(resources: Resources): List<Section<*>> {
    // The builder gets one section holding the titles and the divider.
    val receipt = this
    return RenderListBuilder().apply {
        +section(LineItemsHeaderStyle.style) {
            +section(LineItemsHeaderStyle.titleSection) {
                +text(
                    resources.getString(StringResourceId.ITEM),
                    LineItemsHeaderStyle.Text.itemTitle,
                )
                +text(
                    if (receipt.isGiftReceipt) {
                        // Gift line items show a count in the right column, so its title becomes
                        // QUANTITY.
                        resources.getString(StringResourceId.QUANTITY)
                    } else {
                        // On regular receipts the right column title is PRICE.
                        resources.getString(StringResourceId.PRICE)
                    },
                    LineItemsHeaderStyle.Text.valueTitle,
                )
            }
            +line(LineItemsHeaderStyle.divider)
        }
    }
}

/**
 * Sold-to block, printed only when customerName is non-null. The title is the localized SOLD_TO
 * string, then a space, then the name.
 */
fun PrintableBaseReceipt.renderCustomer(resources: Resources): List<Section<*>> {
    val receipt = this
    // The builder gets the section or null.
    return RenderListBuilder().apply {

        +if (receipt.customerName != null) {
            // customerInfo is passed to text even when it is null.
            section(CustomerStyle.style) {
                +text(
                    resources.getString(StringResourceId.SOLD_TO) + " ${receipt.customerName}",
                    CustomerStyle.Text.title
                )
                +text(
                    receipt.customerInfo,
                    CustomerStyle.Text.info
                )
            }
        } else {
            // A null customer name adds no block.
            null
        }
    }
}

/**
 * Large total banner between spacers. Gift receipts show the localized GIFT title and a null
 * amount. Others show totalLabel and the cancelled total's payable when one exists, else the
 * total's.
 */
fun PrintableReceipt.renderTotalHeader(resources: Resources): List<Section<*>> {
    val receipt = this
    // The builder gets one section with the title and amount between two spacers.
    return RenderListBuilder().apply {
        +section(TotalHeaderStyle.style) {
            +spacer(TotalHeaderStyle.spacer)
            +text(
                if (receipt.isGiftReceipt) {
                    // On gift receipts the localized GIFT title replaces totalLabel.
                    resources.getString(StringResourceId.GIFT)
                } else {
                    // On regular receipts the title is the receipt's own totalLabel.
                    receipt.totalLabel
                },
                TotalHeaderStyle.Text.title
            )
            +text(
                if (receipt.isGiftReceipt) null else (receipt.cancelledTotal?.payable ?: receipt.total.payable),
                TotalHeaderStyle.Text.total
            )
            +spacer(TotalHeaderStyle.spacer)
        }
    }
}

/**
 * Order note block with a top divider when orderNote is non-null. The bottom divider is added in
 * every case, so it also separates shipping from customer when there is no note.
 */
fun PrintableBaseReceipt.renderOrderNotes(resources: Resources): List<Section<*>> {
    // The builder collects the optional note block and the bottom divider.
    val receipt = this
    return RenderListBuilder().apply {
        +receipt.run {
            // As in renderShipping, the top divider is added inside run before the section is
            // returned.
            if (orderNote != null) {
                +LineSection(OrderNotesStyle.divider)
                // The section is the value of the run block.
                section(OrderNotesStyle.style) {
                    +text(resources.getString(StringResourceId.ORDER_NOTE), OrderNotesStyle.Text.title)
                    +text(orderNote, OrderNotesStyle.Text.note)
                }
            } else {
                // Without a note, the run adds nothing before the bottom divider.
                null
            }
        }
        +LineSection(OrderNotesStyle.dividerBottom)
    }
}

/**
 * Lists post-transaction label/amount rows inside one section. Gift receipts and an empty list
 * yield null.
 */
fun PrintableReceipt.renderPostTransactions(): List<Section<*>> {
    // The builder gets the section or null.
    val receipt = this
    return RenderListBuilder().apply {
        +(if (receipt.isGiftReceipt) null else receipt.postTransactions.takeIf { it.isNotEmpty() })
            ?.let { postTransactions ->
                section(PostTransactionsStyle.style) {
                    // Each post-transaction gets its own label and amount row, in list order.
                    for (postTransaction in postTransactions) {
                        +section(PostTransactionStyle.style) {
                            +text(postTransaction.label, PostTransactionStyle.Text.name)
                            +text(postTransaction.amount, PostTransactionStyle.Text.amount)
                        }
                    }
                }
            }
    }
}
