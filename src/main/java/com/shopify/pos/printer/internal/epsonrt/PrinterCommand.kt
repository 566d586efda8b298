/*
 * Wraps a single RtXmlCommand, held in its commands property, inside a printerCommand XML element.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printerCommand", "", "")
internal data class PrinterCommand (
    val commands: RtXmlCommand
)
