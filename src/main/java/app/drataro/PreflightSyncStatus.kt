package app.drataro

import kotlinx.datetime.Instant

/**
 * Represents the status of preflight checks for synchronization.
 * @property isUpdateRequired Indicates whether an update is required.
 * @property dateChecked Represents the timestamp when the status was checked.
 * @property mostRecentUpdated Represents the timestamp of the most recently updated item, or null.
 * @property isFullSyncRequired Indicates whether a full synchronization is required.
 */
data class PreflightSyncStatus(
    val isUpdateRequired: Boolean,
    val dateChecked: Instant,
    val mostRecentUpdated: Instant?,
    val isFullSyncRequired: Boolean,
)
