/*
 * Describes a printNormal XML element for kotlinx serialization, where each of operator, font and
 * data is a string field.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printNormal", "", "")
internal data class PrintNormal(
    val operator: String,
    val font: String,
    val data: String,
) : RTXmlObject {
    /**
     * Leaves operator empty and stores the font enum's value string, so callers pass only the text
     * and get NORMAL's value unless they choose a font.
     */
    constructor(
        data: String,
        font: EpsonXMLFont = EpsonXMLFont.NORMAL,
    ) : this(
        operator = "",
        font = font.value,
        data = data,
    )
}
