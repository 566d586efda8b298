/*
 * Holds the integer result field decoded from a logout reply.
 */
package com.shopify.pos.printer.internal.star.api

import kotlinx.serialization.Serializable

@Serializable
internal data class LogoutResponse(
    val result: Int
)
