/*
 * Writes contextual prices onto stored variant rows, one update per price, inside a SQLDelight
 * transaction that this class is passed to as a function. Before each update it registers a
 * rollback callback. If the transaction rolls back, every callback registered so far runs, so one
 * anomaly is logged for each price reached, including the one that failed.
 */
package app.database

import app.admin.IdConverter
import app.jobs.SyncLogger
import app.jobs.epoch
import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.admin.fragment.VariantContextualPrice
import com.squareup.sqldelight.TransactionWithoutReturn
import kotlinx.datetime.Instant

class ContextualPricesTransaction(
    private val prices: List<VariantContextualPrice>,
    private val store: ProductStore
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        for (price in prices) {
            transaction.afterRollback(ContextualPriceSaveFailureLog(price))

            store.getVariantQueriesOf().updateStamp(
                contextualPrice = price.contextualPricing.price.amount,
                contextualCompareAtPrice = price.contextualPricing.compareAtPrice?.amount,
                contextualPricingUpdatedAt = (price.contextualPricing.priceUpdatedAt ?: Instant.epoch()),
                id = IdConverter.toDatabaseId(price.id),
            )
        }
    }

    /**
     * Rollback callback that reports the id of one price whose save was undone.
     */
    private class ContextualPriceSaveFailureLog(
        private val price: VariantContextualPrice
    ) : () -> Unit {
        override fun invoke() {
            SyncLogger.anomaly(
                jobName = "ProductStore",
                message = "Failed to save variant contextual prices",
                attributes = hashMapOf("failedVariantContextualPriceId" to price.id),
                options = LogHandlerOptions(BugsnagLogHandlerOptions(null, true))
            )
        }
    }
}
