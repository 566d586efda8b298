/*
 * Persists a batch of fetched products with their variants, options and first components section
 * in one SQLDelight transaction. For each product it writes the product row, its search fields and
 * its translation. It then saves each variant and option, registering a rollback log before each
 * write. On rollback every registered log fires, not only the failing one. For example, with
 * products A and B and a failure on B's second variant, the logs fire for A, A's variants and
 * options, B, and B's first two variants. A single commit log records the batch size.
 */
package app.database

import app.jobs.SyncLogger
import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.squareup.sqldelight.TransactionWithoutReturn
import app.serializers.ProductWithRelations
import app.serializers.VariantWithRelations

class ProductsPersistTransaction(
    private val products: List<ProductWithRelations>,
    private val store: ProductStore
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        for (product in products) {
            // Each product's rollback log also carries the ids of the whole batch, so one failure
            // can be matched to the sync that contained it.
            transaction.afterRollback(ProductPersistFailureLog(product, products))

            store.getProductQueriesOf().insertSession(product.toProduct())

            store.getFtsTablesQueriesOf().updateNames(
                productId = product.id,
                description = product.description,
                vendor = product.vendor,
                tags = product.tags.joinToString(),
            )

            store.updateTranslationStatic(product.translation, product)

            for (variant in product.variants) {
                transaction.afterRollback(VariantPersistFailureLog(product, variant))
                store.saveVariantStatic(variant)
            }

            for (productOption in product.options) {
                transaction.afterRollback(OptionPersistFailureLog(product, productOption))

                store.getOptionQueriesOf().insertChannel(productOption)
            }

            // Only the first components section is stored; any further sections in the list are
            // not written.
            val componentsSection = product.sections.firstOrNull()

            if (componentsSection != null) {
                val existingAppOwner = store.getAppOwnerQueriesOf()
                    .selectLabelsByOwner(componentsSection.app.id)
                    .executeAsOneOrNull()

                // The app owner row is shared, so it is only inserted when missing.
                if (existingAppOwner == null) {
                    store.getAppOwnerQueriesOf().insertLabel(
                        ProductAppOwner(
                            appOwnerId = componentsSection.app.id,
                            name = componentsSection.app.name,
                            developedByPlatform = componentsSection.app.firstParty
                        )
                    )
                }

                // Null min or max component counts are stored as 0.
                store.getComponentsSectionQueriesOf().insertTag(
                    ProductComponentsSection(
                        productId = product.id,
                        minComponentCount = componentsSection.minComponentCount ?: 0L,
                        maxComponentCount = componentsSection.maxComponentCount ?: 0L,
                        appId = componentsSection.app.id
                    )
                )
            }
        }

        // Registered once after the loop, so it runs only when the whole batch commits, never per
        // product.
        transaction.afterCommit(ProductsPersistedLog(products))
    }

    /**
     * Rollback callback naming one product and listing the ids of every product in the batch.
     */
    private class ProductPersistFailureLog(
        private val product: ProductWithRelations,
        private val products: List<ProductWithRelations>
    ) : () -> Unit {
        override fun invoke() {
            SyncLogger.anomaly(
                jobName = "ProductStore",
                message = "Failed to persist product",
                attributes = hashMapOf(
                    "failedProductId" to product.id.toString(),
                    "failedProductName" to product.title,
                    "affectedProductIds" to products.map { it.id }.joinToString()
                ),
                options = LogHandlerOptions(BugsnagLogHandlerOptions(null, true))
            )
        }
    }

    /**
     * Rollback callback for a variant saved as part of a product. A null display name is logged as
     * an empty string.
     */
    private class VariantPersistFailureLog(
        private val product: ProductWithRelations,
        private val variant: VariantWithRelations
    ) : () -> Unit {
        override fun invoke() {
            SyncLogger.anomaly(
                jobName = "ProductStore",
                message = "Failed to persist variant when persisting product",
                attributes = hashMapOf(
                    "failedProductId" to product.id.toString(),
                    "failedVariantId" to variant.id.toString(),
                    "failedVariantName" to (variant.displayName ?: "")
                ),
                options = LogHandlerOptions(BugsnagLogHandlerOptions(null, true))
            )
        }
    }

    /**
     * Rollback callback identifying the product and the option whose insert was undone.
     */
    private class OptionPersistFailureLog(
        private val product: ProductWithRelations,
        private val option: ProductOption2
    ) : () -> Unit {
        override fun invoke() {
            SyncLogger.anomaly(
                jobName = "ProductStore",
                message = "Failed to persist option when persisting product",
                attributes = hashMapOf(
                    "failedProductId" to product.id.toString(),
                    "failedOptionId" to option.id.toString()
                ),
                options = LogHandlerOptions(BugsnagLogHandlerOptions(null, true))
            )
        }
    }

    /**
     * Commit callback that logs only the number of products, not their ids.
     */
    private class ProductsPersistedLog(
        private val products: List<ProductWithRelations>
    ) : () -> Unit {
        override fun invoke() {
            SyncLogger.info(
                jobName = "ProductStore",
                message = "Persisted ${products.size} products into the database."
            )
        }
    }
}
