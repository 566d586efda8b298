/*
 * Builds the Section tree that prints a PrintableSlip. render stacks, in list order, the header,
 * the line items, a divider line and the footer inside one StackSection styled by SlipStyle.style.
 * Each part comes from its own function, which returns a list from RenderListBuilder and is added
 * with unary plus. The header and footer choose their content by slip type: PICK_UP gets its own
 * layout, and any other type, null included, gets the delivery layout. Each line item becomes a
 * stack of two stacks, with the quantity in the first and the name and variant title in the
 * second.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.render

import com.shopify.pos.receipt.internal.composers.PrintableSlip
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

/**
 * The slip's own slipType is passed on to the header and the footer, so both always agree on which
 * layout they use.
 */
public fun PrintableSlip.render(resources: Resources): List<Section<*>> = RenderListBuilder().apply {
    +StackSection(
        sections = SectionsBuilder().apply {
            +renderHeader(slipType, resources)
            +renderLineItems()
            +line(SlipStyle.divider)
            +renderFooter(slipType)
        }.sections,
        style = SlipStyle.style
    )
}.renderList

/**
 * Dividers go only between items, so n items give 2n-1 children; for example, 3 items give item,
 * divider, item, divider, item. An empty list still yields one empty stack.
 */
public fun PrintableSlip.renderLineItems(): List<Section<*>> = RenderListBuilder().apply {
    +StackSection(
        SectionsBuilder().apply {
            // A divider goes between consecutive line items
            lineItems.map { it.render() }.forEachIndexed { index, section ->
                if (index > 0) {
                    +LineSection(SlipLineItemStyle.divider)
                }
                +section
            }
        }.sections,
        SlipStyle.lineItems
    )
}.renderList

/**
 * Returns a single StackSection per item, which renderLineItems then joins with dividers.
 */
private fun PrintableSlip.LineItem.render(): StackSection {
    // with makes SlipLineItemStyle.INSTANCE the innermost receiver for the unqualified style names
    // used below.
    return with(SlipLineItemStyle.INSTANCE) {
        StackSection(
            sections = SectionsBuilder().apply {
                +StackSection(
                    SectionsBuilder().apply {
                        +text(quantity.toString(), SlipLineItemStyle.Text.quantity)
                    }.sections,
                    leftStyle
                )

                +StackSection(
                    SectionsBuilder().apply {
                        +text(name, SlipLineItemStyle.Text.productName)
                        +text(variantTitle, SlipLineItemStyle.Text.description)
                    }.sections,
                    rightStyle
                )
            }.sections,
            style = SlipLineItemStyle.style
        )
    }
}

public fun renderHeader(type: PrintableSlip.Type?, resources: Resources): List<Section<*>> = RenderListBuilder().apply {
    +StackSection(
        sections = SectionsBuilder().apply {
            +text(
                text = when (type) {
                    // Every value other than PICK_UP, including a null type, gets the local
                    // delivery label.
                    PrintableSlip.Type.PICK_UP -> resources.getString(StringResourceId.TYPE_LOCAL_PICKUP)
                    else -> resources.getString(StringResourceId.TYPE_LOCAL_DELIVERY)
                },
                style = SlipStyle.Text.type
            )
        }.sections,
        style = SlipStyle.headerStyle
    )
}.renderList

/**
 * Reads the order and customer fields from the receiver slip, but takes the layout type from its
 * parameter.
 */
public fun PrintableSlip.renderFooter(type: PrintableSlip.Type?): List<Section<*>> = RenderListBuilder().apply {
    // Spacer, QR code and footer styles come from this instance, while text styles come from
    // SlipStyle.Text.
    val style = SlipStyle.INSTANCE
    +StackSection(
        sections = SectionsBuilder().apply {
            // Only pickup slips print the customer email; every other type prints the destination
            // and then the delivery instructions after an extra spacer.
            if (type == PrintableSlip.Type.PICK_UP) {
                // When there is a QR code, the order name follows it directly and every text uses
                // centered styles. Without one, a leading spacer takes its place and the text
                // styles are not centered.
                if (qrCodeContent != null) {
                    +qrCode(qrCodeContent, style.qrCode)
                    +text(orderName, SlipStyle.Text.orderNameCentered)
                    +spacer(style.spacerL)
                    +text(customerName, SlipStyle.Text.customerNameCentered)
                    +text(customerEmail, SlipStyle.Text.customerContactCentered)
                    +text(deliveryPhone, SlipStyle.Text.customerContactCentered)
                } else {
                    +spacer(style.spacerL)
                    +text(orderName, SlipStyle.Text.orderName)
                    +spacer(style.spacerL)
                    +text(customerName, SlipStyle.Text.customerName)
                    +text(customerEmail, SlipStyle.Text.customerContact)
                    +text(deliveryPhone, SlipStyle.Text.customerContact)

                }
            } else {
                +spacer(style.spacerL)
                +text(orderName, SlipStyle.Text.orderName)
                +spacer(style.spacerL)
                +text(customerName, SlipStyle.Text.customerName)
                +text(deliveryDestination, SlipStyle.Text.customerContact)
                +text(deliveryPhone, SlipStyle.Text.customerContact)

                +spacer(style.spacerL)
                +text(deliveryInstructions, SlipStyle.Text.deliveryInstructions)
            }
        }.sections,
        style = style.footerStyle
    )
}.renderList
