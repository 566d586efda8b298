/*
 * Lets callers set the location id and observe it as a StateFlow, which may hold null.
 */
package com.shopify.cardreader.internal.stripe

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the payment SDK location the readers connect under.
 */
internal interface StripeLocationProvider {
    fun updateLocationId(location: String)

    val currentLocationId: StateFlow<String?>
}
