/*
 * Models the setLogo XML command, which carries a logo image and its settings as one RtXmlCommand
 * element.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * XmlValue makes the base64 logo the element's text content; it defaults to empty, while every
 * other field must be supplied.
 */
@Serializable
@XmlSerialName("setLogo", "", "")
internal data class SetLogo(
    @XmlValue(true)
    val base64encodedLogo: String = "",
    val operator: String,
    val location: String,
    val index: String,
    val option: String,
    val graphicFormat: String,
    val data: String,
): RtXmlCommand
