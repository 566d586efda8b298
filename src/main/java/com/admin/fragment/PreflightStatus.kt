/*
 * Holds the two Boolean flags and the optional timestamp returned by a preflight check, as
 * fragment data.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Fragment
import kotlinx.datetime.Instant

data class PreflightStatus(
    val fullSyncRequired: Boolean,
    val mostRecentUpdated: Instant?,
    val updateRequired: Boolean,
) : Fragment.Data
