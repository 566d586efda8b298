/*
 * Describes a directIO XML element, with no prefix or namespace, carrying a command string and a
 * data string that defaults to "01", sent as an RtXmlCommand.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("directIO", prefix = "", namespace = "")
internal data class DirectIO(
    val command: String,
    val data: String = "01"
) : RtXmlCommand {
    /**
     * Each entry keeps its four-digit code as a string in value, separate from the enum name.
     */
    enum class Header(val value: String) {
        GET_FISCAL_SERIAL_NUMBER("3217"),
        GET_VAT_TABLE_ENTRY("4205"),
        PRINT_Z_REPORT("3001"),
        PRINT_X_REPORT("2001"),
        OPEN_CASH_DRAWER("1050"),
        READ_AUTOMATIC_Z_REPORT_TIME("9213"),
        SET_AUTOMATIC_Z_REPORT_TIME("9013"),
        GDPR_LOGIN("4038"),
        SET_CONFIGURATION("4015"),
    }
}
