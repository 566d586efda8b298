/*
 * Answers the app's simulation server from a daemon thread. start creates the client and its
 * thread. The thread retries the localhost connection every 200 ms and then sets the connected
 * flag that awaitConnected polls. It then loops reading length-prefixed frames and writes each
 * answer in the same framing, holding a lock on the output stream. Unknown message types get no
 * reply, and a read failure ends the thread quietly.
 */
package com.shopify.standin.simulator

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.Json
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import java.util.Base64

/**
 * Stands in for the hardware simulator (a desktop tool these machines lack) that a simulation
 * started with a simulator id connects to: the app is its server (port 1337, advertised through
 * network service discovery). This client connects to the app on localhost and answers it in its
 * protocol (a 4-byte length, then JSON whose messageData is base64 JSON): a search for Star network
 * printers finds one simulated TSP143IIIW (port TCP:SIM-1, MAC 00:11:62:51:00:01), other searches
 * find none; a print (the receipt as a PNG) is taken and printed as one line; the printer reports
 * itself connected, cover closed, paper in.
 */
class PrinterSimulatorClient private constructor(private val port: Int) {
    @Volatile private var connected = false

    /** Waits (at most [millis]) until the app's simulation server took this client's connection. */
    fun awaitConnected(millis: Long) {
        val deadline = System.currentTimeMillis() + millis
        while (!connected && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    private fun run() {
        var socket: Socket? = null
        while (socket == null) socket = runCatching { Socket("127.0.0.1", port) }.getOrElse { Thread.sleep(200); null }
        connected = true
        val input = DataInputStream(socket.getInputStream())
        val output = DataOutputStream(socket.getOutputStream())
        while (true) {
            val message = Json.parseToJsonElement(ByteArray(input.readInt()).also { input.readFully(it) }.decodeToString()).jsonObject
            val id = message.text("id")
            val event = Json.parseToJsonElement(Base64.getDecoder().decode(message.text("messageData")).decodeToString()).jsonObject
            val answer = when (message.text("type")) {
                "searchPrinter" -> buildJsonObject {
                    put("id", id)
                    put("type", "searchPrinterResponse")
                    put("ports", buildJsonArray {
                        if (event.text("printerBrand") == "star" && event.text("printerType") == "network") {
                            add(buildJsonObject { put("mac", MAC); put("model", "TSP143IIIW"); put("port", "TCP:SIM-1") })
                        }
                    })
                }
                "printerWritePort" -> buildJsonObject { put("id", id); put("type", "printerWritePortResponse") }.also {
                    println("""{"simulator":"printed on ${event.text("portName")}","imageBytes":${Base64.getMimeDecoder().decode(event.text("imageData")).size}}""")
                }
                "printerStatus" -> buildJsonObject {
                    put("id", id); put("type", "printerStatusResponse"); put("isCoverOpen", false); put("paperStatus", "ready"); put("isConnected", true)
                }
                else -> continue
            }
            val reply = buildJsonObject {
                put("id", id); put("type", answer.text("type")); put("messageData", Base64.getEncoder().encodeToString(answer.toString().toByteArray()))
            }.toString().toByteArray()
            synchronized(output) { output.writeInt(reply.size); output.write(reply); output.flush() }
        }
    }

    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    companion object {
        const val MAC = "00:11:62:51:00:01"

        /** Starts the client; it connects once the app listens on [port] (1337) and answers until the app closes the link. */
        @JvmStatic
        fun start(port: Int): PrinterSimulatorClient = PrinterSimulatorClient(port).also {
            Thread({ runCatching { it.run() } }, "printer-simulator").apply { isDaemon = true }.start()
        }
    }
}
