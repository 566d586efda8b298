package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printRecSubtotal", "", "")
data class PrintRecSubtotal(
    /**
     * Operator ID
     * */
    val operator: String,
    /**
     * Prints and/or displays the subtotal.
     *
     * 0 : Both subtotal and subtotal adjustment are printed and displayed on the CD.
     * 1 : Only subtotal and subtotal adjustment are printed.
     * 2 : Only subtotal and subtotal adjustment are displayed on the CD.
     **/
    val option: String
) : RTXmlObject {

    /**
     * Operator is always empty here, and the default option prints the subtotal without showing it
     * on the CD.
     */
    constructor(option: Option = Option.PRINT) : this("", option.value)

    /**
     * The value strings are the codes written into the option attribute, so they must stay "0",
     * "1" and "2".
     */
    enum class Option(val value: String) {
        PRINT_AND_DISPLAY("0"),
        PRINT("1"),
        DISPLAY("2")
    }
}
