/*
 * A serializable token whose isIdentity flag selects the Bearer Authorization header.
 */
package com.shopify.pos.kmmshared.network.apollo

import kotlinx.serialization.Serializable

@Serializable
data class AccessToken(
    val value: String,
    val isIdentity : Boolean
)
