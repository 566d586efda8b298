/*
 * Internal three-value connectivity classification; OTHER is the catch-all bucket.
 */
package com.shopify.pos.customerview.common

/**
 * Kind of the active network: Wi-Fi, cellular, or anything else (including none).
 */
internal enum class NetworkType {
    WIFI,
    CELLULAR,
    OTHER,
}
