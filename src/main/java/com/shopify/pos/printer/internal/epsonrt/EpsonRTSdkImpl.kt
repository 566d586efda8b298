/*
 * Drives an Epson RT fiscal printer over its HTTP command API: each operation builds a command
 * string with EpsonRTCommandBuilder, sends it through EpsonRTApiImpl and turns the raw reply into
 * an EpsonRtResponseWrapper. Most operations go through performCommandWithValidatedResponse. It
 * first checks the generic document reply's success flag, then runs an operation-specific
 * deserializer, and maps null replies, unsuccessful replies and exceptions to failure wrappers.
 * The only mutable state is the lazily filled VAT table cache. setLogo also downloads a BMP
 * through the shared HttpClient and handles its errors inline.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.model.EpsonRtStatus
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.shopify.pos.printer.model.PrinterModel
import com.shopify.pos.printer.model.VatTable
import com.soywiz.krypto.encoding.toBase64
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.SerializationException

/**
 * Internal implementation for EpsonRTSdk
 */
internal class EpsonRTSdkImpl(
    val ipAddressProvider: () -> String?,
    val authenticationProvider: () -> Pair<String, String>,
    val httpClient: HttpClient,
) : com.shopify.pos.printer.internal.epsonrt.EpsonRTSdk {

    /**
     * Filled by retrieveVatTable; it stays null when any of the nine rate lookups fails, so the
     * next call queries the printer again.
     */
    private var vatTable: VatTable? = null

    /**
     * The API gets the same IP and credential providers and HTTP client, and this class also uses
     * httpClient directly to download logos.
     */
    private val epsonRtApi: EpsonRTApi = EpsonRTApiImpl(
        ipAddressProvider = ipAddressProvider,

        authenticationProvider = authenticationProvider,

        httpClient
    )
    private val epsonRtUtil = EpsonRTUtil()
    internal val commandBuilder = EpsonRTCommandBuilder()

    /**
     * Uses no explicit IP and the default retry, timeout and logging settings of
     * performCommandWithValidatedResponse.
     */
    override suspend fun getFiscalSerialNumber(): EpsonRtResponseWrapper<FiscalSerialNumber> {
        return performCommandWithValidatedResponse(
            "getFiscalSerialNumber",
            commandBuilder.getFiscalSerialNumber(),
        ) { response ->
            val directIoResponse =
                commandBuilder.deserializeDirectIoResponse(response)
            // isEpsonPrinter simply mirrors the DirectIO success flag here.
            EpsonRtResponseWrapper(
                directIoResponse.success,
                data = FiscalSerialNumber(
                    directIoResponse.addInfo.responseData,
                ),
                isEpsonPrinter = directIoResponse.success,
            )
        }
    }

    override suspend fun getFiscalSerialNumber(ipAddress: String): EpsonRtResponseWrapper<FiscalSerialNumber>? {
        return checkIfIpAddressIsRtPrinter(ipAddress)
    }

    /**
     * Probes an arbitrary address with no retry, a 2_000 timeout and logging off, so scanning
     * non-printers stays quiet. A wrapper without a throwable is returned as is, an HTTP 401 gives
     * an Unauthorized failure, and every other error gives null.
     */
    private suspend fun checkIfIpAddressIsRtPrinter(ipAddress: String): EpsonRtResponseWrapper<FiscalSerialNumber>? {
        val command = commandBuilder.getFiscalSerialNumber()
        return performCommandWithValidatedResponse(
            functionName = "checkIfIpAddressIsRtPrinter",
            command = command,
            ip = ipAddress,
            retry = false,
            timeout = 2_000,
            logError = false,
        ) { response ->
            val directIoResponse =
                commandBuilder.deserializeDirectIoResponse(response)
            EpsonRtResponseWrapper(
                directIoResponse.success,
                data = FiscalSerialNumber(
                    directIoResponse.addInfo.responseData,
                ),
                isEpsonPrinter = directIoResponse.success,
            )
        }.run {
            // Only the failure wrappers from returnUnknownError and parseErrorResponse carry a
            // throwable, so a DirectIO reply whose success flag is false still passes through as
            // is.
            val throwableError = throwable
            if (throwableError == null) {
                this // return the success response
            } else {
                // A ClientRequestException thrown by the API layer is caught in
                // performCommandWithValidatedResponse and arrives here as the wrapper's throwable.
                when (throwableError) {
                    is ClientRequestException -> {
                        // This checks whether the WWW-Authenticate challenge mentions the Epson
                        // fiscal realm. An unauthorized reply still identifies the device, so the
                        // check is reported through isEpsonPrinter.
                        val isEpson =
                            throwableError.response.headers["WWW-Authenticate"]?.contains("fp_epson.com") ?: false
                        // Any other 4xx status, such as 404, is treated like a network error and
                        // yields null.
                        when {
                            throwableError.response.status == HttpStatusCode.Unauthorized -> {
                                EpsonRtResponseWrapper(success = false, failReason = EpsonRtResponseFailure.Unauthorized, isEpsonPrinter = isEpson)
                            }
                            else -> null
                        }
                    }

                    else -> null
                }
            }
        }
    }

    /**
     * With no block it returns a bare success wrapper, which is how the Unit commands such as
     * clearDisplay succeed. A SerializationException from the block becomes a PrinterCommandFailed
     * wrapper built from the same raw response, while other exceptions reach the caller's catch
     * and become Unknown.
     */
    private suspend fun <T> deserializeSuccessfulResponse(
        functionName: String,
        response: String,
        command: String,
        deserializeBlock: ((String) -> EpsonRtResponseWrapper<T>)? = null,
    ): EpsonRtResponseWrapper<T> {
        return try {
            deserializeBlock?.invoke(response) ?: EpsonRtResponseWrapper(success = true)
        } catch (exception: SerializationException) {
            handlePrintRequestError(functionName, command, response, exception)
        }
    }

    /**
     * Fetches the logo with a 5_000 ms request timeout and reads the whole body before checking
     * it. The Content-Type must contain image/bmp in any letter case, and the body may be at most
     * 20_000 bytes, so a 20_001-byte file is rejected with FetchingLogoException.
     */
    private suspend fun fetchLogoAsset(
        logoPath: String,
    ): String {
        val httpResponse = this.httpClient.request {
            url(logoPath)
            timeout {
                requestTimeoutMillis = 5_000
            }
            method = HttpMethod.Get
        }
        val logoBMPImage = httpResponse.body<ByteArray>()
        val contentType = httpResponse.headers["Content-Type"]
        if (contentType == null || !contentType.contains("image/bmp", true)) {
            throw FetchingLogoException("Fetched logo is not in BMP format, received: $contentType")
        }
        if (logoBMPImage.size > 20_000) {
            throw FetchingLogoException("Fetched logo exceeds the file size limit, received ${logoBMPImage.size} bytes")
        }
        // The return value is not used, so only changes made to the array in place reach the
        // Base64 text.
        epsonRtUtil.fixBmpPaletteIssue(logoBMPImage)
        return logoBMPImage.toBase64()
    }

    private fun <T> handlePrintRequestError(
        functionName: String,
        command: String,
        response: String? = null,
        error: Throwable,
    ): EpsonRtResponseWrapper<T> {
        return parseErrorResponse(functionName, command, error, response)
    }

    /**
     * Centralized method to parse error responses from the EpsonRTCommandBuilder.
     * This method handles the common logic for parsing error responses and creating
     * appropriate error objects.
     *
     * @param functionName The name of the function that encountered the error
     * @param command The command that was executed when the error occurred
     * @param error The original error that occurred
     * @param rawResponse The response string that contains the error details (if available)
     * @return EpsonRtResponseWrapper with appropriate error information
     */
    private fun <T> parseErrorResponse(
        functionName: String,
        command: String,
        error: Throwable,
        rawResponse: String?,
    ): EpsonRtResponseWrapper<T> {
        // With a raw reply, its status, code and printerStatus fields are copied into
        // EpsonRtStatus. Without one, as when the API returned null, only the function name and
        // command are recorded. Both branches report PrinterCommandFailed.
        return if (rawResponse != null) {
            val parsedResponse = commandBuilder.deserializeErrorResponse(rawResponse)
            EpsonRtResponseWrapper(
                success = false,
                failReason = EpsonRtResponseFailure.PrinterCommandFailed,
                error = EpsonRtStatus(
                    functionName,
                    command,
                    rawResponse = rawResponse,
                    status = parsedResponse.status,
                    code = parsedResponse.code,
                    printerStatusCode = parsedResponse.addInfo?.printerStatus,
                ),
                throwable = error,
            )
        } else {
            EpsonRtResponseWrapper(
                success = false,
                failReason = EpsonRtResponseFailure.PrinterCommandFailed,
                error = EpsonRtStatus(functionName, command),
                throwable = error,
            )
        }
    }

    /**
     * response is declared outside the try so that the catch can report whatever text arrived
     * before a later step threw. The early returns leave the function directly instead of yielding
     * the try's value.
     */
    private suspend fun <T> performCommandWithValidatedResponse(
        functionName: String,
        command: String,
        ip: String? = null,
        retry: Boolean = true,
        timeout: Long = 30_000L,
        logError: Boolean = true,
        deserializeBlock: ((String) -> EpsonRtResponseWrapper<T>)? = null,
    ): EpsonRtResponseWrapper<T> {
        var response: String? = null
        return try {
            response = epsonRtApi.performCommand(command, ipAddress = ip, retry, timeout) ?: return handlePrintRequestError(
                functionName,
                command,
                null,
                Throwable("null response from EpsonRTApi"),
            )
            // Every reply is first parsed as an initial document response, whose success flag
            // gates the operation-specific deserializer. On failure its code becomes the message
            // of the Throwable passed on.
            val initialDocumentResponse =
                commandBuilder.deserializeInitialDocumentResponse(response)
            if (!initialDocumentResponse.success) {
                return handlePrintRequestError(functionName, command, response, Throwable(initialDocumentResponse.code))
            }

            deserializeSuccessfulResponse(
                functionName,
                response,
                command,
                deserializeBlock,
            )
        } catch (throwable: Throwable) {
            // Network failures, HTTP exceptions and parse failures of the gating step all end up
            // here as Unknown failures, and they are logged unless logError is false.
            return returnUnknownError(functionName, throwable, command, response, logError = logError)
        }
    }

    /**
     * Any failed call, or a reply without data, is reported as Offline.
     */
    private suspend fun queryPrinterStatus(): EpsonRTPrinterStatus {
        val command = commandBuilder.getPrinterStatus()
        return performCommandWithValidatedResponse("queryPrinterStatus", command) { response ->
            EpsonRtResponseWrapper(
                success = true,
                data = commandBuilder.deserializePrinterStatusResponse(response),
            )
        }.data?.printerStatus ?: EpsonRTPrinterStatus.Offline
    }

    /**
     * Reads positions 1 to 9 one request at a time, in order. The first position that yields null
     * aborts the loop with null, so a partial table is never returned.
     */
    private suspend fun queryVatRates(): VatTable? {
        val vatRates = mutableMapOf<Int, Double>()
        (1..9).forEach { vatRatePosition ->
            vatRates[vatRatePosition] = retrieveVatRate(vatRatePosition) ?: return null
        }
        return VatTable(
            rates = vatRates,
        )
    }

    private suspend fun retrieveVatRate(vatRatePosition: Number): Double? {
        // The position is prefixed with "0", so position 3 is sent as "03".
        val vatRateCommand = commandBuilder.getVatRate("0$vatRatePosition")
        val response =
            performCommandWithValidatedResponse("retrieveVatRate", vatRateCommand) { rawResponse ->
                val directIoResponse = commandBuilder.deserializeDirectIoResponse(rawResponse)
                EpsonRtResponseWrapper(success = true, data = directIoResponse)
            }
        return if (response.success && response.data != null) {
            // Characters 2 up to 6 of responseData are read as a number in hundredths. For
            // example, "032200" gives "2200", which becomes 22.0. An exception thrown here is
            // outside the wrapped call and is not caught in this class.
            response.data.addInfo.responseData.substring(2, 6).toDouble() / 100
        } else {
            null
        }
    }

    /**
     * Builds the Unknown failure that callers receive, with an EpsonRtStatus holding whatever
     * function name, command and raw reply were known.
     */
    private fun <T> returnUnknownError(
        functionName: String,
        throwable: Throwable,
        command: String? = null,
        response: String? = null,
        printerStatus: String? = null,
        logError: Boolean = true,
    ): EpsonRtResponseWrapper<T> {
        val epsonRtStatus = EpsonRtStatus(
            functionName,
            command,
            rawResponse = response,
            printerStatusCode = printerStatus,
        )
        if (logError) {
            // Each status value is turned into a string by the template, so a missing command or
            // reply is logged as "null".
            Logger.error("EpsonRTSdk", "$functionName failed with an error", throwable, epsonRtStatus.toHashMap().mapValuesTo(HashMap()) { "${it.value}" })
        }
        return EpsonRtResponseWrapper(
            success = false,
            failReason = EpsonRtResponseFailure.Unknown,
            throwable = throwable,
            error = epsonRtStatus,
        )
    }

    override suspend fun clearDisplay(): Boolean {
        val command = commandBuilder.clearText()
        val response = performCommandWithValidatedResponse<Unit>("clearDisplay", command)
        return response.success
    }

    /**
     * model is used only to label the failure result, and the success result carries no data.
     */
    override suspend fun openCashDrawer(model: PrinterModel): PrintResult {
        val command = commandBuilder.openCashDrawer()
        val response = performCommandWithValidatedResponse<Unit>("openCashDrawer", command)
        return if (response.success) {
            PrintResult.Success.EpsonRt()
        } else {
            PrintResult.Failure(
                model = model,
            )
        }
    }

    /**
     * success is true whenever deserialization worked, while data carries the success flag parsed
     * from the printer status reply.
     */
    override suspend fun printDuplicateReceipt(
        number: String,
        date: String,
    ): EpsonRtResponseWrapper<Boolean> {
        return performCommandWithValidatedResponse(
            "printDuplicateReceipt",
            commandBuilder.printDuplicateReceipt(number, date),
        ) { response ->
            EpsonRtResponseWrapper(
                success = true,
                data = commandBuilder.deserializePrinterStatusResponse(response).success,
            )
        }
    }

    /**
     * The wrapper's success mirrors the DirectIO flag, so a failure here has neither a throwable
     * nor an error status.
     */
    override suspend fun printXReport(): EpsonRtResponseWrapper<String> {
        return performCommandWithValidatedResponse("printXReport", commandBuilder.printXReport()) { response ->
            val directIoResponse = commandBuilder.deserializeDirectIoResponse(response)
            EpsonRtResponseWrapper(
                success = directIoResponse.success,
                data = directIoResponse.addInfo.responseData,
            )
        }
    }

    /**
     * Same handling as printXReport: success and data both come from the DirectIO reply.
     */
    override suspend fun printZReport(): EpsonRtResponseWrapper<String> {
        return performCommandWithValidatedResponse("printZReport", commandBuilder.printZReport()) { response ->
            val directIoResponse = commandBuilder.deserializeDirectIoResponse(response)
            EpsonRtResponseWrapper(
                success = directIoResponse.success,
                data = directIoResponse.addInfo.responseData,
            )
        }
    }

    /**
     * The XML is sent unchanged, and isFiscal picks the commercial or the non-commercial reply
     * parser.
     */
    override suspend fun processPrintRequest(
        command: PrintRequest.Command.PrintXML,
    ): EpsonRtResponseWrapper<CommercialDocumentResponse> {
        return performCommandWithValidatedResponse(
            functionName = "printRequest",
            command = command.xml,
            deserializeBlock = { response ->
                if (command.isFiscal) {
                    EpsonRtResponseWrapper(
                        success = true,
                        data = commandBuilder.deserializeCommercialDocumentResponse(response),
                    )
                } else {
                    EpsonRtResponseWrapper(
                        success = true,
                        data = commandBuilder.deserializeNonCommercialDocumentResponse(response),
                    )
                }
            },
        )
    }

    /**
     * Returns data only when the DirectIO flag is set. Otherwise it reports PrinterCommandFailed
     * without an error status or a throwable.
     */
    override suspend fun readAutomaticZReport(): EpsonRtResponseWrapper<String> {
        return performCommandWithValidatedResponse(
            functionName = "readAutomaticZReport",
            command = commandBuilder.readAutomaticZReport(),
            deserializeBlock = { response ->
                val directIoResponse = commandBuilder.deserializeDirectIoResponse(response)
                EpsonRtResponseWrapper(
                    success = directIoResponse.success,
                    data = if (directIoResponse.success) directIoResponse.addInfo.responseData else null,
                    failReason = if (!directIoResponse.success) EpsonRtResponseFailure.PrinterCommandFailed else null,
                )
            },
        )
    }

    override suspend fun reprintLastReceipt(): Boolean {
        val reprintCommand = commandBuilder.reprintLastReceipt()
        return performCommandWithValidatedResponse<Unit>("reprintLastReceipt", reprintCommand).success
    }

    /**
     * The provider is used only to check that an address is configured. queryPrinterStatus itself
     * passes no explicit IP.
     */
    override suspend fun retrievePrinterStatus(): EpsonRTPrinterStatus {
        val printerAddress = ipAddressProvider.invoke()
        return if (printerAddress != null) {
            queryPrinterStatus()
        } else {
            EpsonRTPrinterStatus.Offline
        }
    }

    /**
     * Any failure collapses to null, so callers cannot tell the failure reasons apart.
     */
    override suspend fun retrieveRtComplianceStatus(): RtComplianceStatusResponse? {
        val response =
            performCommandWithValidatedResponse(
                "retrieveRtComplianceStatus",
                commandBuilder.getRtStatus(),
            ) { deserializableResponse ->
                EpsonRtResponseWrapper(
                    success = true,
                    data = commandBuilder.deserializeRtStatusResponse(deserializableResponse),
                )
            }
        return if (response.success) response.data else null
    }

    /**
     * A cache hit returns at once. Otherwise the nine rates are queried and the result is stored,
     * and a null result is stored too, so the lookup is retried later.
     */
    override suspend fun retrieveVatTable(): VatTable? {
        val cachedVATTable = vatTable
        if (cachedVATTable != null) {
            return cachedVATTable
        }
        vatTable = queryVatRates()
        return vatTable
    }

    override suspend fun setAutomaticZReport(
        enabled: Boolean,
        time: String,
    ): EpsonRtResponseWrapper<Unit> {
        // The parameter is the enable flag ('1' or '0'), then a literal '1', then time unchanged.
        // For example, enabled=false with time T gives "01" followed by T.
        val param =
            StringBuilder().append(
                if (enabled) '1' else '0',
            ).append('1').append(time).toString()
        return performCommandWithValidatedResponse<Unit>("setAutomaticZReport", commandBuilder.setAutomaticZReport(param))
    }

    /**
     * An empty path unsets the logo, and any other path is downloaded and sent Base64-encoded. The
     * centering command is sent whenever a path was given, even if the set reply reports failure,
     * and its result is ignored.
     */
    override suspend fun setLogo(logoPath: String): EpsonRtResponseWrapper<Boolean> {
        var command: String? = null
        var response: String? = null
        return try {
            command = if (logoPath.isNotEmpty()) {
                val encodedLogo = fetchLogoAsset(logoPath)
                commandBuilder.setLogo(encodedLogo)
            } else {
                commandBuilder.unsetLogo()
            }
            // response is assigned only after a non-null reply, so the catch blocks can include
            // the raw text when parsing it fails.
            val res = epsonRtApi.performCommand(command) ?: throw Exception("null response from EpsonRTApi")
            response = res
            val parsed = commandBuilder.deserializeNonCommercialDocumentResponse(res)
            if (logoPath.isNotEmpty()) {
                epsonRtApi
                    .performCommand(commandBuilder.setLogoCentered())
            }
            EpsonRtResponseWrapper(
                success = parsed.success,
                data = parsed.success,
            )
        } catch (exception: SerializationException) {
            // The SerializationException is logged here, and parseErrorResponse then re-parses the
            // raw reply, or records only the command when no reply was received.
            Logger.error("EpsonRTSdk", "setLogo failed with an SerializationException", exception)
            parseErrorResponse(
                functionName = "setLogo",
                command = command ?: "",
                error = exception,
                rawResponse = response,
            )
        } catch (throwable: Throwable) {
            // FetchingLogoException, network errors and any other failure become Unknown, together
            // with the command and reply captured so far.
            returnUnknownError("setLogo", throwable, command, response)
        }
    }
}
