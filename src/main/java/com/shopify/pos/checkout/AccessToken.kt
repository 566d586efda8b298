/*
 * Holds an access token string and whether it is an identity token, serializable with
 * kotlinx.serialization.
 */
package com.shopify.pos.checkout

import kotlinx.serialization.Serializable

@Serializable
data class AccessToken(
    val value: String,
    val isIdentity: Boolean
)
