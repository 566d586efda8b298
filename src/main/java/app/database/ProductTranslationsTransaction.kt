/*
 * Saves a batch of product translations and keeps the full-text search table in step, inside one
 * SQLDelight transaction. For each entry it registers a rollback log, upserts the translation,
 * then makes one search-table update. Which update runs depends on whether the product has only
 * its default variant. On rollback, every log registered up to the failing entry fires.
 */
package app.database

import app.jobs.SyncLogger
import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.squareup.sqldelight.TransactionWithoutReturn

class ProductTranslationsTransaction(
    private val translations: List<ProductTranslationFetch>,
    private val store: ProductStore
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        for (translation in translations) {
            transaction.afterRollback(ProductTranslationRollbackLog(translation))

            store.getTranslationQueriesOf().insertUpdate(translation.productTranslation)

            // A product with only its default variant gets its variant search row rewritten with
            // an empty display name. Any other product instead gets its product-level title and
            // description updated.
            if (translation.onlyDefaultVariant) {
                store.getFtsTablesQueriesOf().updateValue(
                    id = translation.variantId,
                    productId = translation.productTranslation.productId,
                    displayName = ""
                )
            } else {
                store.getFtsTablesQueriesOf().updateLabel(
                    productId = translation.productTranslation.productId,
                    title = translation.productTranslation.title,
                    description = translation.productTranslation.description
                )
            }
        }
    }

    /**
     * Rollback callback naming the product, the variant and the translated title. A null title is
     * logged as an empty string.
     */
    private class ProductTranslationRollbackLog(private val translation: ProductTranslationFetch) : () -> Unit {
        override fun invoke() {
            SyncLogger.anomaly(
                jobName = "ProductStore",
                message = "Failed to save product translations",
                attributes = hashMapOf(
                    "failedProductId" to translation.productTranslation.productId.toString(),
                    "failedVariantId" to translation.variantId.toString(),
                    "failedTranslationTitle" to (translation.productTranslation.title ?: "")
                ),
                options = LogHandlerOptions(BugsnagLogHandlerOptions(null, true))
            )
        }
    }
}
