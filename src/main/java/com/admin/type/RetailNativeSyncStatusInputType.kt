/*
 * Immutable input pairing a location id with its last known update.
 */
package com.admin.type

import kotlinx.datetime.Instant

data class RetailNativeSyncStatusInputType(
  val lastKnownUpdate: Instant,
  val locationId: String
)
