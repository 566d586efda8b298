/*
 * Helpers that turn receipt data into XML elements for a printer and encode them. Free text is
 * split into lines, then into groups of words that fit the 46-character width, and each group
 * becomes a PrintNormal row; messages become PrintRecMessage entries, and payment types map to a
 * printer payment type plus an index. Finished element lists are wrapped in an Envelope around a
 * fiscal or non-fiscal printer element and encoded to a string by the given XML instance.
 * Staff-name shortening and refund-batch selection prepare data for these steps.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.PrintableBaseReceipt
import com.shopify.pos.receipt.internal.composers.xml.Envelope
import com.shopify.pos.receipt.internal.composers.xml.EpsonXMLFont
import com.shopify.pos.receipt.internal.composers.xml.PrintNormal
import com.shopify.pos.receipt.internal.composers.xml.PrintRecMessage
import com.shopify.pos.receipt.internal.composers.xml.PrintRecTotal
import com.shopify.pos.receipt.internal.composers.xml.PrinterFiscalReceipt
import com.shopify.pos.receipt.internal.composers.xml.PrinterNonFiscal
import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject
import kotlinx.serialization.serializer
import nl.adaptivity.xmlutil.serialization.XML

/**
 * Helper function for what should be included in multiline text lines given long strings
 */
inline fun <T> Iterable<T>.chunkedBy(maxSize: Int, size: (T) -> Int): List<List<T>> {
    // Packs greedily: an element starts a new chunk when it would push the running size past
    // maxSize, but a chunk is never left empty, so one oversized element gets its own chunk.
    // Example: sizes 30, 20 and 10 with maxSize 46 give [30] and then [20, 10].
    val chunks = mutableListOf<List<T>>()
    var chunk = mutableListOf<T>()
    // Kept as Long so the running sum is not bounded by Int.
    var chunkSize = 0L
    for (element in this) {
        val elementSize = size(element)
        if (chunkSize + elementSize > maxSize &&
            chunk.isNotEmpty()
        ) {
            chunks.add(chunk)
            chunk = mutableListOf()
            chunkSize = 0L
        }

        chunk.add(element)
        chunkSize += elementSize
    }

    // Flushes the last partial chunk; empty input yields an empty list.
    if (chunk.isNotEmpty()) chunks.add(chunk)

    return chunks
}

const val PRINT_NORMAL_MAX_CHAR = 46

/**
 * @return null if input is null
 * return empty string if input is empty
 * otherwise takes a staff name, splits by whitespace, returns the first word
 * followed by the initials of the remaining words (a single word is returned as is)
 * example: "John Smith" -> "John S"
 */
@JvmName("generateStaffMemberOf")
internal fun String?.generateStaffMember(): String? = generateStaffMember(this)

fun generateStaffMember(staff: String?): String? {
    // Null and empty input come back unchanged.
    return if (staff.isNullOrEmpty()) {
        staff
    } else {
        // Splits on single spaces only, so "John  Smith" has an empty middle part that adds no
        // initial and still gives "John S".
        staff.split(" ").let { parts ->
            if (parts.size > 1) {
                "${parts.first()} ${parts.drop(1)
                    .joinToString("") { it.take(1) }}"
            } else {
                parts.first()
            }
        }
    }
}

/**
 * Process a list of transactions and return the most recent batch of successful refunds,
 * grouping refunds that share the same created_at
 */
@JvmName("getMostRecentRefundTransactionsBatchOf")
internal fun List<PrintableBaseReceipt.Transaction>.getMostRecentRefundTransactionsBatch() = getMostRecentRefundTransactionsBatch(this)

