/*
 * Describes one barcode print command, which kotlinx serialization with xmlutil writes as a
 * printBarCode element with an empty namespace. Every field is a string, so the enums below supply
 * the accepted codes through their value property.
 */
package com.shopify.pos.receipt.internal.composers.xml

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("printBarCode", namespace = "", prefix = "")
internal data class PrintBarCode(
    val code: String,
    val codeType: String = CodeType.QRCODE.value,
    val operator: String = "",
    val qRCodeAlignment: String = QRCodeAlignment.CENTER.value,
    val qRCodeSize: String = "6",
    val qRCodeErrorCorrection: String = QRCodeErrorCorrection.LOW.value,
    val qRCodeDataType: String = "alphanumeric",
    val position: String = "901",
    val width: String = "3",
    val height: String = "99",
    val hRIPosition: String = "2",
    val hRIFont: String = "A",
) : RTXmlObject {
    /**
     * Choosing BARCODE changes only codeType; the QR-specific fields keep their defaults unless
     * they are also set.
     */
    enum class CodeType(val value: String) {
        QRCODE("QRCODE2"),
        BARCODE("74"),
    }

    enum class QRCodeAlignment(val value: String) {
        LEFT("0"),
        CENTER("1"),
        RIGHT("2"),
    }

    enum class QRCodeErrorCorrection(val value: String) {
        LOW("0"),
        MEDIUM_LOW("1"),
        MEDIUM_HIGH("2"),
        HIGH("3"),
    }
}
