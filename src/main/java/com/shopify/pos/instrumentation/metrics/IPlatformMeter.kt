package com.shopify.pos.instrumentation.metrics

import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.BridgeMetricsRecordingBlock
import bridge.shopify.pos.instrumentation.BridgeMetricsRecordingBlockAction
import bridge.shopify.pos.instrumentation.MetricName
import bridge.shopify.pos.instrumentation.MetricType
import bridge.shopify.pos.instrumentation.MetricsHandlerOptions

/**
 * Interface for any platform metrics client.
 */
interface IPlatformMeter {
    /**
     * Internal function to record a metric.
     */
    fun record(
        name: MetricName,
        type: MetricType,
        attributes: List<BaseManualAttribute>?,
        value: Double?,
        options: MetricsHandlerOptions?,
        block: BridgeMetricsRecordingBlock?,
    )

    /**
     * Record a count up (default value = +1) metric. Count of requests, items sold, etc...
     */
    fun counter(name: MetricName): MetricsCounterBuilder {
        // Each call returns a new builder, so options set on one counter builder never carry over
        // to another built from the same name.
        return MetricsCounterBuilder(this, name)
    }

    /**
     * Record a gauge metric.
     */
    fun gauge(name: MetricName): MetricsGaugeBuilder {
        // A new builder per call; options are held by that builder only.
        return MetricsGaugeBuilder(this, name)
    }

    /**
     * Record a histogram metric.
     */
    fun histogram(name: MetricName): MetricsHistogramBuilder {
        // A new builder per call; options are held by that builder only.
        return MetricsHistogramBuilder(this, name)
    }

    /**
     * Record a timer metric.
     */
    fun timer(name: MetricName): MetricsTimerBuilder {
        // Start and stop must be called on builders with the same name for handlers to pair them;
        // each call here returns a fresh builder with no options set.
        return MetricsTimerBuilder(this, name)
    }

    /**
     * Attaches the recording block named [name] to the metrics built from the returned builder, using the
     * get action.
     *
     * @param name The name to give the recording block.
     * @return Builder to attach a recording to a metric.
     *
     * @see MetricsRecordingBlockBuilder
     */
    fun recordingBlock(
        name: String
    ): MetricsRecordingBlockBuilder {
        // The block is built once and shared by every metric builder created from the returned
        // builder, so all of them carry the same name and action.
        return MetricsRecordingBlockBuilder(
            this,
            BridgeMetricsRecordingBlock(
                name,
                BridgeMetricsRecordingBlockAction.GET
            )
        )
    }

    /**
     * Like [recordingBlock], but uses the try-get action for the recording block named [name].
     *
     * @param name The name to give the recording block.
     * @return Builder to attach a recording to a metric.
     *
     * @see MetricsRecordingBlockBuilder
     */
    fun tryRecordingBlock(
        name: String,
    ): MetricsRecordingBlockBuilder {
        // Same shape as recordingBlock; only the action differs, and how TRYGET differs from GET
        // is left to the handlers.
        return MetricsRecordingBlockBuilder(
            this,
            BridgeMetricsRecordingBlock(
                name,
                BridgeMetricsRecordingBlockAction.TRYGET
            )
        )
    }

    /**
     * Like [recordingBlock], but uses the start action for the recording block named [name].
     */
    fun startRecordingBlock(
        name: String
    ): MetricsRecordingBlockBuilder {
        // Only the START action is attached here; nothing is recorded until a metric builder from
        // the result records a value.
        return MetricsRecordingBlockBuilder(
            this,
            BridgeMetricsRecordingBlock(
                name,
                BridgeMetricsRecordingBlockAction.START
            )
        )
    }

    /**
     * Like [recordingBlock], but uses the stop action for the recording block named [name].
     *
     * @see IMetricsHandler
     * @see InternalMeter
     *
     * @param name The name of the recording block to stop.
     */
    fun stopRecordingBlock(
        name: String
    ): MetricsRecordingBlockBuilder {
        // The block is matched by name alone, so the name must equal the one given to
        // startRecordingBlock.
        return MetricsRecordingBlockBuilder(
            this,
            BridgeMetricsRecordingBlock(
                name,
                BridgeMetricsRecordingBlockAction.STOP
            )
        )
    }
}
