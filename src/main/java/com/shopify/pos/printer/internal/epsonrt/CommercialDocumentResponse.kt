/*
 * Describes the XML replies to commercial document requests, decoded through kotlinx.serialization
 * with xmlutil. Both variants use the root element "response" with no namespace and differ only in
 * the children of their nested "addInfo" element, so the caller must pick the concrete type to
 * decode into.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
sealed class CommercialDocumentResponse {

    /**
     * Declared on the sealed base so callers can check the outcome without knowing which variant
     * they hold.
     */
    abstract val success: Boolean
    abstract val status: Int
    abstract val code: String

    @Serializable
    @XmlSerialName(namespace = "", prefix = "", value = "response")
    data class Fiscal(
        override val success: Boolean,
        override val status: Int,
        override val code: String,
        val addInfo: AdditionalInfo
    ) : CommercialDocumentResponse() {

        @Serializable
        @XmlSerialName(namespace = "", prefix = "", value = "addInfo")
        data class AdditionalInfo(
            @XmlElement(true)
            val elementList: String,
            @XmlElement(true)
            val lastCommand: String,
            @XmlElement(true)
            val printerStatus: String,
            @XmlElement(true)
            val fiscalReceiptNumber: Int,
            @XmlElement(true)
            val fiscalReceiptAmount: String,
            @XmlElement(true)
            val fiscalReceiptDate: String,
            @XmlElement(true)
            val fiscalReceiptTime: String,
            @XmlElement(true)
            val zRepNumber: Int
        )
    }

    /**
     * Uses the same root name and attributes as Fiscal, but addInfo carries no receipt or Z report
     * fields.
     */
    @Serializable
    @XmlSerialName(namespace = "", prefix = "", value = "response")
    data class NonFiscal(
        override val success: Boolean,
        override val status: Int,
        override val code: String,
        val addInfo: AdditionalInfo
    ) : CommercialDocumentResponse() {

        @Serializable
        @XmlSerialName(namespace = "", prefix = "", value = "addInfo")
        data class AdditionalInfo(
            @XmlElement(true)
            val elementList: String,
            @XmlElement(true)
            val lastCommand: String,
            @XmlElement(true)
            val printerStatus: String
        )
    }
}
