/*
 * Wraps a single user agent string in a kotlinx-serializable data class.
 */
package com.shopify.pos.checkout

import kotlinx.serialization.Serializable

@Serializable
data class UserAgent(val value: String)
