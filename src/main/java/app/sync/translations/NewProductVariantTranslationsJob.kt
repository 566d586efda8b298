/*
 * Pages through product variant translations for the current locale, 50 per request, changed since
 * a given instant. It is built like the product translation job but reads a different stored
 * instant. Each page goes through VariantTranslationMapper into PersistVariantTranslationsJob. A
 * copy of this job is queued for the next page until the API reports none left, paging stops, the
 * locale is missing or a request fails.
 */
package app.sync.translations

import com.admin.queries.PaginatedVariantTranslationsQuery
import app.admin.PageResult
import admin.models.VariantTranslationMapper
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

class NewProductVariantTranslationsJob(
    private val since: Instant?,
    private val nextToken: String?,
    private val page: Int = 1
) : AdminApiJob(JobName.FETCH_NEW_PRODUCT_VARIANT_TRANSLATIONS, SyncEntityType.TRANSLATIONS) {

    companion object {
        /**
         * Uses the stored translation-sync instant rather than the delta-sync one, falling back to
         * epoch when nothing is stored.
         */
        suspend fun fetchInstant(it: AppServices): Instant {
            return it.store.deviceQueries.fetchTranslationSync() ?: Instant.epoch()
        }
    }

    override suspend fun execute(
        services: AppServices,
        listener: JobManager.Listener?
    ): List<SyncJob> {
        val locale = services.executor.localeStore.locale

        // A page past the limit that shouldStopPaging enforces, or a null or empty locale, returns
        // no jobs before any request is sent.
        if (shouldStopPaging(
                JobName.FETCH_NEW_PRODUCT_VARIANT_TRANSLATIONS,
                page
            ) || locale.isNullOrEmpty()
        ) {
            return emptyList()
        }

        val api = services.client.paginatedProductsApi

        val result = api.fetchVariantTranslations(
            50,
            locale,
            since ?: Instant.epoch(),
            nextToken
        )

        val jobs = result.map { productsQuery: PageResult<PaginatedVariantTranslationsQuery.Variant> ->
            val variants = productsQuery.items.map { VariantTranslationMapper.toVariantDetails(it) }
            SyncLogger.i("FetchNewProductVariantTranslationsJob", "Persisting ${variants.size} translations")
            // Only an explicit false from hasNextPage stops paging; null continues. The next page
            // keeps the same since, takes the returned cursor and increments page, for example
            // from 3 to 4.
            val nextJob = NewProductVariantTranslationsJob(since, productsQuery.cursor, page + 1)
                .takeIf { productsQuery.hasNextPage != false }
            // The persist job is listed before the next-page job, and listOfNotNull drops the
            // next-page job on the last page.
            return@map listOfNotNull(PersistVariantTranslationsJob(variants), nextJob)
        }

        return jobs.getOrElse { ErrorMapper.mapOperationError(this, it, services.client.token, services.executor.flagStore.isPaused()) }
    }

}
