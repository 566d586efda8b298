/*
 * Models the beginNonFiscal XML element, shaped like BeginFiscalReceipt with an optional operator.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("beginNonFiscal", "", "")
data class BeginNonFiscal(
    val operator: String = ""
) : RTXmlObject
