package com.shopify.pos.stripewrapper.models.location

import com.stripe.stripeterminal.external.models.Location

/**
 * STLocation class, holding only the id and livemode of a location.
 */
data class STLocation(
    val id: String?,
    val livemode: Boolean?
)

/**
 * Convenience function for converting Android's [Location] object to [STLocation].
 */
fun Location.toSTType(): STLocation {
    /**
     * Both fields are copied as they are, so a null id or livemode stays null in the STLocation.
     */
    return STLocation(
        id = this.id,
        livemode = this.livemode
    )
}
