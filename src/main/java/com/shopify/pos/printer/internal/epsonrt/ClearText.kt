package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Clear Text
 * Clears the printer's text.
 */
@Serializable
@XmlSerialName("clearText", "", "")
data class ClearText(
    val operator: String = "1"
) : RtXmlCommand
