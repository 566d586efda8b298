/*
 * Serializable wrapper for the shop domain string held by the config.
 */
package com.shopify.pos.kmmshared.network.apollo

import kotlinx.serialization.Serializable

@Serializable
data class ShopDomain(val value: String)
