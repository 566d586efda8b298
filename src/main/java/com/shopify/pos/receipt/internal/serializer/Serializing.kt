/*
 * Converts printable receipts into lists of printer XML objects and messages. rtXml and rtXmlImage
 * are the entry points: they pick a serializer by the printable's concrete kind. The other
 * functions build one receipt part each, such as header, footer blocks, barcodes or payment
 * totals, using the list builders' unary plus to append. The header and footer are gathered as
 * messages and then renumbered from 1. Payment totals fall back to a zero cash total when nothing
 * would otherwise be printed.
 */
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt
import com.shopify.pos.receipt.internal.composers.PrintableCashTrackingReceipt
import com.shopify.pos.receipt.internal.composers.PrintableExchangeReceipt
import com.shopify.pos.receipt.internal.composers.PrintableGiftCard
import com.shopify.pos.receipt.internal.composers.PrintableReceipt
import com.shopify.pos.receipt.internal.composers.PrintableRefundReceipt
import com.shopify.pos.receipt.internal.composers.PrintableSlip
import com.shopify.pos.receipt.internal.composers.xml.EpsonXMLFont
import com.shopify.pos.receipt.internal.composers.xml.PrintBarCode
import com.shopify.pos.receipt.internal.composers.xml.PrintRecMessage
import com.shopify.pos.receipt.internal.composers.xml.PrintRecTotal
import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject
import com.shopify.pos.receipt.internal.model.Printable
import com.shopify.pos.receipt.internal.render.Section
import com.shopify.pos.receipt.model.ReceiptPrintingConfig
import com.shopify.pos.receipt.model.XMLCommand
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId
import nl.adaptivity.xmlutil.serialization.XML

/**
 * Builds a single zero-amount cash total with index "0", so the receipt still closes with a total
 * when there are no payments to list.
 */
internal fun PrintableBaseReceipt.addEmptyTransaction(): List<RTXmlObject> = SerializeListBuilder().apply {
    +PrintRecTotal(
        description = "",
        payment = "0.00",
        paymentType = PrintRecTotal.PaymentType.CASH,
        index = "0"
    )
}.serializeList

/**
 * True when at least one post transaction has the BALANCE_DUE type.
 */
internal fun PrintableBaseReceipt.hasBalanceDue() =
    postTransactions.filter { it.type == PrintableBaseReceipt.PostTransaction.Type.BALANCE_DUE }
        .isNotEmpty()

/**
 * An empty addedTransactions list makes every transaction count as new. Otherwise only matching
 * ids count: with added ids [7], transaction 7 is new and transaction 8 is not.
 */
internal fun PrintableBaseReceipt.isTransactionNew(transaction: PrintableBaseReceipt.Transaction) =
    if (addedTransactions.isEmpty()) true else addedTransactions.map { it.id }.contains(transaction.id)

internal fun Printable.rtXml(
    resources: Resources,
    xmlEncoder: XML,
    percentInfo: Map<Int, Double>? = null
): List<XMLCommand> {
    // Only the exchange, refund and plain receipt branches receive percentInfo. Gift receipts are
    // plain receipts that serializeRTXml later sends down a separate path.
    return when (val printable = this) {
        is PrintableCashTrackingReceipt -> printable.serializeRTXml(resources, xmlEncoder)
        is PrintableExchangeReceipt -> printable.serializeRTXml(resources, xmlEncoder, percentInfo)
        is PrintableSlip -> printable.serializeRTXml(resources, xmlEncoder)
        is PrintableGiftCard -> printable.serializeRTXml(resources, xmlEncoder)
        is PrintableRefundReceipt -> printable.serializeRefundReceipt(resources, xmlEncoder, percentInfo)
        is PrintableReceipt -> serializeRTXml(
            receipt = printable,
            resources = resources,
            xml = xmlEncoder,
            percentInfo = percentInfo
        )
        else -> TODO("Not supported yet")
    }
}

internal fun Printable.rtXmlImage(
    resources: Resources,
    config: ReceiptPrintingConfig,
    percentInfo: Map<Int, Double>? = null
): List<Section<*>> {
    // Image sections are built only for PrintableReceipt, which receives percentInfo as its items
    // argument.
    return when (val printable = this) {
        is PrintableReceipt -> printable.serializeRTXmlImage(
            resources = resources,
            config = config,
            items = percentInfo
        )
        else -> TODO("Not supported yet")
    }
}

