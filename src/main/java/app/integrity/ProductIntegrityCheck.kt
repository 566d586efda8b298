/*
 * Sync job that, when its preconditions hold, scans stored product data for integrity issues,
 * reports them through logs and a metric, and records when it ran. execute first gates on
 * shouldRunCheck, which joins the eligibility rules with a four-hour throttle read from stored
 * settings. It then loads the issues, logs and counts them, writes the check time back to
 * settings, and hands one failure reason per issue to the listener. It never schedules follow-up
 * jobs.
 */
package app.integrity

import app.drataro.PreflightSyncStatus
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger
import app.jobs.isAfter
import app.serializers.VariantIssue
import app.storage.CheckProductsIntegrityInfo
import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.MetricName
import bridge.shopify.pos.nativesync.IntegrityFailureReason
import com.shopify.pos.instrumentation.metrics.kmm.Meter
import kotlin.time.Duration.Companion.hours
import kotlinx.datetime.Clock

class ProductIntegrityCheck(
  private val skipChecks: Boolean,
  private val productsStatus: PreflightSyncStatus?,
  private val variantsStatus: PreflightSyncStatus?,
  private val uselessStatus: PreflightSyncStatus?,
  private val missingVariantsStatus: PreflightSyncStatus?,
  private val extraStatus: PreflightSyncStatus?,
) : SyncJob(SyncJobType.CHECK_PRODUCTS_INTEGRITY) {

  /**
   * Eligible only when checks aren't skipped, all five preflight statuses are present and need no
   * update, and the stored lastSyncPulledPublishedVariants flag is false.
   */
  private fun isEligibleForCheck(services: AppServices): Boolean {
    val isSyncPending = services.store.deviceQueries.settings.lastSyncPulledPublishedVariants
    return !skipChecks &&
      productsStatus != null &&
      !productsStatus.isUpdateRequired &&
      variantsStatus != null &&
      !variantsStatus.isUpdateRequired &&
      uselessStatus != null &&
      !uselessStatus.isUpdateRequired &&
      missingVariantsStatus != null &&
      !missingVariantsStatus.isUpdateRequired &&
      !isSyncPending &&
      extraStatus != null &&
      !extraStatus.isUpdateRequired
  }

  /**
   * A null last-check time makes the throttle flag false, so a check that has never run is not
   * held back.
   */
  private fun shouldRunCheck(services: AppServices): Boolean {
    // Skips the check when the last one ran less than four hours ago
    val isSyncAfterThreshold = services.store.deviceQueries.settings.lastIncompleteProductsCheck
      ?.plus(4.hours)?.isAfter(Clock.System.now()) ?: false
    return isEligibleForCheck(services) && !isSyncAfterThreshold
  }

  override suspend fun execute(
    services: AppServices,
    listener: JobManager.Listener?
  ): List<SyncJob> {
    if (!shouldRunCheck(services)) {
      return emptyList()
    }

    SyncLogger.i(jobName().toString(), "Running integrity check for product data")
    val productsDataIssues = services.store.deviceQueries.loadSections()
    // Distinct, sorted types keep the reason the same for the same set of issues whatever their
    // load order; it labels both the logged exception and the metric.
    val reason = productsDataIssues.map { it.type }.distinct().sorted().joinToString()

    if (productsDataIssues.isNotEmpty()) {
      val mutableLogMetadata = HashMap(buildIntegritySummary(productsDataIssues))
      SyncLogger.g(
        jobName().toString(),
        "Integrity check failed for product data",
        IntegrityException(reason),
        mutableLogMetadata
      )
    } else {
      SyncLogger.i(jobName().toString(), "No issue found for product data integrity")
    }

    Meter.counter(MetricName.NATIVE_SYNC_CHECK_PRODUCTS_INTEGRITY).increment(
      arrayListOf(
        BaseManualAttribute.Reason(reason),
        if (productsDataIssues.isEmpty()) BaseManualAttribute.Status("success") else BaseManualAttribute.Status("error")
      )
    )

    // The check time is written whether or not issues were found, so the throttle applies after
    // either outcome; the pulled-variants flag is copied from the current settings so it survives
    // the overwrite.
    services.store.deviceQueries.settings =
      CheckProductsIntegrityInfo(
        lastIncompleteProductsCheck = Clock.System.now(),
        lastSyncPulledPublishedVariants = services.store.deviceQueries.settings.lastSyncPulledPublishedVariants
      )
    // One reason per issue, so two missing-product issues give MISSINGPRODUCTS twice.
    val failureReasons = productsDataIssues.map {
      when (it.type) {
        VariantIssue.MISSING_PRODUCT -> IntegrityFailureReason.MISSINGPRODUCTS
        VariantIssue.MISSING_VARIANTS -> IntegrityFailureReason.MISSINGVARIANTS
        VariantIssue.USELESS_VARIANTS -> IntegrityFailureReason.USELESSVARIANTS
      }
    }
    listener?.setFailureReasons(failureReasons)

    return emptyList()
  }

  companion object
}
