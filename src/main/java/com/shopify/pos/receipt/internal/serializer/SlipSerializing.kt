/*
 * Builds one Epson RT XML non-fiscal print job for a pickup or delivery slip. serializeRTXml
 * collects RTXmlObject commands in a fixed order: header, BeginNonFiscal, line items, footer, then
 * EndNonFiscal. It encodes them with the supplied XML encoder into a single XMLCommand. Each
 * helper fills its own SerializeListBuilder and returns that list, which the caller appends. The
 * slip type decides which header label and footer sections appear.
 */
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.PrintableSlip
import com.shopify.pos.receipt.internal.composers.xml.BeginNonFiscal
import com.shopify.pos.receipt.internal.composers.xml.EndNonFiscal
import com.shopify.pos.receipt.internal.composers.xml.EpsonXMLFont
import com.shopify.pos.receipt.internal.composers.xml.PrintBarCode
import com.shopify.pos.receipt.internal.composers.xml.PrintRecMessage
import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject
import com.shopify.pos.receipt.model.XMLCommand
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

import nl.adaptivity.xmlutil.serialization.XML

internal fun PrintableSlip.serializeRTXml(
    resources: Resources,
    xmlEncoder: XML
): List<XMLCommand> {
    val serializeList = SerializeListBuilder()

    serializeList += serializeHeader(resources)
    serializeList += BeginNonFiscal()
    serializeList += serializeLineItems()
    serializeList += serializeFooter()
    serializeList += EndNonFiscal()

    // The whole slip is encoded as one XMLCommand, so the returned list always has exactly one
    // element.
    return listOf(XMLCommand(xmlEncoder.serializeNonFiscal(serializeList.serializeList)))
}

internal fun PrintableSlip.serializeHeader(resources: Resources): List<RTXmlObject> {
    val serializeList = SerializeListBuilder()

    // Every type other than PICK_UP, not just LOCAL, gets the local delivery label.
    val orderType = resources.getString(
        if (slipType == PrintableSlip.Type.PICK_UP) {
            StringResourceId.TYPE_LOCAL_PICKUP
        } else {
            StringResourceId.TYPE_LOCAL_DELIVERY
        }
    ).uppercase()

    // This message is added before BeginNonFiscal in serializeRTXml, so it sits outside the
    // non-fiscal block as an additional header.
    serializeList += PrintRecMessage(
        orderType,
        PrintRecMessage.MessageType.ADDITIONAL_HEADER,
        EpsonXMLFont.BOLD_DOUBLE_HEIGHT
    )

    return serializeList.serializeList
}

internal fun PrintableSlip.serializeLineItems(): List<RTXmlObject> {
    val serializeList = SerializeListBuilder()

    // Each item gives a bold line such as "2 - Latte" followed by an empty line. An empty
    // lineItems list adds nothing.
    lineItems.forEach {
        serializeList += text(
            text = "${it.quantity} - ${it.name}",
            font = EpsonXMLFont.BOLD,
        )
        serializeList += serializeEmptyLine()
    }
    return serializeList.serializeList
}

internal fun PrintableSlip.serializeFooter(): List<RTXmlObject> {
    val serializeList = SerializeListBuilder()

    // Only pickup slips get codes, QR before barcode, and each is skipped when its content is
    // null.
    if (slipType == PrintableSlip.Type.PICK_UP) {
        serializeList += serializeQRCode()
        serializeList += serializeBarCode()
    }
    serializeList += serializeOrderNumber()
    serializeList += serializeCustomerFooter()

    // LOCAL slips add destination, phone and bold instructions. Types that are neither PICK_UP nor
    // LOCAL get no codes and no local footer.
    if (slipType == PrintableSlip.Type.LOCAL) {
        serializeList += serializeLocalFooter()
    }

    return serializeList.serializeList
}

internal fun PrintableSlip.serializeOrderNumber(): List<RTXmlObject> {
    val serializeList = SerializeListBuilder()

    serializeList += text(orderName, EpsonXMLFont.BOLD_DOUBLE_HEIGHT)
    serializeList += serializeEmptyLine()

    return serializeList.serializeList
}

internal fun PrintableSlip.serializeLocalFooter(): List<RTXmlObject> {
    val serializeList = SerializeListBuilder()

    serializeList += text(deliveryDestination)
    serializeList += text(deliveryPhone)
    serializeList += serializeEmptyLine()
    serializeList += text(deliveryInstructions, EpsonXMLFont.BOLD)

    return serializeList.serializeList
}

internal fun PrintableSlip.serializeCustomerFooter(): List<RTXmlObject> {
    val serializeList = SerializeListBuilder()
    serializeList += text(customerName, EpsonXMLFont.BOLD)
    // Email is printed only on pickup slips, while the bold customer name is printed for every
    // type.
    if (slipType == PrintableSlip.Type.PICK_UP) {
        serializeList += text(customerEmail)
    }
    return serializeList.serializeList
}

internal fun PrintableSlip.serializeQRCode(): List<RTXmlObject> {
    val serializeList = SerializeListBuilder()

    // When qrCodeContent is null, nothing is added, not even the spacing line.
    qrCodeContent?.let {
        serializeList += PrintBarCode(
            code = it,
            codeType = PrintBarCode.CodeType.QRCODE.value
        )
        serializeList += serializeEmptyLine()
    }

    return serializeList.serializeList
}

internal fun PrintableSlip.serializeBarCode(): List<RTXmlObject> {
    val serializeList = SerializeListBuilder()

    // Arguments are passed by position here, in the same order as the named code and codeType in
    // serializeQRCode.
    barcodeContent?.let {
        serializeList += PrintBarCode(
            it,
            PrintBarCode.CodeType.BARCODE.value
        )
        serializeList += serializeEmptyLine()
    }

    return serializeList.serializeList
}
