/*
 * Forwards each posted analytics event to the listener held by CardReaderManager.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.CardReaderManager

internal object Analytics {
    fun <T : AnalyticsEvent> postEvent(event: T) {
        CardReaderManager.analyticsListener.onEvent(event)
    }
}
