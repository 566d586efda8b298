/*
 * Deserializes a JSON body whose "physical_presences" array becomes a list of PhysicalPresence
 * entries.
 */
package com.shopify.pos.checkout.taxengine.internal.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No default is given, so decoding fails when "physical_presences" is absent.
 */
@Serializable
internal data class PhysicalPresenceResponse(
    @SerialName("physical_presences") val physicalPresences: List<PhysicalPresence>,
)
