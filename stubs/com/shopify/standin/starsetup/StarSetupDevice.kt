/*
 * Runs two JDK HTTP servers on ephemeral localhost ports: a plain one for the pages and a TLS one
 * for the API. Both sit behind a server socket on the fixed port, whose accept loop passes each
 * connection to relay. relay reads the first byte, forwards it to the chosen server and copies
 * bytes both ways on two daemon threads. page and command are synchronized, so the saved settings
 * and the token change under one lock. start keeps one device per port, so a second call returns
 * the running one.
 */
package com.shopify.standin.starsetup

import com.shopify.standin.selfSignedTls
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Stands in for the setup side of a Star TSP100 printer and of a Star MCW10 wireless LAN adapter,
 * devices these machines lack: what each serves at the setup address of its own access point, here
 * both on one port of localhost (the app's star.setup.address is then 127.0.0.1:PORT). A connection
 * that starts with a TLS handshake goes to the MCW10's JSON API (POST /api over HTTPS, a certificate
 * made at start; the app's client trusts any), any other to the TSP100's setup pages (form posts
 * /html/wlan_cgi and /html/save_cgi over HTTP). The TSP100 takes the wireless LAN settings and saves
 * the ones it took, answering with the texts its pages show. The MCW10 answers login (its password is
 * "public"), set_dhcp, set_uplink, apply and logout with result 0 and, but for logout, a new token; it
 * refuses (result 1) a login with another password and a command whose token is not the one it last
 * gave. Each prints what it was sent (the SSID and security, never the password).
 */
class StarSetupDevice private constructor(private val port: Int) {
    private var wireless: Map<String, String>? = null
    private var token: String? = null

    private fun serve(): StarSetupDevice {
        val pages = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { createContext("/html/") { it.use(::page) } }
        val api = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(selfSignedTls("mcw10"))
            createContext("/api") { it.use(::command) }
        }
        for (server in listOf(pages, api)) server.apply { executor = Executors.newCachedThreadPool(::daemon) }.start()
        val front = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        daemon {
            while (true) {
                val socket = front.accept()
                daemon { runCatching { socket.use { relay(it, api.address.port, pages.address.port) } } }.start()
            }
        }.start()
        return this
    }

    /** Passes the connection on to the API (it starts with a TLS handshake, 0x16) or to the pages. */
    private fun relay(socket: Socket, apiPort: Int, pagesPort: Int) {
        val first = socket.getInputStream().read()
        Socket("127.0.0.1", if (first == 0x16) apiPort else pagesPort).use { server ->
            server.getOutputStream().write(first)
            daemon { runCatching { socket.getInputStream().transferTo(server.getOutputStream()); server.shutdownOutput() } }.start()
            server.getInputStream().transferTo(socket.getOutputStream())
        }
    }

    @Synchronized
    private fun page(exchange: HttpExchange) {
        val page = exchange.requestURI.path.substringAfterLast('/')
        val form = exchange.requestBody.readBytes().decodeToString().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = when {
            page == "wlan_cgi" && form["radio_wlan"] == "r_infra" && !form["Ssid"].isNullOrEmpty() -> {
                wireless = form
                "Wireless LAN settings are accepted!"
            }
            page == "save_cgi" && form["radio_sv"] == "r_save_prn_res" && form["valid_sv"] == "sv_send_ok" && wireless != null ->
                "Setting of network configuration succeeded."
            else -> "Invalid request."
        }
        val settings = wireless?.let { ""","ssid":"${it["Ssid"]}","security":"${it["Security"]}"""" } ?: ""
        println("""{"starSetup":"TSP100 $page","answer":"$text"$settings}""")
        send(exchange, "text/html", "<html><body>$text</body></html>")
    }

    @Synchronized
    private fun command(exchange: HttpExchange) {
        val command = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
        val cmd = command.text("cmd")
        val taken = if (cmd == "login") command.text("password") == "public" else token != null && command.text("token") == token
        val uplink = if (cmd == "set_uplink") ""","ssid":"${command.text("ssid")}"""" else ""
        println("""{"starSetup":"MCW10 $cmd${if (taken) "" else " refused"}"$uplink}""")
        if (taken) token = if (cmd == "logout") null else UUID.randomUUID().toString()
        send(exchange, "application/json", if (!taken) """{"result":1}""" else if (token == null) """{"result":0}""" else """{"result":0,"token":"$token"}""")
    }

    private fun JsonObject.text(key: String) = get(key)?.jsonPrimitive?.content

    private fun send(exchange: HttpExchange, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        private val started = HashMap<Int, StarSetupDevice>()

        private fun daemon(work: Runnable) = Thread(work, "star-setup").apply { isDaemon = true }

        /** Starts the printer's and adapter's setup side on 127.0.0.1:[port] (once per port and process). */
        @JvmStatic
        @Synchronized
        fun start(port: Int): StarSetupDevice = started.getOrPut(port) { StarSetupDevice(port).serve() }
    }
}
