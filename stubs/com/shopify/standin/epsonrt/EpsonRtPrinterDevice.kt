package com.shopify.standin.epsonrt

import com.shopify.standin.selfSignedTls
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.imageio.ImageIO

/**
 * Stands in for an Epson RT fiscal printer (FP-81 II RT), a device these machines lack: its fpmate
 * web service, SOAP over HTTPS at /cgi-bin/fpmate.cgi (a self-signed certificate made at start; the
 * app trusts any), on localhost. The app reaches it when the saved RT printer address
 * (saveRtPrinterIpAddress) is 127.0.0.1:PORT. Every command succeeds; the answer carries the fields
 * of every response kind, with the serial number (DirectIO 3217), a 22% VAT rate (4205), the
 * automatic Z report setting as last set (9013, read by 9213), an active RT with an open fiscal day
 * and the last fiscal receipt (number, amount, date and time by its own clock, Z report number).
 * It asks for no authentication. It prints each command it gets (with the fiscal receipt's fields
 * for a fiscal receipt) and serves a small BMP logo at /logo.bmp.
 */
class EpsonRtPrinterDevice private constructor(private val port: Int) {
    private fun serve(): EpsonRtPrinterDevice {
        val tls = selfSignedTls("fp-81-ii-rt")
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = java.util.concurrent.Executors.newCachedThreadPool { Thread(it, "epson-rt-printer").apply { isDaemon = true } }
        server.start()
        return this
    }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.path == "/logo.bmp") {
            val bmp = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 16, BufferedImage.TYPE_BYTE_BINARY), "bmp", it) }.toByteArray()
            return send(exchange, "image/bmp", bmp)
        }
        val request = exchange.requestBody.readBytes().decodeToString()
        val tags = Regex("<([a-zA-Z]+)[ />]").findAll(request).map { it.groupValues[1] }.distinct().joinToString(" ")
        val number = Regex("command=\"(\\d+)\"").find(request)?.groupValues?.get(1)
        val fiscal = request.contains("<printerFiscalReceipt")
        val (data, fields) = synchronized(this) { answer(request, number, fiscal) }
        val printed = if (fiscal) fields.joinToString("") { (name, value) -> ",\"$name\":" + if (value is Int) "$value" else "\"$value\"" } else ""
        println("""{"epsonRtPrinter":"$tags${number?.let { " $it" } ?: ""}"$printed}""")
        // Every status field except the fiscal receipt ones and the response data is fixed. So
        // unlike a real printer, the reply never reports a paper, cover or fiscal day change,
        // whatever commands came before.
        send(exchange, "text/xml", """<?xml version="1.0" encoding="utf-8"?>
            |<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/"><s:Body><response success="true" code="" status="2"><addInfo>
            |<elementList>lastCommand,printerStatus</elementList><lastCommand>74</lastCommand><printerStatus>20110</printerStatus>
            |<responseCommand>0</responseCommand><responseData>$data</responseData><cpuRel>07.00</cpuRel><mfRel>03.0</mfRel><mfStatus>0</mfStatus>
            |<fpStatus>00110</fpStatus><rtType>R</rtType><rtMainStatus>2</rtMainStatus><rtSubStatus>8</rtSubStatus><rtDailyOpen>1</rtDailyOpen>
            |<rtNoWorkingPeriod>0</rtNoWorkingPeriod><rtFileToSend>0</rtFileToSend><rtOldFileToSend>0</rtOldFileToSend><rtFileRejected>0</rtFileRejected>
            |<rtExpiryCD>20301231</rtExpiryCD><rtExpiryCA>20301231</rtExpiryCA><rtTrainingMode>0</rtTrainingMode><rtUpgradeResult>0</rtUpgradeResult>
            |${fields.joinToString("") { (name, value) -> "<$name>$value</$name>" }}</addInfo></response></s:Body></s:Envelope>""".trimMargin().toByteArray())
    }

    /** The automatic Z report setting as last set (9013), as 9213 reads it: active, print, hour, minute. */
    private var automaticZReport = "000000"
    private var zReports = 0
    private var receipts = 0
    private var receiptAmount = "0,00"
    private var receiptPrinted = LocalDateTime.now()

    /**
     * Keeps what the command sets or prints and answers its response data and the last fiscal
     * receipt: its number in the fiscal day (a Z report closes the day), its amount (the total of
     * its payments, printRecTotal), its date and time, and the open day's Z report number.
     */
    private fun answer(request: String, number: String?, fiscal: Boolean): Pair<String, List<Pair<String, Any>>> {
        // Any DirectIO number not listed here is answered with empty data and no error.
        val data = when (number) {
            "3217" -> "01$SERIAL"
            "4205" -> "012200"
            "9013" -> "".also { automaticZReport = Regex("data=\"([^\"]*)\"").find(request)!!.groupValues[1] }
            "9213" -> automaticZReport
            "3001" -> "".also { zReports++; receipts = 0 }
            else -> ""
        }
        if (fiscal) {
            val total = Regex("<printRecTotal [^>]*payment=\"([^\"]+)\"").findAll(request).sumOf { BigDecimal(it.groupValues[1]) }
            receipts++
            receiptAmount = "%.2f".format(Locale.ITALY, total)
            receiptPrinted = LocalDateTime.now()
        }
        return data to listOf(
            "fiscalReceiptNumber" to receipts, "fiscalReceiptAmount" to receiptAmount, "fiscalReceiptDate" to DATE.format(receiptPrinted),
            "fiscalReceiptTime" to TIME.format(receiptPrinted), "zRepNumber" to zReports + 1,
        )
    }

    private fun send(exchange: HttpExchange, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** Fiscal serial number; characters 6-7 ("EB") name the model, FP-81 II RT. */
        const val SERIAL = "99SI01EB1234"
        private val DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        private val TIME = DateTimeFormatter.ofPattern("HH:mm")
        private val started = HashMap<Int, EpsonRtPrinterDevice>()

        /** Starts the printer on 127.0.0.1:[port] (once per port and process). */
        @JvmStatic
        @Synchronized
        fun start(port: Int): EpsonRtPrinterDevice = started.getOrPut(port) { EpsonRtPrinterDevice(port).serve() }
    }
}
