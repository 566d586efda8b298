/*
 * Holds one subscription's id, its location's id and name, an update time, and an optional,
 * deprecated expiry time.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Fragment
import kotlinx.datetime.Instant

data class RetailAddOnSubscription(
    val id: String,
    val location: Location,
    val updatedAt: Instant,
    @Deprecated(message = "Use `trialExpiresAt` instead.")
    val expiresAt: Instant?
) : Fragment.Data {
    data class Location(
        val id: String,
        val name: String
    )
}
