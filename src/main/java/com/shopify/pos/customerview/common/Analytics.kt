/*
 * Sends analytics events to the listener registered through CustomerView.initAsClient.
 */
package com.shopify.pos.customerview.common

internal object Analytics {
    internal fun logEvent(analyticsEvent: AnalyticsEvent) {
        CustomerView.analyticsEventListener.onEvent(analyticsEvent)
    }
}
