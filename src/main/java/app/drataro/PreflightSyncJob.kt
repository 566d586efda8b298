/*
 * Asks the server, in one preflight call, which product, variant, price, translation, retail role
 * and staff data changed since the last local sync, then turns the answer into sync jobs. execute
 * first reads each entity's last-sync cursor from the job context, sends all of them with the
 * locale, location and a native-sync flag, and pairs each returned status with the cursor it was
 * checked against. Those pairs build one ProductsAndInventorySyncJob and one StaffSyncJob. If a
 * listener is given, it receives the per-entity update flags. On failure, the jobs from
 * ErrorMapper are returned, plus default-status sync jobs when isRecoverable accepts the error.
 */
package app.drataro

import app.admin.ApiFailure
import com.apollographql.apollo3.exception.ApolloNetworkException
import app.admin.requestId
import app.admin.QueryErrorException
import app.domain.ProductsAndInventorySyncJob
import app.domain.StaffSyncJob
import app.errors.ErrorMapper
import app.integrity.FetchDeletedProductsTask
import app.integrity.FetchNewProductsTask
import app.integrity.FetchProductContextualPricesJob
import app.integrity.FetchUnpublishedProductEventsJob
import app.jobs.AdminApiJob
import app.jobs.JobContext
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.retail.sync.FetchDeletedRetailRolesJob
import app.retail.sync.FetchNewRetailRolesJob
import app.staff.FetchDeletedStaffJob
import app.staff.FetchNewStaffJob
import app.sync.translations.NewProductTranslationsJob
import app.sync.translations.NewProductVariantTranslationsJob
import app.variants.FetchDeletedProductVariants
import app.variants.FetchProductVariantContextualPricesJob
import app.variants.FetchNewProductVariantsJob
import app.variants.VariantEventsFetchEvent
import bridge.shopify.pos.nativesync.PreflightEventData
import com.apollographql.apollo3.exception.ApolloParseException
import com.apollographql.apollo3.exception.JsonDataException
import com.apollographql.apollo3.exception.JsonEncodingException

/**
 * fullSync is passed to the product and variant cursor resolvers and to
 * ProductsAndInventorySyncJob, both on the preflight path and on the fallback path. The entity
 * list names the four entity groups this job covers.
 */
