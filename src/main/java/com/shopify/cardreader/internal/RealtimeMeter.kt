/*
 * Wraps PlatformMeter counters and timers with payment tags. Each public method builds its tag
 * list through additionalEventTags and hands it to the metric looked up by name. Timers are
 * started untagged and receive tags only when stopped, so observeStartTimer should come before
 * observeStopTimer for the same name.
 */
package com.shopify.cardreader.internal

import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.MetricName
import com.shopify.cardreader.CardReaderType
import com.shopify.pos.instrumentation.metrics.PlatformMeter

internal object RealtimeMeter {
    /**
     * Adds one attribute per non-null argument in a fixed order; null arguments are left out
     * rather than tagged as empty, so all nulls yield an empty list.
     */
    private fun additionalEventTags(
        event: String?,
        error: String?,
        cardReaderType: CardReaderType?,
        currency: String?,
        offlineAllowed: Boolean?,
        type: String?,
    ): List<BaseManualAttribute> {
        val tags = mutableListOf<BaseManualAttribute>()
        event?.let { tags.add(BaseManualAttribute.Event(it)) }
        error?.let { tags.add(BaseManualAttribute.Error(it)) }
        cardReaderType?.let { tags.add(BaseManualAttribute.CardReader(it.decoratedName)) }
        currency?.let { tags.add(BaseManualAttribute.Currency(it)) }
        offlineAllowed?.let { tags.add(BaseManualAttribute.OfflineAllowed(it)) }
        type?.let { tags.add(BaseManualAttribute.Type(it)) }
        return tags
    }

    /**
     * cardReaderType is non-null with no default, so every counter carries a reader tag;
     * offlineAllowed must be passed explicitly but may be null, which omits that tag.
     */
    fun incrementCounterWithTags(
        name: MetricName,
        event: String? = null,
        error: String? = null,
        cardReaderType: CardReaderType,
        currency: String? = null,
        offlineAllowed : Boolean?,
        type: String? = null,
    ) {
        PlatformMeter.counter(name).increment(
            additionalEventTags(
                event = event,
                error = error,
                cardReaderType = cardReaderType,
                currency = currency,
                offlineAllowed = offlineAllowed,
                type = type,
            ),
        )
    }

    fun observeStartTimer(
        name: MetricName,
    ) {
        PlatformMeter.timer(name).start()
    }

    /**
     * Unlike the counter, every tag here is optional, so a stop call with only a name records the
     * timing with no tags.
     */
    fun observeStopTimer(
        name: MetricName,
        event: String? = null,
        error: String? = null,
        cardReaderType: CardReaderType? = null,
        currency: String? = null,
        offlineAllowed : Boolean? = null,
        type: String? = null,
    ) {
        PlatformMeter.timer(name).stop(
            additionalEventTags(
                event = event,
                error = error,
                cardReaderType = cardReaderType,
                currency = currency,
                offlineAllowed = offlineAllowed,
                type = type,
            ),
        )
    }
}
