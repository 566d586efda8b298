/*
 * Serializes as an unprefixed endNonFiscal XML element whose operator field defaults to "1", sent
 * as an RtXmlCommand.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("endNonFiscal", prefix ="",namespace = "")
internal data class EndNonFiscal(
    val operator: String = "1"
) : RtXmlCommand
