/*
 * Serializable rate levels encoded by constant name; Custom and Unknown sit beside the four
 * government levels.
 */
package com.shopify.pos.checkout.taxengine.internal.models

import kotlinx.serialization.Serializable

/** The level of government a tax rate belongs to. */
@Serializable
enum class TaxZone {
    Country,
    Province,
    County,
    City,
    Custom,
    Unknown,
}
