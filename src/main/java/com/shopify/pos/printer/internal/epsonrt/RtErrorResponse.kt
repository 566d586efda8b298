/*
 * Maps an unnamespaced XML response element onto a data class through kotlinx serialization and
 * xmlutil, carrying a success flag, numeric status, code and optional addInfo details.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "response", namespace = "", prefix = "")
internal data class RtErrorResponse(
    val success: Boolean,
    val status: Int,
    val code: String,
    val addInfo: AdditionalInfo?,
) {
    /**
     * Each detail is a child element rather than an attribute, and each may be null.
     */
    @Serializable
    @XmlSerialName(value = "addInfo", namespace = "", prefix = "")
    data class AdditionalInfo(
        @XmlElement val elementList: String?,
        @XmlElement val lastCommand: String?,
        @XmlElement val printerStatus: String?,
    )
}
