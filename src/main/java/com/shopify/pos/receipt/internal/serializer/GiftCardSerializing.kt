/*
 * Builds a non-fiscal gift card slip. It prints a bold gift card title, the card value in bold
 * double height, an empty line, a barcode of the QR content and the card code. These are enclosed
 * by BeginNonFiscal and EndNonFiscal and encoded as one XMLCommand.
 */
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.PrintableGiftCard
import com.shopify.pos.receipt.internal.composers.xml.BeginNonFiscal
import com.shopify.pos.receipt.internal.composers.xml.EndNonFiscal
import com.shopify.pos.receipt.internal.composers.xml.EpsonXMLFont
import com.shopify.pos.receipt.internal.composers.xml.PrintBarCode
import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject
import com.shopify.pos.receipt.model.XMLCommand
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId
import nl.adaptivity.xmlutil.serialization.XML

internal fun PrintableGiftCard.serializeRTXml(
    resources: Resources,
    xmlEncoder: XML,
): List<XMLCommand> {
    // The append order here is the print order, with the body before the code section and both
    // inside the non-fiscal markers.
    val objects = serializeListBuilder<RTXmlObject> {
        +BeginNonFiscal()
        +serializeBody(this@serializeRTXml, resources)
        +serializeQRCode(this@serializeRTXml)
        +EndNonFiscal()
    }

    // Unlike the fiscal receipt commands, isFiscal is not set here.
    return listOf(XMLCommand(xml = xmlEncoder.serializeNonFiscal(objects)))
}

private fun serializeBody(receipt: PrintableGiftCard, resources: Resources): List<RTXmlObject> {
    return serializeListBuilder {
        +text(
            text = resources.getString(StringResourceId.GIFT_CARD),
            font = EpsonXMLFont.BOLD,
        )
        +text(
            text = receipt.value,
            font = EpsonXMLFont.BOLD_DOUBLE_HEIGHT,
        )
    }
}

/**
 * The QR content goes through PrintBarCode, and the code is then repeated as double-height text
 * under it.
 */
private fun serializeQRCode(receipt: PrintableGiftCard): List<RTXmlObject> {
    return serializeListBuilder {
        +serializeEmptyLine()

        +PrintBarCode(code = receipt.qrCodeContent)

        +text(
            text = receipt.code,
            font = EpsonXMLFont.DOUBLE_HEIGHT
        )
    }
}
