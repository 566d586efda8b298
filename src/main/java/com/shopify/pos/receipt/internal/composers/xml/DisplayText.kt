/*
 * Models the displayText XML element: data must be given, while operator defaults to empty.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("displayText", "", "")
data class DisplayText(
    val data: String,
    val operator: String = ""
) : RTXmlObject
