/*
 * Holds the three preflight values, with mostRecentUpdated allowed to be absent, as a fragment's
 * data.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Fragment
import kotlinx.datetime.Instant

data class BulkUpdateFieldsPreflightStatus(
  val fullSyncRequired: Boolean,
  val mostRecentUpdated: Instant?,
  val updateRequired: Boolean,
) : Fragment.Data
