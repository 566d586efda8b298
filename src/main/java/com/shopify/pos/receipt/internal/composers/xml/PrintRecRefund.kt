/*
 * Models a refund line as a serializable printRecRefund XML element for the RTXmlObject family,
 * with every value kept as a string; the secondary constructor fills the fields callers don't
 * pass.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Models the printRecRefund XML element.
 */
@Serializable
@XmlSerialName("printRecRefund", "", "")
data class PrintRecRefund(
    val operator: String,
    val description: String,
    val quantity: String,
    val unitPrice: String,
    val justification: String,
    val amount: String? = null,
    val operationType: String? = null,
    val department: String?,
) : RTXmlObject {
    /**
     * Sets operator to an empty string, leaves amount and operationType null, and stores the
     * justification enum's value string, which defaults to FIRST_20_CHARS.
     */
    constructor(
        description: String,
        quantity: String,
        unitPrice: String,
        justification: EpsonXMLJustification = EpsonXMLJustification.FIRST_20_CHARS,
        department: String?,
    ) : this(
        operator = "",
        description = description,
        quantity = quantity,
        unitPrice = unitPrice,
        justification = justification.value,
        amount = null,
        operationType = null,
        department = department,
    )
}