internal fun PrintableBaseReceipt.serializeBarCode(): List<RTXmlObject> = SerializeListBuilder().apply {
    // Adds one BARCODE entry when barcodeContent is set and returns an empty list otherwise.
    if (barcodeContent != null) {
        +PrintBarCode(
            code = barcodeContent!!,
            codeType = PrintBarCode.CodeType.BARCODE.value
        )
    }
}.serializeList

internal fun PrintableBaseReceipt.serializeQRCode(): List<RTXmlObject> = SerializeListBuilder().apply {
    // Same as the barcode builder, but tags the entry as QRCODE.
    if (qrCodeContent != null) {
        +PrintBarCode(
            code = qrCodeContent!!,
            codeType = PrintBarCode.CodeType.QRCODE.value
        )
    }
}.serializeList

internal fun PrintableBaseReceipt.serializeCustomer(resources: Resources): List<PrintRecMessage> =
    SerializeMessageListBuilder().apply {
        // Without a customer name, the whole block is omitted, including customerInfo. Otherwise
        // the block is a bold sold-to line, the customerInfo lines and a blank trailer line as a
        // separator.
        if (customerName != null) {
            +serializeFooterText(
                text = resources.getString(StringResourceId.SOLD_TO) + " $customerName",
                font = EpsonXMLFont.BOLD,
                isBold = true
            )
            +serializeFooterText(
                text = customerInfo,
                isBold = true
            )
            +serializeMessage("", PrintRecMessage.MessageType.TRAILER)
        }
    }.serializeMessageList

internal fun PrintableBaseReceipt.serializeFooter(resources: Resources): List<RTXmlObject> =
    SerializeMessageListBuilder().apply {
        +serializeShipping(resources)
        +serializeOrderNote(resources)
        +serializeCustomer(resources)
        +serializeStaff()
        // The footer note comes last and is skipped when null or only whitespace.
        if (!footerNote.isNullOrBlank()) +serializeFooterText(
            footerNote
        )
    }.serializeMessageList.let { messages ->
        SerializeListBuilder().apply {
            // Renumbers the collected messages in order, starting at 1. For example, five footer
            // messages get indexes 1 to 5 whatever indexes they were built with.
            messages.mapIndexed { index, element -> +element.copyWithIndex(index + 1) }
        }.serializeList
    }

internal fun PrintableBaseReceipt.serializeFooterText(
    text: String?,
    font: EpsonXMLFont = EpsonXMLFont.NORMAL,
    isBold: Boolean = false
): List<PrintRecMessage> = SerializeMessageListBuilder().apply {
    if (text != null) {
        // Each text line becomes its own TRAILER message, and whitespace-only lines are dropped.
        // For example, "A\n\nB" yields two messages. Null text yields an empty list.
        text.lines().forEach {
            if (it.trim().isNotEmpty()) {
                +serializeMessage(
                    text = it,
                    messageType = PrintRecMessage.MessageType.TRAILER,
                    font = if (isBold && font == EpsonXMLFont.NORMAL) EpsonXMLFont.BOLD else font,
                )
            }
        }
    }
}.serializeMessageList

internal fun PrintableBaseReceipt.serializeHeader(): List<RTXmlObject> {
    return SerializeMessageListBuilder().apply {
        header?.let {
            // A blank or null header note is passed on as null. Nothing is added at all when
            // header itself is null.
            val headerNote = it.headerNote.takeIf { note -> !note.isNullOrBlank() }
            +serializeHeaderText(headerNote)
        }
    }.serializeMessageList.let { messages ->
        SerializeListBuilder().apply {
            // Header messages are renumbered from 1, like the footer.
            messages.mapIndexed { index, element -> +element.copyWithIndex(index + 1) }
        }.serializeList
    }
}

internal fun PrintableBaseReceipt.serializeOrderNote(resources: Resources): List<PrintRecMessage> =
    SerializeMessageListBuilder().apply {
        // With no order note, nothing is printed. Otherwise the block is a bold label from
        // resources, the note split into lines and a blank trailer separator.
        if (orderNote != null) {
            +serializeFooterText(
                text = resources.getString(StringResourceId.ORDER_NOTE),
                font = EpsonXMLFont.BOLD
            )
            +serializeFooterText(
                text = orderNote
            )
            +serializeMessage("", PrintRecMessage.MessageType.TRAILER)
        }
    }.serializeMessageList

internal fun PrintableReceipt.serializePreviouslyPaidBalance(): List<RTXmlObject> {
    // Emits a NOT_PAID total with index "0" for an earlier partial payment, or an empty list when
    // there is none.
    return previouslyPaidBalance?.let {
        SerializeListBuilder().apply {
            +PrintRecTotal(
                description = it.label,
                payment = it.payable,
                paymentType = PrintRecTotal.PaymentType.NOT_PAID,
                index = "0"
            )
        }.serializeList
    } ?: listOf()
}

