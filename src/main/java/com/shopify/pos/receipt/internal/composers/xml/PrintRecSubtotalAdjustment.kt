/*
 * Describes a subtotal discount or surcharge serialized as a printRecSubtotalAdjustment XML
 * element, with every field held as a string. The secondary constructor takes typed enums, turns
 * them into their string codes and leaves operator empty.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printRecSubtotalAdjustment", "", "")
data class PrintRecSubtotalAdjustment(
    /**
     * Operator ID
     * */
    val operator: String,
    /**
     * Description of adjustment
     */
    val description: String,
    /**
     * Adjustment type
     * Default: 7
     * */
    val adjustmentType: String,
    /**
     * Amount of adjustment
     * */
    val amount: String,
    /**
     * Justification (/Positioning)
     * */
    val justification: String
) : RTXmlObject {

    /**
     * Parameters come in a different order from the primary constructor (amount before type).
     * Omitting the type gives SURCHARGE, code "7".
     */
    constructor(
        description: String,
        amount: String,
        adjustmentType: AdjustmentType = AdjustmentType.SURCHARGE,
        justification: EpsonXMLJustification = EpsonXMLJustification.FIRST_20_CHARS
    ) : this("", description, adjustmentType.value, amount, justification.value)

    /**
     * Discounts use codes 1 and 2, surcharges 6 and 7.
     */
    enum class AdjustmentType(val value: String) {
        DISCOUNT_AND_PRINT("1"),
        DISCOUNT("2"),
        SURCHARGE_AND_PRINT("6"),
        SURCHARGE("7")
    }
}
