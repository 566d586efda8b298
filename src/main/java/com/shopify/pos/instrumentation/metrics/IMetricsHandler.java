/*
 * Contract for a metrics sink that is identified by a settable MetricsHandlerKey and receives
 * metrics one call at a time.
 */
package com.shopify.pos.instrumentation.metrics;

import bridge.shopify.pos.instrumentation.BaseManualAttribute;
import bridge.shopify.pos.instrumentation.BridgeMetricsRecordingBlock;
import bridge.shopify.pos.instrumentation.MetricName;
import bridge.shopify.pos.instrumentation.MetricType;
import bridge.shopify.pos.instrumentation.MetricsHandlerKey;
import bridge.shopify.pos.instrumentation.MetricsHandlerOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMetricsHandler {
    @NotNull
    MetricsHandlerKey getName();

    /**
     * Only the metric name and type are guaranteed non-null. The attributes list, numeric value,
     * options and recording block may each be null, so an implementation has to cope with any of
     * them being absent.
     */
    void handleMetric(@NotNull MetricName metricName, @NotNull MetricType metricType, @Nullable List<? extends BaseManualAttribute> list, @Nullable Double d, @Nullable MetricsHandlerOptions metricsHandlerOptions, @Nullable BridgeMetricsRecordingBlock bridgeMetricsRecordingBlock);

    void setName(@NotNull MetricsHandlerKey metricsHandlerKey);
}
