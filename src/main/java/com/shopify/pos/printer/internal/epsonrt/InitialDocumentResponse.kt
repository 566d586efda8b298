/*
 * Decodes an XML "response" element with no namespace or prefix into a success flag, numeric
 * status, code string and an optional nested addInfo element, using kotlinx.serialization with
 * xmlutil.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("response", namespace = "", prefix = "")
internal data class InitialDocumentResponse(
    val success: Boolean,
    val status: Int,
    val code: String,
    val addInfo: AdditionalInfo?
) {
    /**
     * Each field is read as a child element rather than an attribute, and the null defaults let
     * responses that lack printerStatus or fpStatus still decode.
     */
    @Serializable
    @XmlSerialName("addInfo", namespace = "", prefix = "")
    internal data class AdditionalInfo(
        @XmlElement(true) val elementList: String?,
        @XmlElement(true) val lastCommand: String?,
        @XmlElement(true) val printerStatus: String? = null,
        @XmlElement(true) val fpStatus: String? = null,
    )
}
