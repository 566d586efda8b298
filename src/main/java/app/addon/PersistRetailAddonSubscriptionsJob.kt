/*
 * Writes a collected list of add-on subscriptions into the executor's data store at the end of a
 * sync chain, clearing existing entries first, and returns no follow-up jobs.
 */
package app.addon

import admin.models.AddonSubscription
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType

/**
 * A job that handles inserting given subscriptions into our local store.
 */
public class PersistRetailAddonSubscriptionsJob(
  private val subscriptions: List<AddonSubscription>,
) : SyncJob(SyncJobType.PERSIST_RETAIL_ADDON_SUBSCRIPTIONS, SyncEntityType.RETAIL_ADDON_SUBSCRIPTIONS) {

  override suspend fun execute(
    services: AppServices,
    listener: JobManager.Listener?,
  ): List<SyncJob> {
    val store = services.executor.dataStore
    if (store.getVariants()!!.isNotEmpty()) {
      services.executor.dataStore.clear()
    }
    // buildSet drops entries that are equal to one already added and keeps first-seen order.
    val uniqueSubscriptions = buildSet { addAll(subscriptions) }
    services.executor.dataStore.saveVariants(uniqueSubscriptions.toList())
    return listOf()
  }
}
