/*
 * Serializable wrapper for the user agent string sent with requests.
 */
package com.shopify.pos.kmmshared.network.apollo

import kotlinx.serialization.Serializable

@Serializable
data class UserAgent(
    val value: String
)
