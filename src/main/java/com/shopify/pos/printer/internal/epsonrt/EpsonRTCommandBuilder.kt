/*
 * Builds XML request strings for an Epson RT fiscal printer and turns its XML replies into typed
 * response objects. Each request method wraps one command, or a list of commands, in an Envelope
 * and encodes it with the shared commandSerializer. Each deserialize method decodes with an XML
 * instance that epsonRtXmlConverter built from one PrinterResponseType, then returns only the
 * Envelope's data. All converters are created once per builder and reused, and no other state is
 * kept, so methods can be called in any order.
 */
package com.shopify.pos.printer.internal.epsonrt

import kotlinx.serialization.serializer
import kotlinx.serialization.decodeFromString
import com.shopify.pos.printer.internal.epsonrt.EpsonRTCommandBuilderKt.gdprLogin
import nl.adaptivity.xmlutil.serialization.XML

/** XML Message builder */
internal class EpsonRTCommandBuilder {
    /**
     * Built without a response type and used by every outgoing command below, so all requests
     * share one encoding configuration.
     */
    private val commandSerializer: XML =
        epsonRtXmlConverter()

    /**
     * Each response converter is tied to one PrinterResponseType. The caller picks the right one
     * by calling the matching deserialize method, since nothing here inspects the reply to choose
     * a converter.
     */
    private val directIoResponseSerializer: XML =
        epsonRtXmlConverter(
            PrinterResponseType.DIRECT_IO,
        )

    private val printerStatusResponseSerializer: XML =
        epsonRtXmlConverter(
            PrinterResponseType.PRINTER_STATUS,
        )

    private val rtStatusResponseSerializer: XML =
        epsonRtXmlConverter(
            PrinterResponseType.RT_STATUS,
        )

    /**
     * Used only for commercial document replies. The non-commercial converter below decodes into
     * the same CommercialDocumentResponse class.
     */
    private val commercialDocumentResponseSerializer: XML =
        epsonRtXmlConverter(
            PrinterResponseType.COMMERCIAL_DOCUMENT,
        )

    private val nonCommercialDocumentResponseSerializer: XML =
        epsonRtXmlConverter(
            PrinterResponseType.NON_COMMERCIAL_DOCUMENT,
        )

    private val initialDocumentResponseSerializer: XML =
        epsonRtXmlConverter(
            PrinterResponseType.INITIAL_RESPONSE,
        )

    private val errorResponseSerializer: XML =
        epsonRtXmlConverter(
            PrinterResponseType.ERROR,
        )

