/*
 * Renders a gift receipt as a list of visual sections. It first builds the same RTXmlObject list
 * that the XML serializer uses, then turns each object into a section inside a single styled
 * stack, and ends with the image fiscal footer. renderMessageNormal turns an empty message into a
 * spacer, and String.style maps each Epson font value to a text style.
 */
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.PrintableReceipt
import com.shopify.pos.receipt.internal.composers.xml.BeginNonFiscal
import com.shopify.pos.receipt.internal.composers.xml.EpsonXMLFont
import com.shopify.pos.receipt.internal.composers.xml.PrintBarCode
import com.shopify.pos.receipt.internal.composers.xml.PrintNormal
import com.shopify.pos.receipt.internal.composers.xml.PrintRecItem
import com.shopify.pos.receipt.internal.composers.xml.PrintRecMessage
import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject
import com.shopify.pos.receipt.internal.render.RTStyle
import com.shopify.pos.receipt.internal.render.Section
import com.shopify.pos.receipt.internal.render.renderList
import com.shopify.pos.receipt.internal.render.stack
import com.shopify.pos.receipt.internal.render.TextSectionStyle
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

internal fun PrintableReceipt.giftReceipt(
    resources: Resources,
): List<Section<*>> {
    // Every section sits in one stack with RTStyle.style, so the footer shares that stack with the
    // item sections.
    return renderList {
        +stack(RTStyle.style) {

            // Reusing serializeGiftXMLObjects keeps this preview in the same order and content as
            // the XML output: each object gives one entry, in list order.
            val items = serializeGiftXMLObjects(resources)

            // Messages and normal prints go through renderMessageNormal with their font's style. A
            // PrintRecItem with quantity 2 and description "Mug" gives the bold line "2 - Mug".
            // BeginNonFiscal becomes a bold centred title between two spacers. Any other object,
            // such as the closing EndNonFiscal, adds an empty normal text section.
            items.forEach { item: RTXmlObject ->
                when (item) {
                    is PrintRecMessage -> +renderMessageNormal(
                        item.message,
                        item.font.style()
                    )

                    is PrintNormal -> +renderMessageNormal(
                        item.data,
                        item.font.style()
                    )

                    is PrintBarCode -> +qrCode(item.code, RTStyle.qrCode)

                    is PrintRecItem -> +text(
                        text = "${item.quantity} - ${item.description}",
                        style = RTStyle.Text.bold
                    )

                    is BeginNonFiscal -> {
                        +spacer(RTStyle.spacer)
                        +text(
                            resources.getString(StringResourceId.ITALY_RT_PREVIEW_NON_FISCAL_TITLE),
                            RTStyle.Text.bold_center
                        )
                        +spacer(RTStyle.spacer)
                    }

                    else -> {
                        +text("", RTStyle.Text.normal)
                    }
                }
            }

            +this@giftReceipt.imageFiscalFooter(resources, false)
        }
    }
}

/**
 * Wraps the message in a stack with the empty style. An empty string gives a spacer in place of a
 * text section, so blank lines still take up vertical space.
 */
internal fun PrintableReceipt.renderMessageNormal(
    text: String,
    style: TextSectionStyle,
): List<Section<*>> {
    return renderList {
        +stack(RTStyle.emptyStyle) {
            if (text.isEmpty()) {
                +spacer(RTStyle.spacer)
            } else {
                +text(
                    text = text,
                    style = style
                )
            }
        }
    }
}

/**
 * Compares the string with each EpsonXMLFont value in turn. Any value that matches none of the
 * four, for example one from an unknown font, falls back to RTStyle.Text.normal rather than
 * failing.
 */
internal fun String.style(): TextSectionStyle {
    return when (this) {
        EpsonXMLFont.NORMAL.value -> RTStyle.Text.normal
        EpsonXMLFont.BOLD.value -> RTStyle.Text.bold
        EpsonXMLFont.DOUBLE_HEIGHT.value -> RTStyle.Text.double_height
        EpsonXMLFont.BOLD_DOUBLE_HEIGHT.value -> RTStyle.Text.bold_double_height
        else -> RTStyle.Text.normal // Default
    }
}
