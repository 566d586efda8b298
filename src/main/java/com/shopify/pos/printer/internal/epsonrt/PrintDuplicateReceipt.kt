/*
 * Models the printContentByNumbers XML command: a from-to number range plus a date held as
 * separate day, month and year strings.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printContentByNumbers", "", "")
internal data class PrintDuplicateReceipt(
    val fromNumber: String,
    val toNumber: String,
    val day: String,
    val month: String,
    val year: String,
    val dataType: String = "0",
    val operator: String = "1"
): RtXmlCommand
