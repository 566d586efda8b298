/*
 * Gives app code a single entry point for creating counter, gauge, histogram and timer builders by
 * metric name. Each method hands the name straight to the matching PlatformMeter method and
 * returns its builder unchanged.
 */
package com.shopify.pos.instrumentation

import bridge.shopify.pos.instrumentation.MetricName
import com.shopify.pos.instrumentation.metrics.MetricsCounterBuilder
import com.shopify.pos.instrumentation.metrics.MetricsGaugeBuilder
import com.shopify.pos.instrumentation.metrics.MetricsHistogramBuilder
import com.shopify.pos.instrumentation.metrics.MetricsTimerBuilder
import com.shopify.pos.instrumentation.metrics.PlatformMeter

object Meter {

    fun counter(name: MetricName): MetricsCounterBuilder = PlatformMeter.counter(name)

    fun gauge(name: MetricName): MetricsGaugeBuilder = PlatformMeter.gauge(name)

    fun histogram(name: MetricName): MetricsHistogramBuilder = PlatformMeter.histogram(name)

    fun timer(name: MetricName): MetricsTimerBuilder = PlatformMeter.timer(name)
}
