/*
 * Keeps the current location ID in a state flow that stays null until updateLocationId first sets
 * it, and readers get only a read-only view.
 */
package com.shopify.cardreader.internal.stripe

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class StripeLocationProviderImpl : StripeLocationProvider {
    private val _currentLocationId = MutableStateFlow<String?>(null)
    override val currentLocationId: StateFlow<String?>
        get() = _currentLocationId.asStateFlow()

    /**
     * Setting a value equal to the current one emits nothing, because StateFlow skips duplicate
     * values.
     */
    override fun updateLocationId(locationId: String) {
        _currentLocationId.value = locationId
    }
}
