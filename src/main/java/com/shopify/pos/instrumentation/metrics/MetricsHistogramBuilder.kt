package com.shopify.pos.instrumentation.metrics

import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.BridgeMetricsRecordingBlock
import bridge.shopify.pos.instrumentation.MetricName
import bridge.shopify.pos.instrumentation.MetricType
import bridge.shopify.pos.instrumentation.MetricsHandlerOptions

/**
 * Builder for one histogram name; options set here apply to every later observe on this instance.
 */
class MetricsHistogramBuilder(
    private val meter: IPlatformMeter,
    private val name: MetricName,
    private var recordingBlock: BridgeMetricsRecordingBlock? = null
) {
    /**
     * Null until options is called; each call replaces the previous value.
     */
    private var handlerOptions: MetricsHandlerOptions? = null

    /**
     * Observe a [value] for this histogram with optional [attributes] before publishing it to the registered metric handlers.
     *
     * @param value: The value associate with the histogram.
     * @param attributes: Additional attributes to associate with this metric.
     *
     * @see [MetricsHandlerOptions]
     */
    fun observe(value: Double, attributes: List<BaseManualAttribute>? = emptyList()) {
        // The value is forwarded unchanged, with no range check.
        meter.record(
            name = name,
            type = MetricType.HISTOGRAM,
            attributes = attributes,
            value = value,
            options = handlerOptions,
            block = recordingBlock,
        )
    }

    /**
     * Custom options for handler for more granular control.
     * Example: [MetricsHandlerOptions].
     */
    fun options(handlerOptions: MetricsHandlerOptions): MetricsHistogramBuilder {
        // Mutates and returns this builder for chaining.
        this.handlerOptions = handlerOptions
        return this
    }
}
