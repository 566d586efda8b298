/*
 * Deletes a set of products and their dependent rows inside one SQLDelight transaction. It first
 * reads the variants and components sections tied to the product ids, because their variant ids
 * and app ids are needed after those rows are gone. It then deletes from each table and finally
 * clears and restores the product ids in the full-text search table. A rollback logs both id lists
 * once.
 */
package app.database

import app.jobs.SyncLogger
import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.squareup.sqldelight.TransactionWithoutReturn

class ProductsDeleteTransaction(
    private val store: ProductStore,
    private val productIds: List<Long>
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // Must run before markDeleted and deleteProductsOf, or the variant ids would no longer be
        // readable.
        val variants = store.getVariantQueriesOf()
            .selectByIds(productIds)
            .executeAsList()

        val variantIds = variants.map { it.id }

        // Read before deleteTags so the app ids used by deleteLabels below are still known.
        val componentsSections = store.getComponentsSectionQueriesOf()
            .selectTagsByIds(productIds)
            .executeAsList()

        // Registered after the reads, so this callback fires for any rollback of the transaction,
        // including one caused by the reads above.
        transaction.afterRollback(ProductsDeleteFailureLog(productIds, variantIds))

        store.deleteProductsOf(variantIds)

        store.getTranslationQueriesOf().deleteByIds(productIds)
        store.getVariantTranslationQueriesOf().deleteByIds(variantIds)

        store.getVariantQueriesOf().markDeleted(productIds)
        store.getOptionQueriesOf().deleteChannels(productIds)
        store.getComponentsSectionQueriesOf().deleteTags(productIds)
        // Each removed section contributes its appId, so two products sharing an app yield that id
        // twice.
        store.getAppOwnerQueriesOf().deleteLabels(componentsSections.map { it.appId })
        store.getProductQueriesOf().deleteByIds(productIds)

        // clearIds runs before restoreIds on the same product ids; keep this order.
        store.getFtsTablesQueriesOf().clearIds(productIds)
        store.getFtsTablesQueriesOf().restoreIds(productIds)
    }

    private class ProductsDeleteFailureLog(private val productIds: List<Long>,private val variantIds: List<Long>):() -> Unit {
        override fun invoke() {
            SyncLogger.anomaly(
                jobName = "ProductStore",
                message = "Failed to delete products",
                attributes = hashMapOf(
                    "failedProductsToDeleteIds" to productIds.joinToString(),
                    "failedVariantsToDeleteIds" to variantIds.joinToString()
                ),
                options = LogHandlerOptions(BugsnagLogHandlerOptions(null, true))
            )
        }
    }
}
