/*
 * Hands one recording block, fixed at construction, to each counter, gauge or histogram builder it
 * creates, so their recorded metrics reach the meter carrying that block.
 */
package com.shopify.pos.instrumentation.metrics

import bridge.shopify.pos.instrumentation.BridgeMetricsRecordingBlock
import bridge.shopify.pos.instrumentation.MetricName

class MetricsRecordingBlockBuilder(
    private val meter: IPlatformMeter,
    private val recordingBlockProps: BridgeMetricsRecordingBlock
) {
    fun counter(name: MetricName): MetricsCounterBuilder {
        // Every builder made here gets the same recordingBlockProps instance, so all share one
        // block name and action.
        return MetricsCounterBuilder(meter, name, recordingBlockProps)
    }

    fun gauge(name: MetricName): MetricsGaugeBuilder {
        return MetricsGaugeBuilder(meter, name, recordingBlockProps)
    }

    fun histogram(name: MetricName): MetricsHistogramBuilder {
        return MetricsHistogramBuilder(meter, name, recordingBlockProps)
    }
}
