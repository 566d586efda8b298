package com.shopify.pos.checkout

/**
 * HTTP logging levels.
 */
enum class HttpLogLevel {

    /** Total silence. */
    NONE,

    /** Logs request and response lines. */
    BASIC,

    /** Logs request and response lines and their respective headers. */
    HEADERS,

    /** Logs request and response lines, their respective headers and bodies (if present). */
    BODY;

    /**
     * Relies on declaration order, so BODY includes HEADERS includes BASIC; reordering or
     * inserting constants changes which output each level enables.
     */
    internal fun isAtLeast(logLevel: HttpLogLevel) = ordinal >= logLevel.ordinal
}
