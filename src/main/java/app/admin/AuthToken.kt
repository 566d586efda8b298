package app.admin

import bridge.shopify.pos.nativesync.TokenType
import kotlin.time.Duration
import kotlinx.datetime.Clock

/**
 * An authentication token together with the HTTP headers that carry it.
 *
 * @property value The token value.
 * @property type The token type.
 */
data class AuthToken(
    val domain: String,
    val value: String,
    val type: TokenType,
    val expiryTime: Long? = null
) {
    /**
     * Header name and format depend on the token type: XAUTH uses the access-token header,
     * IDENTITY a bearer Authorization header.
     */
    val headers: Map<String, String> = when (type) {
        TokenType.XAUTH -> mapOf("X-Shopify-Access-Token" to value)
        TokenType.IDENTITY -> mapOf("Authorization" to "Bearer $value")
    }

    /** Returns whether fewer than [threshold] remain until the token expires. */
    fun isExpired(threshold: Duration): Boolean {
        // Expiry is in milliseconds; both sides are floored to whole seconds. A null expiry means
        // the token never counts as expired.
        val expirySeconds = expiryTime?.floorDiv(1000L) ?: return false
        val currentSeconds = Clock.System.now().toEpochMilliseconds().floorDiv(1000L)
        // Example: 90 seconds left with a 120-second threshold returns true, so refreshing can
        // start before actual expiry.
        return (expirySeconds - currentSeconds) < threshold.inWholeSeconds
    }

    /**
     * Note that this string includes the raw token value.
     */
    override fun toString(): String =
        "Token(domain=$domain, value=$value, type=$type, expiryTime=$expiryTime)"
}

/** AccessToken is this type's other name. */
typealias AccessToken = AuthToken
