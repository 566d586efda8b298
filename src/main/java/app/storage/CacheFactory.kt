package app.storage

import app.jobs.AdminApiJob
import kotlinx.datetime.Instant

fun <Tag : AdminApiJob> Tagged<Tag>.createSyncWindow(
    cursor: String,
    minDate: Instant,
    maxDate: Instant?,
): Holder<Tag, SyncWindow> {

    // The window is only built inside the wrap builder, tagged by this receiver.
    return wrap {
        SyncWindow(
            cursor = cursor,
            minDate = minDate,
            maxDate = maxDate
        )
    }
}
