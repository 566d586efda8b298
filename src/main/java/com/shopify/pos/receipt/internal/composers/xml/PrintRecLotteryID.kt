/*
 * Models the printRecLotteryID XML element, with no namespace or prefix, carrying an operator
 * string and a code string.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printRecLotteryID", namespace = "", prefix = "")
data class PrintRecLotteryID(
    val operator: String,
    val code: String
) : RTXmlObject
