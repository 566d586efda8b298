/*
 * Models one XML element, printRecItemAdjustment with no namespace or prefix, whose amount and
 * codes are all plain strings. The secondary constructor turns typed enum options into those
 * strings.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printRecItemAdjustment", namespace = "", prefix = "")
data class PrintRecItemAdjustment(
    val operator: String,
    val description: String,
    val adjustmentType: String,
    val amount: String,
    val justification: String,
    val department: String?
) : RTXmlObject {

    /**
     * Each constant holds the string written into adjustmentType. The codes are not consecutive,
     * so use value and never ordinal.
     */
    enum class AdjustmentType(val value: String) {
        DISCOUNT_LAST_SALE("0"),
        DISCOUNT_DEPARTMENT("3"),
        SURCHARGE_LAST_SALE("5"),
        SURCHARGE_DEPARTMENT("8"),
        DEPOSIT("10"),
        FREE_OF_CHARGE("11"),
        SINGLE_USE_VOUCHER("12")
    }

    /**
     * Leaves operator as an empty string and stores each enum's value. Called with only
     * description and amount, it builds a DISCOUNT_LAST_SALE ("0") entry with FIRST_20_CHARS
     * justification and a null department.
     */
    constructor(
        description: String,
        amount: String,
        department: String? = null,
        adjustmentType: AdjustmentType = AdjustmentType.DISCOUNT_LAST_SALE,
        justification: EpsonXMLJustification = EpsonXMLJustification.FIRST_20_CHARS
    ) : this(
        operator = "",
        description = description,
        adjustmentType = adjustmentType.value,
        amount = amount,
        justification = justification.value,
        department = department
    )
}
