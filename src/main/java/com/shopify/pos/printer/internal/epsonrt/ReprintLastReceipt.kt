/*
 * Serializes a command as a printDuplicateReceipt XML element with no namespace, carrying an
 * operator value.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The XML element name comes from XmlSerialName, not from the class name.
 */
@Serializable
@XmlSerialName(value = "printDuplicateReceipt", namespace = "", prefix = "")
data class ReprintLastReceipt(
    val operator: String = "1"
) : RtXmlCommand
