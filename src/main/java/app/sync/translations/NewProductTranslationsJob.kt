/*
 * Pages through product translations for the current locale, 50 per request, changed since a given
 * instant. Each page is mapped to product details and handed to PersistProductTranslationsJob. The
 * job then queues a copy of itself for the next page. The chain ends when the API reports no
 * further page, the paging limit is hit, the locale is missing or a request fails.
 */
package app.sync.translations

import com.admin.queries.PaginatedProductTranslationsQuery
import app.admin.PageResult
import admin.models.toProductDetails
import app.errors.ErrorMapper
import app.jobs.AdminApiJob
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.JobName
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncLogger
import app.jobs.epoch
import kotlinx.datetime.Instant

class NewProductTranslationsJob(
    private val since: Instant?,
    private val nextToken: String?,
    private val page: Int = 1
) : AdminApiJob(JobName.FETCH_NEW_PRODUCT_TRANSLATIONS, SyncEntityType.TRANSLATIONS) {

    companion object {
        /**
         * Reads the stored delta-sync instant and falls back to epoch when none is stored, giving
         * callers a starting point for the first page's since.
         */
        suspend fun fetchInstant(it: AppServices): Instant {
            return it.store.deviceQueries.fetchDeltaSync() ?: Instant.epoch()
        }
    }

    override suspend fun execute(
        services: AppServices,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        val locale = services.executor.localeStore.locale

        // This check runs before any network call. It ends the chain with no jobs when
        // shouldStopPaging returns true for this page number, or when the locale is null or empty.
        if (shouldStopPaging(
                JobName.FETCH_NEW_PRODUCT_TRANSLATIONS,
                page
            ) || locale.isNullOrEmpty()
        ) {
            return emptyList()
        }

        val api = services.client.paginatedProductsApi

        val result = api.fetchProductTranslations(
            50,
            locale,
            since ?: Instant.epoch(),
            nextToken
        )

        val jobs = result.map { productsQuery: PageResult<PaginatedProductTranslationsQuery.Product> ->
            val products = productsQuery.items.map { toProductDetails(it) }
            SyncLogger.i("FetchNewProductTranslationsJob", "Persisting ${products.size} translations")
            // The next job reuses the same since, so every page covers one time window. A null
            // hasNextPage still pages on; only false stops. For example, page 1 with hasNextPage
            // true yields the persist job plus a job for page 2 with the returned cursor.
            val nextJob = NewProductTranslationsJob(since, productsQuery.cursor, page + 1)
                .takeIf { productsQuery.hasNextPage != false }
            return@map listOfNotNull(PersistProductTranslationsJob(products), nextJob)
        }

        // A failed fetch yields no persist job; the jobs ErrorMapper builds from the error, token
        // and pause flag are returned instead.
        return jobs.getOrElse { ErrorMapper.mapOperationError(this, it, services.client.token, services.executor.flagStore.isPaused()) }
    }

}