private fun serializeRTXml(
    receipt: PrintableReceipt,
    resources: Resources,
    xml: XML,
    percentInfo: Map<Int, Double>?
): List<XMLCommand> {
    return when {
        // Gift receipts use their own serializer and never receive percentInfo. All other plain
        // receipts go through the fiscal path.
        receipt.isGiftReceipt -> receipt.serializeGift(resources, xml)
        else -> receipt.serializeFiscal(resources, xml, percentInfo)
    }
}

internal fun PrintableBaseReceipt.serializeRefundMessage(): PrintRecMessage {
    val privateMetaField = orderInfo.metadata
    // Missing metadata falls back to "1" for the Z report and receipt numbers and "00000001" for
    // the printer serial.
    val zReportNumber = privateMetaField?.rtZreportNumber ?: "1"
    val receiptNumber = privateMetaField?.rtFiscalReceiptNumber ?: "1"
    val printerSerialNumber = privateMetaField?.rtPrinterSerialNumber ?: "00000001"
    // padStart only lengthens values. A Z report of "12" becomes "0012", while "12345" stays
    // unchanged.
    val padZReportNumber = zReportNumber.padStart(4, '0')
    val paddedReceiptNumber = receiptNumber.padStart(4, '0')
    // For example, Z report 12 and receipt 7 give "REFUND 0012 0007 <createdAt> <serial>".
    val message = "REFUND $padZReportNumber $paddedReceiptNumber ${orderInfo.createdAt} $printerSerialNumber"
    return PrintRecMessage(
        message,
        PrintRecMessage.MessageType.ADDITIONAL_DESCRIPTION
    )
}

internal fun PrintableBaseReceipt.serializeShipping(resources: Resources): List<PrintRecMessage> = SerializeMessageListBuilder().apply {
    // The shipping block needs shippingName; without it, shippingInfo is dropped too. The block is
    // a bold ship-to label, the name, the info lines and a blank separator.
    if (shippingName != null) {
        +serializeFooterText(
            text = resources.getString(StringResourceId.SHIP_TO),
            font = EpsonXMLFont.BOLD
        )
        +serializeFooterText(
            text = shippingName
        )
        +serializeFooterText(
            text = shippingInfo
        )
        +serializeMessage("", PrintRecMessage.MessageType.TRAILER)
    }
}.serializeMessageList

internal fun PrintableBaseReceipt.serializeStaff(): List<PrintRecMessage> = SerializeMessageListBuilder().apply {
    +serializeFooterText(text = this@serializeStaff.staffAtRegister)
    +serializeFooterText(text = this@serializeStaff.number)
    +serializeMessage("", PrintRecMessage.MessageType.TRAILER)
}.serializeMessageList

internal fun PrintableBaseReceipt.serializeTransaction(transaction: PrintableBaseReceipt.Transaction): List<RTXmlObject> = SerializeListBuilder().apply {
    var label: String = transaction.name
    // rtPaymentType returns a pair of payment type and index; the index is written as a string.
    val paymentData = rtPaymentType(transaction.type)
    val printRecTotal = PrintRecTotal(
        description = label,
        payment = transaction.amountPaid ?: "0.00",
        paymentType = paymentData.first,
        index = paymentData.second.toString()
    )
    +printRecTotal
}.serializeList

internal fun PrintableBaseReceipt.serializeTransactions(isRefund: Boolean): List<RTXmlObject> = SerializeListBuilder().apply {
    // With no transactions and no balance due, the zero cash total is emitted so the receipt still
    // has a total.
    if (transactions.isEmpty() && !hasBalanceDue()) {
        +addEmptyTransaction()
    } else if (isRefund) {
        // Refunds list only the most recent refund batch and fall back to the zero total when that
        // batch is empty.
        val list = transactions.getMostRecentRefundTransactionsBatch()
        if (list.isNotEmpty()) {
            list.forEach {
                +serializeTransaction(it)
            }
        } else {
            +addEmptyTransaction()
        }
    } else {
        // Sales keep only successful transactions, and of those only the ones isTransactionNew
        // accepts. This branch can return an empty list.
        val list = transactions.filter { it.success }
        list.forEach {
            if (isTransactionNew(it)) {
                +serializeTransaction(it)
            }
        }
    }
}.serializeList
