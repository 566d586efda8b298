package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import nl.adaptivity.xmlutil.XmlDeclMode
import nl.adaptivity.xmlutil.serialization.DefaultXmlSerializationPolicy
import nl.adaptivity.xmlutil.serialization.FormatCache
import nl.adaptivity.xmlutil.serialization.XML

/**
 * Builds a decoder that accepts only the response type passed in; with a null type, no response
 * class is registered under Any.
 */
fun epsonRtXmlConverter(type: PrinterResponseType? = null): XML {
    return XML(xmlSerializersModule(type)) {
        xmlDeclMode = XmlDeclMode.Charset
        // Lets polymorphic values be matched by element name rather than a type attribute.
        autoPolymorphic = true
        // Unknown child elements go to this policy instead of failing with the default handling.
        // Its format cache is not shared: each converter's module registers another response class.
        policy = DefaultXmlSerializationPolicy.Builder(UnknownChildHandlerPolicy).apply { formatCache = FormatCache.Dummy }.build()
    }
}

fun xmlSerializersModule(type: PrinterResponseType? = null) = SerializersModule {
    polymorphic(Any::class) {
        subclass(PrinterCommand::class)
        subclass(PrinterCommands::class)
        subclass(PrinterNonFiscal::class)

        // register the expected types for serialization
        when (type) {
            // Only one response class is registered per converter, so a reply of another kind will
            // not map to a response class.
            PrinterResponseType.INITIAL_RESPONSE -> subclass(InitialDocumentResponse::class)
            PrinterResponseType.PRINTER_STATUS -> subclass(PrinterStatusResponse::class)
            PrinterResponseType.RT_STATUS -> subclass(RtComplianceStatusResponse::class)
            PrinterResponseType.COMMERCIAL_DOCUMENT -> subclass(CommercialDocumentResponse.Fiscal::class)
            PrinterResponseType.NON_COMMERCIAL_DOCUMENT -> subclass(CommercialDocumentResponse.NonFiscal::class)
            PrinterResponseType.DIRECT_IO -> subclass(DirectIoResponse::class)
            PrinterResponseType.ERROR -> subclass(RtErrorResponse::class)
            else -> Unit // Skip registering any type
        }
    }

    // Every RtXmlCommand written through this module needs its subclass listed here, or
    // serialization fails at runtime.
    polymorphic(RtXmlCommand::class) {
        // Direct IO
        subclass(DirectIO::class)
        subclass(QueryPrinterStatus::class)

        // Commercial Document Commands
        subclass(PrintDuplicateReceipt::class)
        subclass(ReprintLastReceipt::class)

        // Non-Fiscal Commands
        subclass(BeginNonFiscal::class)
        subclass(EndNonFiscal::class)

        // Other
        subclass(SetLogo::class)
        subclass(ClearText::class)
    }
}
