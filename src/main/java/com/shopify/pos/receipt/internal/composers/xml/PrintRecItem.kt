/*
 * Models a printRecItem XML element for kotlinx serialization, holding a receipt line's
 * description, quantity, unit price, justification and optional department as strings.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printRecItem", "", "")
internal data class PrintRecItem(
    val operator: String,
    val description: String,
    val quantity: String,
    val unitPrice: String,
    val justification: String,
    val department: String?,
) : RTXmlObject {
    /**
     * Builds an item with an empty operator and stores the justification enum's value string,
     * defaulting to FIRST_20_CHARS; department stays null unless given.
     */
    constructor(
        description: String,
        quantity: String,
        unitPrice: String,
        department: String? = null,
        justification: EpsonXMLJustification = EpsonXMLJustification.FIRST_20_CHARS
    ) : this(
        operator = "",
        description = description,
        quantity = quantity,
        unitPrice = unitPrice,
        justification = justification.value,
        department = department,
    )
}
