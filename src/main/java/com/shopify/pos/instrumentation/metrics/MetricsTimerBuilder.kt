package com.shopify.pos.instrumentation.metrics

import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.BridgeMetricsRecordingBlock
import bridge.shopify.pos.instrumentation.MetricName
import bridge.shopify.pos.instrumentation.MetricType
import bridge.shopify.pos.instrumentation.MetricsHandlerOptions
import kotlinx.datetime.Clock

/**
 * Builder for one timer name. The duration is not computed here: start and stop each send a wall
 * clock timestamp.
 */
class MetricsTimerBuilder(
    private val meter: IPlatformMeter,
    private val name: MetricName,
    private var recordingBlock: BridgeMetricsRecordingBlock? = null
) {
    /**
     * Null until options is called; start and stop read it at call time, so set it before start.
     */
    private var handlerOptions: MetricsHandlerOptions? = null

    /**
     * Custom options for handler for more granular control.
     * Example: [MetricsHandlerOptions].
     */
    fun options(handlerOptions: MetricsHandlerOptions): MetricsTimerBuilder {
        // Mutates and returns this builder for chaining.
        this.handlerOptions = handlerOptions
        return this
    }

    /**
     * Start the timer and publishing it to the registered metric handlers.
     *
     * @see [MetricsHandlerOptions]
     */
    fun start() {
        // Sends epoch milliseconds as a Double, for example 1.7e12 for a time in late 2023; Double
        // holds these exactly. Start carries no attributes.
        meter.record(
            name = name,
            type = MetricType.TIMER_STARTED,
            attributes = null,
            value = Clock.System.now().toEpochMilliseconds().toDouble(),
            options = handlerOptions,
            block = recordingBlock,
        )
    }

    /**
     * Stop the timer with optional [attributes] and publishing it to the registered metric handlers.
     *
     * @param attributes: Additional attributes to associate with this metric.
     *
     * @see [MetricsHandlerOptions]
     */
    fun stop(attributes: List<BaseManualAttribute>? = emptyList()) {
        // Sends the stop timestamp, not the elapsed time; a wall clock change between start and
        // stop can give a negative or inflated difference.
        meter.record(
            name = name,
            type = MetricType.TIMER_STOPPED,
            attributes = attributes,
            value = Clock.System.now().toEpochMilliseconds().toDouble(),
            options = handlerOptions,
            block = recordingBlock,
        )
    }
}
