package com.shopify.pos.receipt.model

import com.shopify.pos.receipt.internal.composers.xml.*
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import nl.adaptivity.xmlutil.XmlDeclMode
import nl.adaptivity.xmlutil.serialization.XML

/**
 * XML document containing print commands
 *
 * @property xml XML containing print command
 * @property isFiscal (optional) flag to indicate the document is fiscal or not
 */
@Serializable
data class XMLCommand(
    val xml: String,
    val isFiscal: Boolean = false
)

/**
 * The XML encoder for RT print commands: an envelope body is a fiscal or non-fiscal document, and
 * each of its commands is written under its own element name.
 */
fun xmlEncoder(): XML = XML(
    SerializersModule {
        polymorphic(Any::class) {
            subclass(PrinterFiscalReceipt::class)
            subclass(PrinterNonFiscal::class)
        }
        polymorphic(RTXmlObject::class) {
            subclass(BeginFiscalReceipt::class)
            subclass(BeginNonFiscal::class)
            subclass(DisplayText::class)
            subclass(EndFiscalReceipt::class)
            subclass(EndNonFiscal::class)
            subclass(PrintBarCode::class)
            subclass(PrintDirectIO::class)
            subclass(PrintNormal::class)
            subclass(PrintRecItem::class)
            subclass(PrintRecItemAdjustment::class)
            subclass(PrintRecLotteryID::class)
            subclass(PrintRecMessage::class)
            subclass(PrintRecRefund::class)
            subclass(PrintRecSubtotal::class)
            subclass(PrintRecSubtotalAdjustment::class)
            subclass(PrintRecTotal::class)
        }
    }
) {
    autoPolymorphic = true
    xmlDeclMode = XmlDeclMode.None
}
