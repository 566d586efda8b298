/*
 * Holds a list of Country values serializable with kotlinx.serialization.
 */
package com.shopify.pos.checkout.taxengine.internal.network.models

import kotlinx.serialization.Serializable

/**
 * The property name countries is the serialized key.
 */
@Serializable
internal data class CountryResponse(val countries: List<Country>)
