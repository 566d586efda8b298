package app.drataro

import kotlinx.datetime.Instant

/**
 * Represents the status of preflight checks for synchronization.
 * @property updateRequired Indicates whether an update is required.
 * @property mostRecentUpdated Represents the timestamp of the most recently updated item, or null.
 * @property dateChecked Represents the timestamp when the status was checked.
 * @property fullSyncRequired Indicates whether a full synchronization is required.
 */
class PreflightSyncStatus(
    val updateRequired: Boolean,
    val mostRecentUpdated: Instant?,
    val dateChecked: Instant,
    val fullSyncRequired: Boolean,
)
