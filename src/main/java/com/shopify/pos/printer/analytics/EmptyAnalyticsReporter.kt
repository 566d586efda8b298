package com.shopify.pos.printer.analytics

internal object EmptyAnalyticsReporter: AnalyticsReporter {
    override fun sendEvent(event: AnalyticsEvent) {
        // no-op: events are discarded
    }
}
