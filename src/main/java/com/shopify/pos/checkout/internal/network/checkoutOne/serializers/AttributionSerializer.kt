/*
 * Builds the attribution part of a checkout request. Every entry point first requires a global
 * device ID. It then prefers the stored retailAttribution over one assembled from the user, that
 * device ID and the location. Finally it passes the result to getRetailAttribution, which converts
 * the raw IDs into GIDs. getAttributionInput adds the source identifier around that retail part,
 * and none of these functions keep state between calls.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.garvatro.type.AttributionInput
import com.garvatro.type.RetailAttributionsInput
import com.garvatro.type.SourceAttributionsInput
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.RetailAttribution
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid

private const val NO_GLOBAL_DEVICE_ID_FOR_ATTRIBUTION = "No global device ID for attribution"

/**
 * Get the AttributionInput for a checkout
 *
 * If an existing RetailAttribution exists, use that.
 * Otherwise build an Attribution from the checkout's user, device and location
 *
 * @receiver Checkout to get the AttributionInput from
 * @return the AttributionInput containing the RetailAttributionsInput
 */
internal fun Checkout.toAttributionInput(): Optional<AttributionInput> {
    // The device ID is checked before the stored attribution is looked at, so a checkout that has
    // a retailAttribution but no globalDeviceId still throws.
    val globalDeviceId = this.globalDeviceId ?: throw CheckoutException(
        CheckoutError.Unknown(NO_GLOBAL_DEVICE_ID_FOR_ATTRIBUTION)
    )

    // A stored attribution is used whole, so its own deviceId replaces globalDeviceId in the
    // result.
    val attribution =
        retailAttribution ?: RetailAttribution(userId, globalDeviceId, locationId)

    return getAttributionInput(attribution, draftOrderId, sourceIdentifier)
}

/**
 * Same rules as the Checkout variant, read from the draft's fields.
 */
internal fun DraftCheckout.toAttributionInput(): Optional<AttributionInput> {
    val globalDeviceId = this.globalDeviceId ?: throw CheckoutException(
        CheckoutError.Unknown(NO_GLOBAL_DEVICE_ID_FOR_ATTRIBUTION)
    )

    val attribution =
        retailAttribution ?: RetailAttribution(userId, globalDeviceId, locationId)

    return getAttributionInput(attribution, draftOrderId, sourceIdentifier)
}

/**
 * The outer wrapper, the retail part and the source part are always Present. Only sourceIdentifier
 * inside the source part becomes Absent when it is null.
 */
private fun getAttributionInput(
    attribution: RetailAttribution,
    draftOrderId: Long?,
    sourceIdentifier: String?
): Optional<AttributionInput> {
    val retailAttributionInput = getRetailAttribution(attribution, draftOrderId)
    return Optional.Present(
        AttributionInput(
            retail = Optional.Present(retailAttributionInput),
            source = Optional.Present(
                SourceAttributionsInput(
                    sourceIdentifier = Optional.presentIfNotNull(sourceIdentifier),
                )
            )
        )
    )
}

private fun getRetailAttribution(
    attribution: RetailAttribution,
    draftOrderId: Long?
): RetailAttributionsInput {
    val deviceGid = toGid(GidType.DEVICE, attribution.deviceId)
    val userGid = toGid(GidType.STAFF_MEMBER, attribution.userId)
    val locationGid = toGid(GidType.LOCATION, attribution.locationId)
    // A null draftOrderId is sent as Absent rather than as an explicit null field.
    val draftOrderGid = draftOrderId?.let { toGid(GidType.DRAFT_ORDER, it) }
    return RetailAttributionsInput(
        deviceId = deviceGid,
        userId = userGid,
        locationId = locationGid,
        draftOrderId = Optional.presentIfNotNull(draftOrderGid)
    )
}

/**
 * Returns only the retail part, without the source wrapper, under the same device-ID requirement.
 */
internal fun Checkout.getRetailAttributionsInput(): RetailAttributionsInput {
    val globalDeviceId = this.globalDeviceId ?: throw CheckoutException(
        CheckoutError.Unknown(NO_GLOBAL_DEVICE_ID_FOR_ATTRIBUTION)
    )

    val attribution =
        retailAttribution ?: RetailAttribution(userId, globalDeviceId, locationId)

    return getRetailAttribution(attribution, draftOrderId)
}
