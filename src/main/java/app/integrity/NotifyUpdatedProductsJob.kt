/*
 * Compares the stored last full sync time with the time it was given and, when they differ and a
 * listener exists, stamps the listener with the current time.
 */
package app.integrity

import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Notifies the listener when the last full sync differs from [notifiedAt].
 */
internal class NotifyUpdatedProductsJob(
    private val notifiedAt: Instant?,
) : SyncJob(
    JobName.NOTIFY_UPDATED_PRODUCTS,
    entities = listOf(SyncEntityType.PRODUCTS, SyncEntityType.VARIANTS),
) {
    override suspend fun execute(ctx: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        // The stored value is read through ctx.execute.
        val lastFullSync = ctx.execute { ctx.store.deviceQueries.lastFullSync }
        // Null and non-null differ, so a null notifiedAt notifies once a full sync exists. If both
        // are null, nothing happens.
        if (notifiedAt != lastFullSync && listener != null) {
            listener.setCreatedAt(Clock.System.now())
        }
        // This job never schedules follow-up jobs.
        return emptyList()
    }
}
