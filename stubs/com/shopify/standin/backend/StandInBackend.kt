package com.shopify.standin.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.File
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Stands in for the commerce servers this app calls (hosts these machines lack): the Admin GraphQL
 * API (/admin/api/.../graphql) that the sync jobs, the checkout's admin repository and the partner
 * platform send their operations to, the compliance API (/graphql, /graphql/v2: a device's TSE status
 * and registration), the checkout GraphQL API (/checkouts/unstable/graphql), the
 * Admin REST API of checkouts, orders, payments and secure files, the card vault, log upload and
 * bulk operations' files. One HTTPS
 * server on localhost with a certificate made at start (BouncyCastle); the host's JVM trusts it
 * through its trust store setting (javax.net.ssl.trustStore, written by [trustStore]). Its data is a
 * small store in memory loaded from store.json beside this file; queries are answered from it by
 * their selections (GraphQl), mutations and REST calls change it.
 */
class StandInBackend private constructor(val port: Int) {
    internal val store = Store(StandInBackend::class.java.getResourceAsStream("store.json")!!.readBytes().decodeToString())
    private val checkouts = Checkouts(store.apply { root["domain"] = "localhost:$port" })
    private val payments = Payments(store, checkouts)
    private val checkoutOneApi = CheckoutOne(store, checkouts)
    private val keyStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }

    /** Each request taken: its path, access token, Authorization header and body. */
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    /**
     * Billing: a retail add-on subscription paid at [location] (a location id) until [expiresAt] (null: no end). The store
     * ships none active; only a test's own call adds one.
     */
    fun subscribe(location: Int, expiresAt: String?): Map<String, Any?> = synchronized(store) {
        val subscriptions = store.list("retailAddonSubscriptions")
        mutableMapOf<String, Any?>("__typename" to "RetailAddonSubscription", "id" to "gid://shopify/RetailAddonSubscription/${subscriptions.size + 1}",
            "location" to "gid://shopify/Location/$location", "updatedAt" to java.time.Instant.now().toString(), "expiresAt" to expiresAt).also { subscriptions += it }
    }

    /** Whether the shop is on Checkout One (what CheckoutOneSupportedQuery answers): classic unless -Dbackend.checkoutOne=true or a test sets it. */
    @Suppress("UNCHECKED_CAST")
    var checkoutOne: Boolean
        get() = (store.root["retailPrivateData"] as Map<String, Any?>)["checkoutOneSupported"] == true
        set(on) { (store.root["retailPrivateData"] as MutableMap<String, Any?>)["checkoutOneSupported"] = on }

    init { checkoutOne = java.lang.Boolean.getBoolean("backend.checkoutOne") }

    /** The shop domain that points the app at this server. */
    val domain get() = "localhost:$port"

    private fun certificate() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val name = X500Name("CN=localhost")
        val now = System.currentTimeMillis()
        val holder = JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), Date(now - 86_400_000), Date(now + 30 * 86_400_000L), name, keys.public)
            .addExtension(Extension.subjectAlternativeName, false, GeneralNames(arrayOf(GeneralName(GeneralName.dNSName, "localhost"), GeneralName(GeneralName.iPAddress, "127.0.0.1"))))
            .build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private))
        keyStore.setKeyEntry("server", keys.private, PASSWORD, arrayOf(JcaX509CertificateConverter().getCertificate(holder)))
    }

    /** Writes a trust store holding this server's certificate, for javax.net.ssl.trustStore. */
    fun trustStore(file: File): File {
        val trust = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        trust.setCertificateEntry("stand-in-backend", keyStore.getCertificate("server"))
        file.outputStream().use { trust.store(it, PASSWORD) }
        return file
    }

    private fun serve(): StandInBackend {
        certificate()
        // The JVM's first TLS provider (Robolectric puts Conscrypt first; the JDK's own then fails on its EC groups).
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD) }
        val tls = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        val server = HttpsServer.create(InetSocketAddress("localhost", port), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = java.util.concurrent.Executors.newCachedThreadPool { Thread(it, "stand-in-backend").apply { isDaemon = true } }
        server.start()
        return this
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().decodeToString()
        // The access token is recorded here, but it is never passed on or checked, so a request
        // with any token or none is served. The Admin API answers 401 to a request without a valid
        // token.
        requests += "$path ${exchange.requestHeaders.getFirst("X-Shopify-Access-Token")} ${exchange.requestHeaders.getFirst("Authorization")} $body"
        val (status, answer) = try {
            when {
                path.startsWith("/checkouts/") -> 200 to checkoutOneApi.answer(exchange.requestHeaders.getFirst("X-Checkout-One-Session-Token"), Json.parseToJsonElement(body).jsonObject)
                path.endsWith("/graphql") || path.endsWith("/graphql/v2") -> 200 to graphQl(Json.parseToJsonElement(body).jsonObject)
                path.startsWith("/bulk/") -> checkouts.bulkFiles[path.removePrefix("/bulk/").removeSuffix(".jsonl")]?.let { 200 to it } ?: (404 to "")
                else -> checkouts.rest(exchange.requestMethod, path, body.takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it) })
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // GraphQL reports errors in the answer; REST refuses the request as unprocessable.
            (if (path.contains("/graphql")) 200 else 422) to Store.json(mapOf("errors" to listOf(mapOf("message" to "${e.javaClass.simpleName}: ${e.message}"))))
        }
        val bytes = (answer as? String ?: answer.toString()).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    @Suppress("UNCHECKED_CAST")
    private fun graphQl(request: JsonObject): JsonElement {
        val q = GraphQl(request["query"].text() ?: error("no query"), request["variables"] as? JsonObject ?: JsonObject(emptyMap()))
        // Only the query text and variables are used. A request's operationName is ignored.
        payments.beforeQuery(request["query"].text()!!, (request["variables"] as? JsonObject)?.let { Store.plain(it) as Map<String, Any?> } ?: emptyMap())
        return store.query(q) { field, args -> payments.mutation(field.name, args) ?: checkoutOneApi.mutation(field.name, args) ?: checkouts.mutation(field.name, args) }
    }

    companion object {
        private val PASSWORD = "stand-in".toCharArray()
        private val started = HashMap<Int, StandInBackend>()

        /** Starts the server on localhost:[port] (once per port and process). */
        @JvmStatic
        @Synchronized
        fun start(port: Int): StandInBackend = started.getOrPut(port) { StandInBackend(port).serve() }
    }
}
