package app.storage

import app.jobs.AdminApiJob
import kotlinx.datetime.Instant

fun <Tag : AdminApiJob> Tagged<Tag>.createSyncWindow(
    cursor: String,
    minDate: Instant,
    maxDate: Instant?,
): Holder<Tag, SyncWindow> {

    // The window is only built inside the getOrCreate builder, keyed by this tagged receiver.
    return getOrCreate(this) {
        SyncWindow(
            cursor = cursor,
            minDate = minDate,
            maxDate = maxDate
        )
    }
}
