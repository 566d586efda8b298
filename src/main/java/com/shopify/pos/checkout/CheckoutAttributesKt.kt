package com.shopify.pos.checkout

import com.shopify.pos.checkout.taxengine.domain.models.Location

/**
 * Builds the tax engine's [Location] from the checkout attributes' location and its address.
 */
internal fun CheckoutAttributes.getTaxLocation(): Location {
    // Accessing country code from the location's address.
    val countryCode = location.address.countryCode

    // Accessing province code from the location's address.
    val provinceCode = location.address.provinceCode

    // Accessing the zip code from the location's address.
    val zipCode = location.address.zip

    // Accessing the location ID directly from the location.
    val locationId = location.locationId

    // Constructing and returning the new location object with extracted details.
    return Location(
        id = locationId,
        countryCode = countryCode,
        provinceCode = provinceCode,
        zip = zipCode
    )
}
