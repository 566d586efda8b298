/*
 * Reads one window of a bulk import file, turning each line into a product, a variant or a logged
 * error and writing them to the local store in batches. The read loop runs inside a suspending
 * executor. When it ends, the resume position is saved to preferences. The job then either
 * schedules its own successor at the new offset plus a log upload check, or reports completion.
 * Any exception ends the import with a failed status job.
 */
package bulkimport

import admin.models.toProductModel
import admin.models.toVariant
import app.coroutines.SuspendRunner
import app.coroutines.CoroutineExecutor
import app.database.StoreInconsistencyException
import app.jobs.AppServices
import app.jobs.JobManager
import app.jobs.SyncEntityType
import app.jobs.SyncJob
import app.jobs.SyncJobType
import app.jobs.SyncLogger
import app.serializers.JsonConfig
import app.serializers.ProductWithRelations
import app.serializers.VariantWithRelations
import jobs.FrequencyJob
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logs.CheckUploadLogsRequest

/**
 * offset is where this run resumes, limit is passed to syncBatch on every run, and batchSize is
 * the combined product plus variant count that triggers a store write; successors inherit limit
 * and batchSize unchanged.
 */
class BulkReadJob(val offset: Long = 0L, private val limit: Long = 10_000L, private val batchSize: Int = 100) : SyncJob(
    SyncJobType.BULK_IMPORT_READ,
    SyncEntityType.BULK_IMPORT,
) {
    override suspend fun execute(services: AppServices, listener: JobManager.Listener?): List<SyncJob> {
        return try {
            SyncLogger.i(jobType().toString(), "Processing new batch of data from offset $offset")
            // current starts at offset and grows by each callback's remaining value, e.g. offset 0
            // with callbacks reporting 120 then 80 ends at 200, which becomes the next job's
            // offset.
            var current = offset
            val saved = CoroutineExecutor.executor(SuspendRunner.DEFAULT).runSuspending {
                var products = arrayListOf<ProductWithRelations>()
                var variants = arrayListOf<VariantWithRelations>()
                // syncBatch yields a nullable flag that is asserted non-null below, so a null
                // throws and lands in the catch as a failed import; error lines are logged but
                // never count toward batchSize.
                val done = services.executor.preferences.syncBatch(offset, limit) { line, remaining ->
                    current += remaining
                    val result: ReadResult = parseLine(line, services.settings.locationId)
                    when (result) {
                        is ReadResult.VariantResult -> variants.add(result.variant)
                        is ReadResult.ProductResult -> products.add(result.product)
                        is ReadResult.ErrorResult -> SyncLogger.g(jobType().toString(), "Unable to read line", StoreInconsistencyException(result.message))
                    }
                    // Flush to the store once a full batch has been collected
                    if (products.size + variants.size >= batchSize) {
                        save(services, products, variants)
                        // Fresh lists replace the flushed ones instead of clearing them, so the
                        // lists just handed to save are not mutated afterwards.
                        products = arrayListOf()
                        variants = arrayListOf()
                    }
                }!!

                // Writes the leftover partial batch; save skips empty lists, so nothing is written
                // when the last flush emptied both.
                save(services, products, variants)

                // Preferences keep a resume offset only while reading is unfinished; null records
                // that the whole file was read.
                if (done) {
                    services.executor.preferences.setVersion(null)
                } else {
                    services.executor.preferences.setVersion(current)
                }

                // This value picks the follow-up jobs below, with null meaning the file is
                // finished.
                if (done) null else current
            }
            if (saved != null) {
                SyncLogger.i(jobType().toString(), "New batch of data saved, new offset for next job is $saved")
                listOf(FrequencyJob(CheckUploadLogsRequest(), 1), BulkReadJob(offset = saved, limit = limit, batchSize = batchSize))
            } else {
                SyncLogger.i(jobType().toString(), "Read of whole file completed")
                listOf(BulkImportStatusJob(Result.success(OperationStatus.COMPLETED)))
            }
        } catch (e: Exception) {
            // parseLine turns its own exceptions into ErrorResult, so this catches failures from
            // the executor, syncBatch, preferences or store writes.
            listOf(BulkImportStatusJob(Result.failure(e)))
        }
    }

    /**
     * Products and variants go to separate cache calls, each skipped when its list is empty.
     */
    private fun save(services: AppServices, products: List<ProductWithRelations>, variants: List<VariantWithRelations>) {
        if (products.isNotEmpty()) {
            services.store.deviceQueries.cacheOptions(products)
        }
        if (variants.isNotEmpty()) {
            services.store.deviceQueries.cacheProducts(variants)
        }
    }

    /**
     * A line is a variant when its root object has a __parentId primitive, JSON null included;
     * otherwise it is decoded as a product. Malformed JSON, a non-object root, a non-primitive
     * __parentId or a decode failure becomes an ErrorResult, with an empty message when the
     * exception has none.
     */
    private fun parseLine(line: String, shopId: Long): ReadResult {
        return try {
            val root = Json.parseToJsonElement(line).jsonObject
            if (root["__parentId"]?.jsonPrimitive != null) {
                val variantNode: BulkImportVariant = JsonConfig.jsonConfig().decodeFromString<BulkImportVariant>(line)
                ReadResult.VariantResult(variantNode.toVariant(shopId), shopId)
            } else {
                val productNode = JsonConfig.jsonConfig().decodeFromString<BulkImportProduct>(line)
                ReadResult.ProductResult(productNode.toProductModel())
            }
        } catch (e: Exception) {
            ReadResult.ErrorResult(e.message ?: "")
        }
    }

    /**
     * Outcome of parsing one line; execute branches on exactly these three cases.
     */
    sealed class ReadResult {
        class VariantResult(
            val variant: VariantWithRelations,
            private val shopId: Long,
        ) : ReadResult()

        class ProductResult(
            val product: ProductWithRelations,
        ) : ReadResult()

        class ErrorResult(
            val message: String,
        ) : ReadResult()
    }
}
