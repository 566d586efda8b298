/*
 * Models the printRecTotal XML element with kotlinx.serialization and xmlutil. Every field is kept
 * as a string, so typed inputs must be converted before they are stored.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@XmlSerialName(value = "printRecTotal", namespace = "", prefix = "")
@Serializable
internal data class PrintRecTotal(
    val operator: String,
    val description: String,
    val payment: String,
    val paymentType: String,
    val index: String,
    val justification: String,
) : RTXmlObject {
    /**
     * Builds the element from typed values and leaves operator empty. For example,
     * PaymentType.CREDIT_CARD stores paymentType "2", and justification defaults to
     * FIRST_20_CHARS.
     */
    constructor(
        description: String,
        payment: String,
        paymentType: PaymentType,
        index: String,
        justification: EpsonXMLJustification = EpsonXMLJustification.FIRST_20_CHARS,
    ) : this(
        "",
        description,
        payment,
        paymentType.value,
        index,
        justification.value,
    )

    enum class PaymentType(val value: String) {
        CASH("0"),
        CHEQUE("1"),
        CREDIT_CARD("2"),
        TICKET("3"),
        MULTIPLE_TICKETS("4"),
        NOT_PAID("5"),
        DISCOUNT("6"),
    }
}
