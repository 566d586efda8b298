/*
 * Saves a batch of variants in one SQLDelight transaction through the store's variant save. A
 * rollback log is registered before each save, so a rollback fires one log for each variant
 * reached. Once the transaction commits, it logs how many variants and placeholder products were
 * persisted.
 */
package app.database

import app.jobs.SyncLogger
import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.squareup.sqldelight.TransactionWithoutReturn
import app.serializers.VariantWithRelations

class VariantsPersistTransaction(
    private val variants: List<VariantWithRelations>,
    private val store: ProductStore,
    private val placeholderProductIds: List<Long>
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        for (variant in variants) {
            // Each rollback log carries the whole batch, so every log fired by one rollback lists
            // the same affected variants.
            transaction.afterRollback(VariantPersistFailureLog(variant, variants))
            store.saveVariantStatic(variant)
        }

        transaction.afterCommit(VariantsPersistedLog(variants, placeholderProductIds))
    }

    /**
     * Rollback callback naming the failed variant and describing every variant in the batch.
     */
    private class VariantPersistFailureLog(
        private val variant: VariantWithRelations,
        private val variants: List<VariantWithRelations>
    ) : () -> Unit {
        override fun invoke() {
            SyncLogger.anomaly(
                jobName = "ProductStore",
                message = "Failed to persist variant",
                attributes = hashMapOf(
                    "failedVariantId" to variant.id.toString(),
                    "failedProductId" to variant.productId.toString(),
                    "failedVariantName" to (variant.displayName ?: ""),
                    "affectedVariantIds" to variants.joinToString {
                        "{variant_id: ${it.id}, product_id: ${it.productId}}"
                    }
                ),
                options = LogHandlerOptions(BugsnagLogHandlerOptions(null, true))
            )
        }
    }

    private class VariantsPersistedLog(
        private val variants: List<VariantWithRelations>,
        private val placeholderProductIds: List<Long>
    ) : () -> Unit {
        /**
         * Writes two separate info lines, one for the variant count and one for the placeholder
         * product count.
         */
        override fun invoke() {
            SyncLogger.info(
                jobName = "ProductStore",
                message = "Persisted ${variants.size} variants into the database."
            )

            SyncLogger.info(
                jobName = "ProductStore",
                message = "Persisted ${placeholderProductIds.size} placeholder products."
            )
        }
    }
}
