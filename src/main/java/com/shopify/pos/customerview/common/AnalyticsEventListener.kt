/*
 * Single-method callback; implement onEvent to be handed each analytics event.
 */
package com.shopify.pos.customerview.common

/**
 * Receives the analytics events the customer view library raises.
 */
interface AnalyticsEventListener {
    fun onEvent(event: AnalyticsEvent)
}
