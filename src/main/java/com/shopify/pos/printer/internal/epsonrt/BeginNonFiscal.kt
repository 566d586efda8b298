package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Begin Non-Fiscal
 * Switches the printer to non-fiscal mode.
 */
@Serializable
@XmlSerialName("beginNonFiscal", "", "")
data class BeginNonFiscal(val operator: String = "1") : RtXmlCommand
