/*
 * Stores a handler list and a React-bound callback, then hands both to InternalMeter for native
 * recordings and for raw payloads. start sets the shared fields; until it runs, record passes null
 * for both. The lambda that start returns reads the fields when it is called, not when it is
 * created, so a later start call also redirects lambdas handed out earlier.
 */
package com.shopify.pos.instrumentation.metrics

import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.BridgeMetricsRecordingBlock
import bridge.shopify.pos.instrumentation.MetricName
import bridge.shopify.pos.instrumentation.MetricType
import bridge.shopify.pos.instrumentation.MetricsHandlerOptions

object PlatformMeter : IPlatformMeter {
    private var registryReference: List<IMetricsHandler>? = null
    private var callbackReference: ((payload: String) -> Unit)? = null

    fun start(
        registry: List<IMetricsHandler>,
        nativeToReactCallback: ((payload: String) -> Unit),
    ): ((payload: String) -> Unit) {
        this.callbackReference = nativeToReactCallback
        this.registryReference = registry

        // Raw payload strings handed to this lambda go to InternalMeter.handleRawMetric rather
        // than handleNativeMetric.
        return { payload: String ->
            InternalMeter.handleRawMetric(registryReference, callbackReference, payload)
        }
    }

    override fun record(
        name: MetricName,
        type: MetricType,
        attributes: List<BaseManualAttribute>?,
        value: Double?,
        options: MetricsHandlerOptions?,
        lambda: BridgeMetricsRecordingBlock?
    ) {
        // Metrics recorded natively are passed with isReactNativeMetric = true, alongside the callback that
        // forwards payloads to React.
        InternalMeter.handleNativeMetric(
            registryReference,
            callbackReference,
            name,
            type,
            attributes,
            value,
            handlerOptions = options,
            lambda,
            isReactNativeMetric = true
        )
    }
}
