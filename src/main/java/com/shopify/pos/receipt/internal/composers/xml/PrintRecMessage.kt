/*
 * Holds one printRecMessage XML element for kotlinx.serialization, storing every field as its raw
 * string or flag, while the secondary constructor fills those strings from typed enums and
 * defaults.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(namespace = "", prefix = "", value = "printRecMessage")
internal data class PrintRecMessage(
    val index: String,
    val operator: String,
    val messageType: String,
    val font: String,
    val message: String,
    val privacy: Boolean,
): RTXmlObject {

    /**
     * The operator is always empty here; for example, passing only a message gives index "1",
     * messageType "1", the NORMAL font's value and privacy false.
     */
    constructor(
        message: String,
        messageType: MessageType = MessageType.ADDITIONAL_HEADER,
        font: EpsonXMLFont = EpsonXMLFont.NORMAL,
        index: String = "1",
        privacy: Boolean = false,
    ) : this(index, "", messageType.value, font.value, message, privacy)

    // The copy keeps every field except the index.
    fun copyWithIndex(i: Int): PrintRecMessage =
        PrintRecMessage(i.toString(), operator, messageType, font, message, privacy)

    /**
     * The secondary constructor stores each constant's value string rather than its name.
     */
    enum class MessageType(val value: String) {
        ADDITIONAL_HEADER("1"),
        TRAILER("2"),
        ADDITIONAL_TRAILER("3"),
        ADDITIONAL_DESCRIPTION("4"),
        CUSTOMER_ID("7"),
        PRINT_OR_ERASE_EFT_POS("8");
    }
}
