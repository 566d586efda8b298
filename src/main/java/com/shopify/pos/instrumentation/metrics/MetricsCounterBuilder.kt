package com.shopify.pos.instrumentation.metrics

import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.BridgeMetricsRecordingBlock
import bridge.shopify.pos.instrumentation.MetricName
import bridge.shopify.pos.instrumentation.MetricType
import bridge.shopify.pos.instrumentation.MetricsHandlerOptions

/**
 * Builder for one counter name. Options are mutable state shared by every later add or increment
 * on this instance.
 */
class MetricsCounterBuilder(
    private val meter: IPlatformMeter,
    private val name: MetricName,
    private var recordingBlock: BridgeMetricsRecordingBlock? = null
) {
    /**
     * Stays null until options is called; later calls replace it rather than merge.
     */
    private var handlerOptions: MetricsHandlerOptions? = null

    /**
     * Add an [increment] to this counter with optional [attributes] before publishing it to the registered metric handlers.
     *
     * @param increment: Amount to increase the count by.
     * @param attributes: Additional attributes to associate with this metric.
     *
     * @see [MetricsHandlerOptions]
     */
    fun add(increment: Double, attributes: List<BaseManualAttribute>? = emptyList()) {
        // The increment is passed as given; nothing rejects zero or negative values.
        meter.record(
            name = name,
            type = MetricType.COUNTER,
            attributes = attributes,
            value = increment,
            options = handlerOptions,
            block = recordingBlock,
        )
    }

    /**
     * Increment the counter by one with optional [attributes] and publishing it to the registered metric handlers.
     *
     * @param attributes: Additional attributes to associate with this metric.
     *
     * @see [MetricsHandlerOptions]
     */
    fun increment(attributes: List<BaseManualAttribute>? = emptyList()) {
        // Routes through add so both paths record with the same options and block.
        add(increment = 1.0, attributes = attributes)
    }

    /**
     * Custom options for handler for more granular control.
     * Example: [MetricsHandlerOptions].
     */
    fun options(handlerOptions: MetricsHandlerOptions): MetricsCounterBuilder {
        // Mutates this builder and returns it for chaining; records already made keep the options
        // they were sent with.
        this.handlerOptions = handlerOptions
        return this
    }
}
