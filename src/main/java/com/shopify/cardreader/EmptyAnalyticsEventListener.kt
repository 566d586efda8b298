/*
 * Analytics listener whose onEvent discards every event and returns Unit.
 */
package com.shopify.cardreader

internal object EmptyAnalyticsEventListener : AnalyticsEventListener {
    override fun onEvent(event: AnalyticsEvent) = Unit
}
