/*
 * Turns either preflight fragment into a PreflightSyncStatus by copying updateRequired,
 * mostRecentUpdated and fullSyncRequired. The check time comes from the caller's date, not from
 * the fragment.
 */
package app.drataro

import com.admin.fragment.BulkUpdateFieldsPreflightStatus
import com.admin.fragment.PreflightStatus
import kotlinx.datetime.Instant

/**
 * A field-for-field copy, the same mapping as fromPreflightStatus but for the bulk update
 * fragment.
 */
fun BulkUpdateFieldsPreflightStatus.fromBulkUpdateStatus(date: Instant): PreflightSyncStatus =
    PreflightSyncStatus(
        isUpdateRequired = this.updateRequired,
        mostRecentUpdated = this.mostRecentUpdated,
        dateChecked = date,
        isFullSyncRequired = this.fullSyncRequired,
    )

fun PreflightStatus.fromPreflightStatus(date: Instant): PreflightSyncStatus =
    PreflightSyncStatus(
        isUpdateRequired = this.updateRequired,
        mostRecentUpdated = this.mostRecentUpdated,
        dateChecked = date,
        isFullSyncRequired = this.fullSyncRequired,
    )

/** The object form the sync jobs call; each function maps as the extension of the same name. */
object PreflightStatusMapper {
    // Delegates to the extension, so both entry points give identical results.
    fun fromPreflightStatus(status: PreflightStatus, date: Instant): PreflightSyncStatus = status.fromPreflightStatus(date)

    fun fromBulkUpdateStatus(status: BulkUpdateFieldsPreflightStatus, date: Instant): PreflightSyncStatus = status.fromBulkUpdateStatus(date)
}
