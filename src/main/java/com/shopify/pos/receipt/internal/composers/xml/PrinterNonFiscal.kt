/*
 * Serializes the objects list as child elements of a printerNonFiscal XML element with no
 * namespace.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printerNonFiscal", "", "")
internal data class PrinterNonFiscal(
    val objects: List<RTXmlObject>,
)
