/*
 * Wraps a list of RT XML commands in a printerNonFiscal element for XML serialization.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printerNonFiscal", "", "")
data class PrinterNonFiscal(
    val commands: List<RtXmlCommand>
)
