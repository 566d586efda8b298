/*
 * Decodes an Epson RT printer's XML "response" element with kotlinx.serialization and xmlutil,
 * then derives a printer status from its fpStatus text when the object is constructed. The
 * top-level flags have no @XmlElement, so xmlutil reads them as attributes, while the fields of
 * addInfo are child elements.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The status is computed once in the initializer: for example, an fpStatus starting with '2' gives
 * PaperNearlyEmpty, and '1' or any unlisted character gives Offline. An empty fpStatus throws
 * while the object is being built.
 */
@Serializable
@XmlSerialName("response", "", "")
internal data class PrinterStatusResponse(
    val success: Boolean,
    val status: Int,
    val code: String,
    val addInfo: AdditionalInfo,
) {

    /**
     * Each field is read as raw text from its own child element, with no parsing.
     */
    @Serializable
    @XmlSerialName("addInfo", "", "")
    data class AdditionalInfo(
        @XmlElement(true) val elementList: String,
        @XmlElement(true) val lastCommand: String,
        @XmlElement(true) val cpuRel: String,
        @XmlElement(true) val mfRel: String,
        @XmlElement(true) val mfStatus: String,
        @XmlElement(true) val fpStatus: String,
    )

    // Derived from the first character of fpStatus
    val printerStatus: EpsonRTPrinterStatus = when (addInfo.fpStatus[0]) {
        '0' -> EpsonRTPrinterStatus.Ok
        '2' -> EpsonRTPrinterStatus.PaperNearlyEmpty
        '3' -> EpsonRTPrinterStatus.CoverOpenOrPaperEmpty
        else -> EpsonRTPrinterStatus.Offline
    }
}
