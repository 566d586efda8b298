/*
 * Carries the device, location, user and build details as one value; startupState and
 * supportStripeTerminals are var, so any holder can change them in place.
 */
package app.jobs

import bridge.shopify.pos.nativesync.StartupState

data class POSMetadata(
    var startupState: StartupState,
    val locationId: Long,
    val deviceId: Long,
    val buildNumber: Int,
    val userAgent: String,
    val locale: String,
    val userId: Long,
    val hasEmbeddedCardReader: Boolean,
    val firstPartyDevice: FirstPartyDevice?,
    var supportStripeTerminals: Boolean,
    val locationCountryCode: String?,
)

/** PosMetadata is this type's other name. */
typealias PosMetadata = POSMetadata
