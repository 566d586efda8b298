/*
 * For every span in a finished tree that is flagged as a domain span, this increments a completion
 * counter tagged with the span's name and an error or success status. Nested domain spans are each
 * counted, and a parent's status reflects errors in any of its descendants.
 */
package app.callback

import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.MetricName
import com.shopify.pos.instrumentation.metrics.kmm.Meter

public class DomainSpanProcessor : ResultCallback {
    override fun onResult(span: Span) {
        // flattened includes the root itself, so a root span flagged as a domain span is counted
        // too.
        span.flattened.filterByAttributes(
            "is_domain_span" to AttributeValue.BooleanValue(true)
        ).forEach { domainSpan ->
            Meter.counter(MetricName.NATIVE_SYNC_DOMAIN_COMPLETED).increment(
                listOf(
                    BaseManualAttribute.Name(
                        value = domainSpan.name
                    ), when (domainSpan.hasError) {
                        true -> BaseManualAttribute.Status(
                            value = "error"
                        )

                        false -> BaseManualAttribute.Status(
                            value = "success"
                        )
                    }
                )
            )
        }
    }
}
