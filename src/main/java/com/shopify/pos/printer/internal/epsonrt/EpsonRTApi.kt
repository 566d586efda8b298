/*
 * Declares one suspending call that sends a command payload and returns an optional response
 * string.
 */
package com.shopify.pos.printer.internal.epsonrt

interface EpsonRTApi {
    suspend fun performCommand(
        data: Any,
        ipAddress: String? = null,
        authenticate: Boolean = true,
        timeoutMillis: Long = 15_000
    ): String?
}
