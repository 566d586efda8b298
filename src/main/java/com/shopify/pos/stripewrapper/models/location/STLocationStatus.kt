/*
 * Wraps each Stripe Terminal LocationStatus in an enum constant, so from() converts a Stripe value
 * in and the locationStatus field converts it back.
 */
package com.shopify.pos.stripewrapper.models.location

import com.stripe.stripeterminal.external.models.LocationStatus

/**
 * STLocationStatus Enum class for converting between STLocationStatus and Android's [LocationStatus].
 */
enum class STLocationStatus(val locationStatus: LocationStatus) {
    UNKNOWN(LocationStatus.UNKNOWN),
    SET(LocationStatus.SET),
    NOT_SET(LocationStatus.NOT_SET);

    companion object {
        fun from(androidLocationStatus: LocationStatus): STLocationStatus {
            // Scans the constants in order; first() throws NoSuchElementException if none wraps
            // the given status.
            return values().first { it.locationStatus == androidLocationStatus }
        }
    }
}
