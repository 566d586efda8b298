/*
 * Models an RTXmlObject that xmlutil serializes as an endFiscalReceipt element, with no namespace
 * or prefix, carrying the operator value.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "endFiscalReceipt", namespace = "", prefix = "")
internal data class EndFiscalReceipt(
    val operator: String = "",
) : RTXmlObject
