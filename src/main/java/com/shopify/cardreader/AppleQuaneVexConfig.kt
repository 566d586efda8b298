/*
 * Serializable data holder pairing a shop name with a permission flag.
 */
package com.shopify.cardreader

import kotlinx.serialization.Serializable

@Serializable
data class AppleQuaneVexConfig(val shopName: String, val isPermitted: Boolean)
