/*
 * Logs an anomaly naming the product and variant ids of one variant translation that failed to
 * save, using the same job name and log options as the other store callbacks.
 */
package app.database

import app.jobs.SyncLogger
import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions

/**
 * Meant to be passed as a no-argument callback, such as a transaction's rollback hook.
 */
class VariantTranslationsFailureLog(private val translation: VariantTranslation) : () -> Unit {

    override fun invoke() {
        SyncLogger.anomaly(
            jobName = "ProductStore",
            message = "Failed to save variant translations",
            attributes = hashMapOf(
                "failedProductId" to translation.productId.toString(),
                "failedVariantId" to translation.variantId.toString()
            ),
            options = LogHandlerOptions(BugsnagLogHandlerOptions(null, true))
        )
    }
}
