/*
 * Switches the checkout manager to a new location, keeping its attributes, tax engine and any open
 * draft checkout consistent.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.domain.Location
import com.shopify.pos.checkout.getTaxLocation

internal suspend fun CheckoutManagerImpl.applyLocation(location: Location) {
    checkoutAttributes = checkoutAttributes.copy(location = location)
    // The tax location is derived from the updated attributes, so they must be replaced first.
    val taxLocation = checkoutAttributes.getTaxLocation()
    taxEngine.updateTaxLocationAndSync(taxLocation)
    (currentFlow as? DraftCheckoutFlow)?.setLocationId(location.locationId)
}
