/*
 * Builds HTTP Digest authentication headers for one request URL and set of credentials. fromHeader
 * fills realm, nonce and qop from a server challenge. toHeader then produces the Authorization
 * value from these fields, so fromHeader must succeed first.
 */
package com.shopify.pos.printer.internal.network

import com.soywiz.krypto.md5
import io.ktor.http.Url
import kotlin.random.Random

internal class DigestAuthenticationInfo(
    val requestUrl: String,
    val username: String,
    val password: String,
) {
    var realm: String? = null
    var nonce: String? = null
    var qop: String? = null
    var cnonce: String = getRandomCnonce()

    /**
     * Example: 'Digest realm="r", nonce="n1"' sets realm to r and nonce to n1; each item is split
     * at its first '=', trimmed and unquoted, items without '=' are skipped.
     */
    fun fromHeader(header: String): Boolean {
        if (!header.startsWith("Digest ")) return false
        header.substring(7).split(",").forEach {
            val parts = it.split("=", limit = 2)
            if (parts.size != 2) return@forEach
            val (name, value) = parts.first().trim() to parts[1].trim().removeSurrounding("\"")

            when (name) {
                "realm" -> {
                    realm = value
                }
                "nonce" -> nonce = value
                "" -> qop = value
            }
        }
        return isValid()
    }

    private fun getUri() = Url(requestUrl).encodedPath

    fun isValid(): Boolean {
        return qop != null && realm != null && nonce != null
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun stringToMD5(value: String) = value.encodeToByteArray().md5().hex

    fun toHeader(): String {
        // The cnonce must change before the dictionary is built, because the response hash inside
        // it uses the current cnonce.
        cnonce = getRandomCnonce()
        return getHeaderDictionary().entries.map {
            "${it.key}=\"${it.value}\""
        }.joinToString(prefix = "Digest ", separator = ", ")
    }

    fun getHeaderDictionary(): Map<String, String?> =
        mapOf(
            "username" to username,
            "realm" to realm,
            "nonce" to nonce,
            "uri" to getUri(),
            "algorithm" to "",
            "" to qop,
            "" to getNonceCountString(),
            "cnonce" to cnonce,
            "response" to getResponse(),
        )

    private fun getNonceCount(): Number = 1

    /**
     * Always "00000001", since the count is fixed at 1.
     */
    private fun getNonceCountString(): String = getNonceCount().toString().padStart(8, '0')

    private fun getRandomCnonce() = Random.nextInt(123456, 999999).toString()

    private fun getResponse(): String {
        return stringToMD5("${getHA1()}:$nonce:${getNonceCountString()}:$cnonce:$qop:${getHA2()}")
    }

    internal fun getHA1() = stringToMD5("$username:$realm:$password")

    /**
     * The method is fixed to POST, so the response matches only POST requests to this URL's
     * encoded path.
     */
    private fun getHA2(): String {
        return stringToMD5("POST:${getUri()}")
    }
}
