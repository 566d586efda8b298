/*
 * A directIO element without prefix or namespace, holding command and data strings, typed as
 * RTXmlObject.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(value = "directIO", prefix = "", namespace = "")
data class PrintDirectIO(
    val command: String,
    val data: String,
) : RTXmlObject
