/*
 * Models an XML response element for deserialization with kotlinx.serialization and xmlutil; the
 * root holds success, status and code, and nests one addInfo element whose five values are read as
 * text child elements.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Bound to an unqualified element named response, with empty namespace and prefix.
 */
@XmlSerialName("response", "", "")
@Serializable
data class DirectIoResponse(
    val success: Boolean,
    val status: Int,
    val code: String,
    val addInfo: AdditionalInfo,
) {
    /**
     * Each field is a required String child element with no default, so input missing any of them
     * fails to deserialize.
     */
    @XmlSerialName("addInfo", "", "")
    @Serializable
    data class AdditionalInfo(
        @XmlElement(true)
        val elementList: String,
        @XmlElement(true)
        val lastCommand: String,
        @XmlElement(true)
        val printerStatus: String,
        @XmlElement(true)
        val responseCommand: String,
        @XmlElement(true)
        val responseData: String,
    )
}
