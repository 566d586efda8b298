/*
 * Stores inventory quantity records with their comprises lists through two query objects. Reads
 * load the comprises for each row separately, writes store records and comprises in one
 * transaction, and each call runs on the DEFAULT executor.
 */
package app.database

import app.coroutines.ExecutorType.DEFAULT
import app.coroutines.executor
import app.jobs.SyncLogger
import app.serializers.InventoryQuantityWithComprises

/**
 * Inventory properties source which fetches and persists data into the database.
 */
class ApprovalDatabase(
    private val inventoryQuantityNameQueries: BundleQueries,
    private val inventoryQuantityComprisesQueries: SettingQueries
) : SyncSource {
    /**
     * Runs one selectValue query per row, so 50 rows mean 50 extra queries, and copy overrides any
     * comprises that fromInventoryQuantity set.
     */
    private fun convertRows(inventoryQuantityName: List<InventoryQuantityName2>) =
        inventoryQuantityName.map { bundle ->
            val comprises: List<String> = inventoryQuantityComprisesQueries.selectValue(bundle.name).executeAsList()

            InventoryQuantityWithComprises.fromInventoryQuantity(bundle).copy(comprises = comprises)
        }

    override suspend fun fetchPending(): List<InventoryQuantityWithComprises> =
        executor(DEFAULT).runSuspending {
            convertRows(inventoryQuantityNameQueries.selectAll().executeAsList())
        }

    /**
     * This does the same conversion as fetchPending, but it starts from selectActive instead of
     * selectAll.
     */
    override suspend fun fetchFailed(): List<InventoryQuantityWithComprises> =
        executor(DEFAULT).runSuspending {
            convertRows(inventoryQuantityNameQueries.selectActive().executeAsList())
        }

    override suspend fun pushLinks(quantities: List<InventoryQuantityWithComprises>) =
        executor(DEFAULT).runSuspending {
            // Wrapping the loop in one transaction lets an exception thrown part way roll back the
            // inserts already made.
            inventoryQuantityNameQueries.transaction {
                quantities.forEach { bundle: InventoryQuantityWithComprises ->
                    inventoryQuantityNameQueries.insertBundle(bundle.toInventoryQuantity())

                    bundle.comprises.forEach { comprise ->
                        inventoryQuantityComprisesQueries.putValue(bundle.name, comprise)
                    }
                }
            }

            // The log line runs only after the transaction block returns, so the count it reports
            // is for a finished write.
            SyncLogger.d(
                "InventoryPropertiesStore",
                "Persisted ${quantities.size} quantity names into the database."
            )
        }
}