fun getMostRecentRefundTransactionsBatch(transactions: List<PrintableBaseReceipt.Transaction>): List<PrintableBaseReceipt.Transaction> {
    if (transactions.isEmpty()) return emptyList()

    // Only transactions that are both refunds and successful count.
    val refunds = transactions
        .filter { it.refund && it.success }

    if (refunds.isEmpty()) return emptyList()

    // groupBy keeps keys in first-seen order, so last() is the group whose createdAt appears
    // latest in the list; this is the newest batch only when the input is ordered by createdAt.
    return refunds
        .groupBy { it.createdAt }
        .values
        .last()
}

/**
 * CASH is the only type with index 0; every other type gets 1. The when has no else, so a new Type
 * value must be mapped here before this compiles.
 */
fun rtPaymentType(paymentType: PrintableBaseReceipt.Transaction.Type): Pair<PrintRecTotal.PaymentType, Int> {
    return when (paymentType) {
        PrintableBaseReceipt.Transaction.Type.CREDIT_CARD,
        PrintableBaseReceipt.Transaction.Type.EXTERNAL_TERMINAL,
        PrintableBaseReceipt.Transaction.Type.EXCHANGE,
        PrintableBaseReceipt.Transaction.Type.GIFT_CARD -> Pair(PrintRecTotal.PaymentType.CREDIT_CARD, 1)

        PrintableBaseReceipt.Transaction.Type.SHOP_PAY -> Pair(
            PrintRecTotal.PaymentType.DISCOUNT,
            1
        )

        PrintableBaseReceipt.Transaction.Type.CUSTOM_PAYMENT -> Pair(
            PrintRecTotal.PaymentType.CASH, 1
        )

        PrintableBaseReceipt.Transaction.Type.CASH -> Pair(PrintRecTotal.PaymentType.CASH, 0)
    }
}

// Empty line with PrintNormal
fun serializeEmptyLine(): List<RTXmlObject> = buildSerializeList {
    +PrintNormal("")
}

/**
 * The dash string has no spaces, so text keeps it as one 46-character row.
 */
fun serializeSeparator(): List<RTXmlObject> = buildSerializeList {
    +text("-".repeat(PRINT_NORMAL_MAX_CHAR))
}

fun serializeHeaderText(text: String?, font: EpsonXMLFont = EpsonXMLFont.NORMAL): PrintRecMessage? =
    serializeMessage(
        text,
        messageType = PrintRecMessage.MessageType.ADDITIONAL_HEADER,
        font = font
    )

fun text(text: String?, font: EpsonXMLFont = EpsonXMLFont.NORMAL): List<RTXmlObject> = buildSerializeList {
    // Explicit line breaks always start a new row; null text adds no rows.
    text?.lines()?.map { line ->
        val words = line.split(" ").chunkedBy(PRINT_NORMAL_MAX_CHAR) { it.length + 1 }
        words.map { word -> +PrintNormal(word.joinToString(" "), font) }
    }
}

fun serializeMessage(
    text: String?,
    messageType: PrintRecMessage.MessageType,
    count: Int = 1,
    font: EpsonXMLFont = EpsonXMLFont.NORMAL,
    subHeaderOnly: Boolean = false
): PrintRecMessage? {
    // Null text gives null rather than a message; count is passed as the string index.
    return text?.let {
        PrintRecMessage(
            message = it,
            messageType = messageType,
            font = font,
            index = count.toString(),
        )
    }
}

/**
 * Looks up the serializer for the fiscal envelope type in this XML instance's serializersModule
 * and encodes the wrapped elements.
 */
fun XML.serializeFiscalReceipt(
    receiptElements: List<RTXmlObject>
): String = encodeToString(
    serializersModule.serializer<Envelope<PrinterFiscalReceipt>>(),
    Envelope(PrinterFiscalReceipt(receiptElements))
)

/**
 * Same encoding, but the elements are wrapped in PrinterNonFiscal instead.
 */
fun XML.serializeNonFiscal(
    receiptElements: List<RTXmlObject>
): String = encodeToString(
    serializersModule.serializer<Envelope<PrinterNonFiscal>>(),
    Envelope(PrinterNonFiscal(receiptElements))
)
