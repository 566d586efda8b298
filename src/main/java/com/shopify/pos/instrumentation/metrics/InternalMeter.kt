package com.shopify.pos.instrumentation.metrics

import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.BridgeMetricsEvent
import bridge.shopify.pos.instrumentation.BridgeMetricsRecordingBlock
import bridge.shopify.pos.instrumentation.MetricName
import bridge.shopify.pos.instrumentation.MetricType
import bridge.shopify.pos.instrumentation.MetricsHandlerOptions
import com.shopify.pos.instrumentation.Serializers
import kotlinx.serialization.encodeToString

/**
 * Meter object to hold distributing handling logic.
 */
object InternalMeter {

    /**
     * Distributes a metric to the given handlers and, if requested, serializes it and passes it to the
     * send back callback.
     */
    fun handleNativeMetric(
        handlers: List<IMetricsHandler>?,
        sendJsonMetricBack: ((String) -> Unit)?,
        name: MetricName,
        type: MetricType,
        attributes: List<BaseManualAttribute>?,
        value: Double?,
        handlerOptions: MetricsHandlerOptions? = null,
        recordingBlock: BridgeMetricsRecordingBlock? = null,
        isReactNativeMetric: Boolean = false
    ) {
        // Handlers run in list order on the caller's thread; a null list skips distribution, and
        // an exception from one handler stops the rest and the send back below.
        handlers?.forEach { handler ->
            handler.handleMetric(
                name,
                type,
                attributes,
                value,
                handlerOptions,
                recordingBlock
            )
        }

        // Serialize the metric and send it back through the callback, if one is set
        if (isReactNativeMetric) {
            // Serialization happens only for React Native metrics, after every handler has run, so
            // a send back never precedes local handling.
            val serializedBody = Serializers.format.encodeToString<BridgeMetricsEvent>(
                BridgeMetricsEvent(
                    name, type, attributes, value, handlerOptions, recordingBlock
                )
            )

            // Send back
            sendJsonMetricBack?.invoke(serializedBody)
        }
    }

    /**
     * Decodes a metric from its JSON form and distributes it to the given handlers.
     */
    fun handleRawMetric(
        handlers: List<IMetricsHandler>?,
        sendJsonMetricBack: ((String) -> Unit)?,
        json: String
    ) {
        // Throws on malformed JSON or a body that does not match BridgeMetricsEvent, before any
        // handler sees it. isReactNativeMetric keeps its default of false, so a decoded metric is
        // never sent back.
        val metricObject = Serializers.format.decodeFromString(BridgeMetricsEvent.serializer(), json)

        // Send to distribution
        handleNativeMetric(
            handlers = handlers,
            sendJsonMetricBack = sendJsonMetricBack,
            name = metricObject.name,
            type = metricObject.type,
            attributes = metricObject.attributes,
            value = metricObject.value,
            handlerOptions = metricObject.handlerOptions,
            recordingBlock = metricObject.recordingBlock
        )
    }
}
