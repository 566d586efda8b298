/*
 * Builds the gift receipt as an ordered list of RTXmlObject print commands and encodes it as
 * non-fiscal XML. serializeGiftXMLObjects fixes the order: header, the begin marker, gift title,
 * line items, shipping, order note, customer, staff, footer note, QR code, then the end marker.
 * Each helper returns its own list, which is empty when the field it depends on is absent. The
 * same object list also drives the rendered preview in giftReceipt.
 */
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.PrintableReceipt
import com.shopify.pos.receipt.internal.composers.xml.BeginNonFiscal
import com.shopify.pos.receipt.internal.composers.xml.EndNonFiscal
import com.shopify.pos.receipt.internal.composers.xml.EpsonXMLFont
import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject
import com.shopify.pos.receipt.model.XMLCommand
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId
import nl.adaptivity.xmlutil.serialization.XML

/**
 * The whole gift content goes into exactly one XMLCommand, encoded in a single serializeNonFiscal
 * call.
 */
internal fun PrintableReceipt.serializeGift(
    resources: Resources,
    xmlEncoder: XML,
): List<XMLCommand> {
    val objects = serializeGiftXMLObjects(resources)
    return listOf(
        XMLCommand(
            xmlEncoder.serializeNonFiscal(objects)
        )
    )
}

/**
 * The order here is the print order. BeginNonFiscal and EndNonFiscal bracket everything from the
 * gift title through the QR code, and giftReceipt places its non-fiscal title where BeginNonFiscal
 * appears.
 */
internal fun PrintableReceipt.serializeGiftXMLObjects(
    resources: Resources,
): List<RTXmlObject> {
    return serializeList {
        +serializeHeader()
        +BeginNonFiscal()
        +serializeGiftHeader(resources)
        +serializeGiftLineItems()
        +serializeGiftShipping(resources)
        +serializeGiftOrderNote(resources)
        +serializeGiftCustomer(resources)
        +serializeGiftStaff()
        +serializeGiftFooterNote()
        +serializeQRCode()
        +EndNonFiscal()
    }
}

/**
 * A bold double-height gift title, then one empty line.
 */
internal fun PrintableReceipt.serializeGiftHeader(
    resources: Resources,
): List<RTXmlObject> {
    return serializeList {
        +text(
            text = resources.getString(StringResourceId.GIFT),
            font = EpsonXMLFont.BOLD_DOUBLE_HEIGHT
        )
        +serializeEmptyLine()
    }
}

/**
 * Each line item prints as one bold "count - productName" line with no price, followed by an empty
 * line. For example, 3 and "Candle" gives "3 - Candle". No line items gives an empty list.
 */
internal fun PrintableReceipt.serializeGiftLineItems(): List<RTXmlObject> {
    return serializeList {
        lineItems.forEach{
            +text(
                text = "${it.count} - ${it.productName}",
                font = EpsonXMLFont.BOLD
            )
            +serializeEmptyLine()
        }
    }
}

internal fun PrintableReceipt.serializeGiftFooterNote(): List<RTXmlObject> {
    return serializeList {
        val footerNote = this@serializeGiftFooterNote.footerNote
        // Null, empty and whitespace-only notes add nothing.
        if (!footerNote.isNullOrBlank()) {
            +text(
                text = this@serializeGiftFooterNote.footerNote
            )
            +serializeEmptyLine()
        }
    }
}

/**
 * Only a non-null customerName emits this block: the SOLD_TO label and name on one bold line, then
 * customerInfo. Unlike the other sections, it adds no trailing empty line.
 */
internal fun PrintableReceipt.serializeGiftCustomer(
    resources: Resources,
): List<RTXmlObject> {
    return serializeList {
        if (customerName != null) {
            +text(
                text = "${resources.getString(StringResourceId.SOLD_TO)} ${customerName}",
                font = EpsonXMLFont.BOLD,
            )
            +text(
                text = customerInfo,
            )
        }
    }
}

internal fun PrintableReceipt.serializeGiftOrderNote(
    resources: Resources,
): List<RTXmlObject> {
    return serializeList {
        // Only a null note is skipped, so an empty note still prints its bold label. This differs
        // from the blank check on the footer note.
        if (orderNote != null) {
            +text(
                text = resources.getString(StringResourceId.ORDER_NOTE),
                font = EpsonXMLFont.BOLD,
            )
            +text(
                text = orderNote,
            )
            +serializeEmptyLine()
        }
    }
}

internal fun PrintableReceipt.serializeGiftShipping(
    resources: Resources,
): List<RTXmlObject> {
    return serializeList {
        // The block depends on shippingName alone: shippingInfo is printed whenever a name is
        // present.
        if (shippingName != null) {
            +text(
                text = resources.getString(StringResourceId.SHIP_TO),
                font = EpsonXMLFont.BOLD,
            )
            +text(
                text = shippingName,
            )
            +text(
                text = shippingInfo,
            )

            +serializeEmptyLine()
        }
    }
}

/**
 * Always emitted, with no null checks: the staff line, the number, then an empty line.
 */
internal fun PrintableReceipt.serializeGiftStaff(): List<RTXmlObject> {
    return serializeList {
        +text(
            text = staffAtRegister
        )
        +text(
            text = number
        )
        +serializeEmptyLine()
    }
}
