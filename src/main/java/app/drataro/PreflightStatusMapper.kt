package app.drataro

import com.admin.fragment.BulkUpdateFieldsPreflightStatus
import com.admin.fragment.PreflightStatus
import kotlinx.datetime.Instant

/**
 * Copies the preflight fields and stamps the result with the supplied check time, not with a time
 * from the status.
 */
fun BulkUpdateFieldsPreflightStatus.fromBulkUpdateStatus(date: Instant): PreflightSyncStatus =
    PreflightSyncStatus(
        updateRequired = this.updateRequired,
        mostRecentUpdated = this.mostRecentUpdated,
        dateChecked = date,
        fullSyncRequired = this.fullSyncRequired,
    )

/**
 * Same mapping as fromBulkUpdateStatus for the non-bulk preflight fragment.
 */
fun PreflightStatus.fromPreflightStatus(date: Instant): PreflightSyncStatus =
    PreflightSyncStatus(
        updateRequired = this.updateRequired,
        mostRecentUpdated = this.mostRecentUpdated,
        dateChecked = date,
        fullSyncRequired = this.fullSyncRequired,
    )
