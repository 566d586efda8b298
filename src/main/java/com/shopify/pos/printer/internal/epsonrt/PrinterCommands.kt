/*
 * Wraps a list of RT XML commands in a printerCommands element for XML serialization.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printerCommands", "", "")
data class PrinterCommands(
    val commands: List<RtXmlCommand>
)
