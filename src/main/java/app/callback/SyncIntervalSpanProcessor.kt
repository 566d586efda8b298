/*
 * Records a sync-interval duration metric when the root span is flagged as a sync-interval span.
 * The span's name, an optional paused marker and the WAL enabled state are attached as attributes.
 */
package app.callback

import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.MetricName
import com.shopify.pos.instrumentation.metrics.kmm.Meter

public class SyncIntervalSpanProcessor : ResultCallback {
    override fun onResult(span: Span) {
        // Only the root span is checked here, not its children, so a flagged span nested deeper is
        // not measured.
        if (span.attributes["is_sync_interval_span"] != AttributeValue.BooleanValue(true)) {
            return
        }

        // Only a string value is used; a missing or boolean attribute drops the paused attribute
        // from the list through listOfNotNull.
        val pausedString: String? =
            (span.attributes["job_manager_was_paused"] as? AttributeValue.StringValue)?.value
        // Anything other than BooleanValue(true), including a missing key, is reported as
        // WAL:DISABLED.
        val walEnabled: Boolean =
            (span.attributes["wal_is_enabled"] as? AttributeValue.BooleanValue)?.value == true

        Meter.histogram(MetricName.NATIVE_SYNC_SYNC_INTERVAL_DURATION).observe(
            value = span.duration.inWholeMilliseconds.toDouble(), attributes = listOfNotNull(
                BaseManualAttribute.Name(span.name),
                pausedString?.let { BaseManualAttribute.Event("paused:$it") },
                BaseManualAttribute.State("WAL:${if (walEnabled) "ENABLED" else "DISABLED"}")
            )
        )
    }
}
