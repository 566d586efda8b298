/*
 * Turns a finished span tree into a bulk-import duration metric. It finds the first span flagged
 * as a bulk-import span and skips recording when its completion status is already done or
 * disabled. Otherwise it observes the span's duration in milliseconds along with cached, status
 * and optional startup-state attributes.
 */
package app.callback

import app.jobs.SyncLogger
import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.MetricName
import bulkimport.OperationStatus
import com.shopify.pos.instrumentation.metrics.kmm.Meter

class BulkImportSpanProcessor : ResultCallback {
    override fun onResult(span: Span) {
        // Only the first matching span in the flattened order (the root, then depth-first through
        // children) is used, so a second flagged span in the same tree is ignored.
        val bulkImportSpan = span.flattened.filterByAttributes(
            "is_bulk_import_span" to AttributeValue.BooleanValue(true)
        ).firstOrNull()

        if (bulkImportSpan == null) {
            return
        }

        // The status is compared with the enum's toString wrapped as a StringValue, so it matches
        // only when the span stored exactly that string form.
        if (bulkImportSpan.attributes["completion_status"] == AttributeValue.StringValue(
                OperationStatus.ALREADY_DONE.toString()
            )
        ) {
            SyncLogger.e(
                "BulkImportSpanProcessor",
                "Not recording metrics since Bulk Import was already complete"
            )

            return
        }

        // This is the same string comparison for the disabled status; either early return means no
        // histogram sample is recorded for this tree.
        if (bulkImportSpan.attributes["completion_status"] == AttributeValue.StringValue(
                OperationStatus.DISABLED.toString()
            )
        ) {
            SyncLogger.e(
                "BulkImportSpanProcessor",
                "Not recording metrics since catalog syncing was disabled"
            )

            return
        }

        // The duration comes from endTime minus startTime; TracingRegistry ends any open spans
        // before processors run, so this is normally a fixed interval.
        Meter.histogram(MetricName.NATIVE_SYNC_BULK_IMPORT).observe(
            bulkImportSpan.duration.inWholeMilliseconds.toDouble(), listOfNotNull(
                when (bulkImportSpan.attributes["download_file"] == AttributeValue.StringValue("null")) {
                    true -> BaseManualAttribute.Cached(
                        value = false
                    )

                    false -> BaseManualAttribute.Cached(
                        value = true
                    )
                }, when (bulkImportSpan.hasError) {
                    true -> BaseManualAttribute.Status(
                        value = "error"
                    )

                    false -> BaseManualAttribute.Status(
                        value = "success"
                    )
                },
                when (val startupState = bulkImportSpan.attributes["startup_state"]) {
                    is AttributeValue.StringValue -> BaseManualAttribute.State(
                        value = startupState.value
                    )

                    else -> null
                }
            )
        )
    }
}