class PreflightSyncJob(
    private val fullSync: Boolean
) : AdminApiJob(
    SyncJobType.PREFLIGHT_SYNC_JOB,
    listOf(
        SyncEntityType.PRODUCTS,
        SyncEntityType.VARIANTS,
        SyncEntityType.RETAIL_ROLES,
        SyncEntityType.STAFF
    )
) {
    /**
     * Returns the jobs to run next and never returns an empty list on success. A successful
     * preflight always yields exactly two jobs: products and inventory first, then staff.
     */
    override suspend fun execute(context: JobContext, listener: JobManager.Listener?): List<SyncJob> {
        // Every cursor is read before the network call, so the request and the later status
        // mapping use the same values for each entity.
        val updatedProductsSince = FetchNewProductsTask.resolveUpdatedSince(context, fullSync)
        val productUnpublishedSince = FetchUnpublishedProductEventsJob.resolveUnpublishedAt(context)
        val deletedProductsSince = FetchDeletedProductsTask.resolveSince(context)
        val productPricesSince = FetchProductContextualPricesJob.loadLastSyncDate(context)
        val productVariantsSince = FetchNewProductVariantsJob.resolveUpdatedAt(context, fullSync)
        // The variant published-events cursor is derived from updatedProductsSince, so it depends
        // on fullSync through the product cursor.
        val variantPublishedSince = VariantEventsFetchEvent.resolvePublishedAt(context, updatedProductsSince)
        val variantDeletedSince = FetchDeletedProductVariants.resolveSince(context)
        val variantPricesSince = FetchProductVariantContextualPricesJob.resolveCursorTime(context)
        val productTranslationsSince = NewProductTranslationsJob.fetchInstant(context)
        val productVariantTranslationsSince = NewProductVariantTranslationsJob.fetchInstant(context)
        val retailRolesSince = FetchNewRetailRolesJob.lastSyncInstant(context)
        val deletedRetailRolesSince = FetchDeletedRetailRolesJob.lastSyncInstant(context)
        val deletedStaffSince = FetchDeletedStaffJob.fetchLastSyncTime(context)
        val staffSince = FetchNewStaffJob.fetchLastSyncTime(context)
        // A missing profile turns both native-sync flags off.
        val currentProfile = context.executor.profileStore.loadProfile()
        val enableNativeSyncInQA = currentProfile?.nativeSyncInQaEnabled ?: false
        val enableNativeSync = currentProfile?.nativeSyncEnabled ?: false

        // The last argument is true only when QA native sync is on and regular native sync is off.
        // For example, QA true and native false gives true, while QA true and native true gives
        // false. runPreflight returns a Result, which is unwrapped below.
        val preflightResult = context.client.nativeSyncPreflightApi
            .runPreflight(
                updatedProductsSince,
                deletedProductsSince,
                productUnpublishedSince,
                productPricesSince,
                productVariantsSince,
                variantDeletedSince,
                variantPublishedSince,
                variantPricesSince,
                retailRolesSince,
                deletedRetailRolesSince,
                staffSince,
                deletedStaffSince,
                context.executor.localeStore.locale,
                productTranslationsSince,
                productVariantTranslationsSince,
                context.settings.locationId,
                enableNativeSyncInQA && !enableNativeSync
            )

        // Any throw inside this block goes to getOrElse below. That includes the failure stored in
        // preflightResult and a missing retailNativeSync.
        return runCatching {
            val response = preflightResult.getOrThrow()

            // This QueryErrorException is thrown directly, not wrapped in ApiFailure, so
            // isRecoverable returns true for it and the fallback jobs are still scheduled.
            val nativeSync = response.data.retailNativeSync ?: throw QueryErrorException("The preflight response has no retailNativeSync")
            if (listener != null) {
                // If no request id can be read from the Apollo response, a placeholder message is
                // sent instead, so the event is always reported.
                val requestId = response.apolloResponse?.requestId() ?: "X-Request-Id not present in headers"
                // The flags are passed by position in the order PreflightEventData expects:
                // products, product unpublished, product deletion, variants, variant published,
                // variant deletion, retail roles, role deletion, staff, staff deletion. Price and
                // translation statuses are not reported here.
                listener.setPreflightEvent(
                    PreflightEventData(
                        requestId,
                        nativeSync.products.fragments.preflightStatus.updateRequired,
                        nativeSync.productUnpublishedEvents.fragments.preflightStatus.updateRequired,
                        nativeSync.productDeletionEvents.fragments.preflightStatus.updateRequired,
                        nativeSync.productVariants.fragments.preflightStatus.updateRequired,
                        nativeSync.productVariantPublishedEvents.fragments.preflightStatus.updateRequired,
                        nativeSync.productVariantDeletionEvents.fragments.preflightStatus.updateRequired,
                        nativeSync.retailRoles.fragments.preflightStatus.updateRequired,
                        nativeSync.retailRoleDeletionEvents.fragments.preflightStatus.updateRequired,
                        nativeSync.staffMembers.fragments.preflightStatus.updateRequired,
                        nativeSync.staffMemberDeletionEvents.fragments.preflightStatus.updateRequired
                    )
                )
            }

            // Each status is mapped together with the cursor it was compared against, so the job
            // can resume from that point. Swapping two arguments would pair a status with the
            // wrong cursor.
            val nativeSyncJobs = buildList<SyncJob> {
                add(
                    ProductsAndInventorySyncJob(
                        fullSync,
                        PreflightStatusMapper.fromPreflightStatus(
                            nativeSync.products.fragments.preflightStatus,
                            updatedProductsSince
                        ),
                        PreflightStatusMapper.fromPreflightStatus(
                            nativeSync.productUnpublishedEvents.fragments.preflightStatus,
                            productUnpublishedSince
                        ),
                        PreflightStatusMapper.fromPreflightStatus(
                            nativeSync.productDeletionEvents.fragments.preflightStatus,
                            deletedProductsSince
                        ),
                        nativeSync.productPrices
                            ?.fragments
                            ?.bulkUpdateFieldsPreflightStatus
                            ?.let { PreflightStatusMapper.fromBulkUpdateStatus(it, productPricesSince) },
                        PreflightStatusMapper.fromPreflightStatus(
                            nativeSync.productVariants.fragments.preflightStatus,
                            productVariantsSince
                        ),
                        PreflightStatusMapper.fromPreflightStatus(
                            nativeSync.productVariantPublishedEvents.fragments.preflightStatus,
                            variantPublishedSince
                        ),
                        PreflightStatusMapper.fromPreflightStatus(
                            nativeSync.productVariantDeletionEvents.fragments.preflightStatus,
                            variantDeletedSince
                        ),
                        nativeSync.productVariantPrices
                            ?.fragments
                            ?.bulkUpdateFieldsPreflightStatus
                            ?.let { PreflightStatusMapper.fromBulkUpdateStatus(it, variantPricesSince) },
                        nativeSync.productTranslations?.fragments?.preflightStatus?.let {
                            // Translation statuses are optional in the response. When one is
                            // absent, null is passed to the job instead of a mapped status.
                            PreflightStatusMapper.fromPreflightStatus(it, productTranslationsSince)
                        },
                        nativeSync.productVariantTranslations?.fragments?.preflightStatus?.let {
                            // Same as product translations: an absent variant-translation status
                            // becomes null.
                            PreflightStatusMapper.fromPreflightStatus(it, productVariantTranslationsSince)
                        }
                    )
                )
                // The staff job takes role, role-deletion, staff and staff-deletion statuses, each
                // with its own cursor.
                add(
                    StaffSyncJob(
                        PreflightStatusMapper.fromPreflightStatus(
                            nativeSync.retailRoles.fragments.preflightStatus,
                            retailRolesSince
                        ),
                        PreflightStatusMapper.fromPreflightStatus(
                            nativeSync.retailRoleDeletionEvents.fragments.preflightStatus,
                            deletedRetailRolesSince
                        ),
                        PreflightStatusMapper.fromPreflightStatus(
                            nativeSync.staffMembers.fragments.preflightStatus,
                            staffSince
                        ),
                        PreflightStatusMapper.fromPreflightStatus(
                            nativeSync.staffMemberDeletionEvents.fragments.preflightStatus,
                            deletedStaffSince
                        )
                    )
                )
            }
            // Returns from the runCatching lambda only, so the list becomes the successful Result
            // value.
            return@runCatching nativeSyncJobs
        }.getOrElse { throwable ->
            // Without preflight data, recoverable failures still schedule the sync jobs with default statuses.
            val fallbackJobs = if (isRecoverable(throwable)) {
                // Both jobs are built with their default preflight statuses, because no server
                // answer is available.
                listOf(ProductsAndInventorySyncJob(fullSync), StaffSyncJob())
            } else {
                emptyList()
            }
            // This return exits execute itself, not only the lambda. The error jobs from
            // ErrorMapper come first, followed by the fallback jobs, which are empty for
            // non-recoverable errors.
            return ErrorMapper.mapOperationError(this@PreflightSyncJob, throwable, context.client.token, context.executor.flagStore.isPaused()) + fallbackJobs
        }
    }

    /**
     * Any throwable that is not an ApiFailure counts as recoverable. An ApiFailure counts as
     * recoverable only when its inner exception is a network, query-error, parse or JSON failure.
     * Any other inner exception makes it non-recoverable, so no fallback jobs are added.
     */
    private fun isRecoverable(throwable: Throwable): Boolean {
        if (throwable is ApiFailure) {
            val e = throwable.exception
            return e is ApolloNetworkException ||
                e is QueryErrorException ||
                e is ApolloParseException ||
                e is JsonEncodingException ||
                e is JsonDataException
        }
        // This branch is reached for every non-ApiFailure, including the QueryErrorException
        // thrown above.
        return true
    }
}
