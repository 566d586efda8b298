/*
 * Models an RTXmlObject that serializes as an endNonFiscal element, with no namespace or prefix,
 * carrying the operator value.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "endNonFiscal", namespace = "", prefix = "")
internal data class EndNonFiscal(
    val operator: String = "",
) : RTXmlObject