    /**
     * Sends a single ClearText command with no arguments, wrapped in the single-command
     * PrinterCommand form.
     */
    fun clearText(): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = ClearText(),
            ),
        )

        // The reified serializer() call takes its type from the value argument, here
        // Envelope<PrinterCommand>, so each builder gets the serializer for its own payload type
        // from the module. The same pattern repeats in every method below.
        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    /**
     * Decoding errors from malformed or mismatched XML are not caught here and reach the caller
     * directly. The outer Envelope is dropped and only its payload is returned.
     */
    fun deserializeCommercialDocumentResponse(response: String): CommercialDocumentResponse {
        return commercialDocumentResponseSerializer.decodeFromString<Envelope<CommercialDocumentResponse>>(
            string = response,
        ).data
    }

    fun deserializeDirectIoResponse(response: String): DirectIoResponse {
        return directIoResponseSerializer.decodeFromString<Envelope<DirectIoResponse>>(
            string = response,
        ).data
    }

    /**
     * Parses the printer's error reply with the ERROR converter. It does not check whether the
     * reply actually is an error before decoding.
     */
    fun deserializeErrorResponse(response: String): RtErrorResponse {
        return errorResponseSerializer.decodeFromString<Envelope<RtErrorResponse>>(
            string = response,
        ).data
    }

    fun deserializeInitialDocumentResponse(response: String): InitialDocumentResponse {
        return initialDocumentResponseSerializer.decodeFromString<Envelope<InitialDocumentResponse>>(
            string = response,
        ).data
    }

    /**
     * Returns CommercialDocumentResponse like the commercial variant, but decodes with the
     * NON_COMMERCIAL_DOCUMENT converter, so the two can differ in how the same class is read.
     */
    fun deserializeNonCommercialDocumentResponse(response: String): CommercialDocumentResponse {
        return nonCommercialDocumentResponseSerializer.decodeFromString<Envelope<CommercialDocumentResponse>>(
            string = response,
        ).data
    }

    fun deserializePrinterStatusResponse(response: String): PrinterStatusResponse {
        return printerStatusResponseSerializer.decodeFromString<Envelope<PrinterStatusResponse>>(
            string = response,
        ).data
    }

    fun deserializeRtStatusResponse(response: String): RtComplianceStatusResponse {
        return rtStatusResponseSerializer.decodeFromString<Envelope<RtComplianceStatusResponse>>(
            string = response,
        ).data
    }

    /**
     * A DirectIO command carrying only a header value and no data field.
     */
    fun getFiscalSerialNumber(): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = DirectIO(
                    command = DirectIO.Header.GET_FISCAL_SERIAL_NUMBER.value,
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    /**
     * Same QueryPrinterStatus command as getRtStatus; the two differ only in the statusType value,
     * GENERAL here.
     */
    fun getPrinterStatus(): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = QueryPrinterStatus(
                    statusType = QueryPrinterStatus.StatusType.GENERAL.value,
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    /**
     * Uses the RT statusType instead of GENERAL.
     */
    fun getRtStatus(): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = QueryPrinterStatus(
                    statusType = QueryPrinterStatus.StatusType.RT.value,
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    /**
     * The department string is passed unchanged as the DirectIO data, with no validation or
     * padding here, so its format is the caller's responsibility.
     */
    fun getVatRate(department: String): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = DirectIO(
                    command = DirectIO.Header.GET_VAT_TABLE_ENTRY.value,
                    data = department,
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    fun openCashDrawer(): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = DirectIO(
                    command = DirectIO.Header.OPEN_CASH_DRAWER.value,
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    /**
     * Sends two commands in one PrinterCommands envelope: gdprLogin first, then the duplicate
     * request, encoded in list order. fromNumber and toNumber are equal, so the range covers
     * exactly one receipt. The date is split at fixed positions: characters 0–3 become the year,
     * 5–6 the month and 8–9 the day. A YYYY-MM-DD shaped string therefore works, and a string
     * shorter than 10 characters throws from substring. The dataType and operator fields are
     * fixed.
     */
    fun printDuplicateReceipt(orderDate: String, fiscalReceiptNumber: String): String {
        val envelope = Envelope(
            data = PrinterCommands(
                commands = listOf(
                    gdprLogin(),
                    PrintDuplicateReceipt(
                        fromNumber = fiscalReceiptNumber,
                        toNumber = fiscalReceiptNumber,
                        day = orderDate.substring(8, 10),
                        month = orderDate.substring(5, 7),
                        year = orderDate.substring(0, 4),
                        dataType = "0",
                        operator = "1",
                    ),
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    /**
     * DirectIO with the PRINT_X_REPORT header and no data. printZReport below differs only in its
     * header.
     */
    fun printXReport(): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = DirectIO(
                    command = DirectIO.Header.PRINT_X_REPORT.value,
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    fun printZReport(): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = DirectIO(
                    command = DirectIO.Header.PRINT_Z_REPORT.value,
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    /**
     * Read counterpart of setAutomaticZReport. It sends the READ header with no data, while the
     * setter sends the caller's setting string.
     */
    fun readAutomaticZReport(): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = DirectIO(
                    command = DirectIO.Header.READ_AUTOMATIC_Z_REPORT_TIME.value,
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    fun reprintLastReceipt(): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = ReprintLastReceipt(),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    /**
     * The setting is passed through as raw DirectIO data, with no checks made here.
     */
    fun setAutomaticZReport(setting: String): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = DirectIO(
                    command = DirectIO.Header.SET_AUTOMATIC_Z_REPORT_TIME.value,
                    data = setting,
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    /**
     * Wraps the logo command between BeginNonFiscal and EndNonFiscal inside a PrinterNonFiscal
     * envelope. The list order matters because it is encoded in that order. Location, index,
     * option, operator and graphicFormat are fixed here.
     */
    fun setLogo(data: String): String {
        val envelope = Envelope(
            data = PrinterNonFiscal(
                commands = listOf(
                    BeginNonFiscal(),
                    SetLogo(
                        data,
                        location = "1",
                        index = "1",
                        option = "1",
                        operator = "0",
                        graphicFormat = "B",
                        data = "base64Data",
                    ),
                    EndNonFiscal(),
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    /**
     * Takes no parameters. It always sends SET_CONFIGURATION with the same fixed data string.
     */
    fun setLogoCentered(): String {
        val envelope = Envelope(
            data = PrinterCommand(
                commands = DirectIO(
                    command = DirectIO.Header.SET_CONFIGURATION.value,
                    data = "22001",
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }

    /**
     * Uses the same Begin/SetLogo/End sequence as setLogo, but with empty strings for every field
     * except operator.
     */
    fun unsetLogo(): String {
        // The SetLogo call passes no first positional argument, unlike setLogo. The command list
        // is encoded in order, so the begin and end markers still surround the logo change.
        val envelope = Envelope(
            data = PrinterNonFiscal(
                commands = listOf(
                    BeginNonFiscal(),
                    SetLogo(
                        location = "",
                        index = "",
                        option = "",
                        operator = "2",
                        graphicFormat = "",
                        data = "",
                    ),
                    EndNonFiscal(),
                ),
            ),
        )

        return commandSerializer.encodeToString(
            serializer = commandSerializer.serializersModule.serializer(),
            value = envelope,
        )
    }
}
