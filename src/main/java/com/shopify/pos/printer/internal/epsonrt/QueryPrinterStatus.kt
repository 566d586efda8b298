/*
 * Describes a queryPrinterStatus XML command that serializes as one of the RT commands.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("queryPrinterStatus", "", "")
data class QueryPrinterStatus(
    val statusType: String
) : RtXmlCommand {
    /**
     * The statusType field is a plain String, so callers pass value, such as "1" for RT.
     */
    enum class StatusType(val value: String) {
        GENERAL("0"),
        RT("1")
    }
}
