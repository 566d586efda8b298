/*
 * Groups RTXmlObject items under the printerFiscalReceipt XML element, and they are serialized in
 * list order.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@XmlSerialName(value = "printerFiscalReceipt", namespace = "", prefix = "")
@Serializable
internal data class PrinterFiscalReceipt(
    val objects: List<RTXmlObject>,
)
