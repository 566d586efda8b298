/*
 * Offers counter, gauge, histogram and timer builders under the kmm package by passing each name
 * unchanged to the PlatformMeter singleton. It adds no state or checks of its own, so each builder
 * behaves exactly as PlatformMeter's own method returns it.
 */
package com.shopify.pos.instrumentation.metrics.kmm

import bridge.shopify.pos.instrumentation.MetricName

import com.shopify.pos.instrumentation.metrics.MetricsCounterBuilder
import com.shopify.pos.instrumentation.metrics.MetricsGaugeBuilder
import com.shopify.pos.instrumentation.metrics.MetricsHistogramBuilder
import com.shopify.pos.instrumentation.metrics.MetricsTimerBuilder
import com.shopify.pos.instrumentation.metrics.PlatformMeter

object Meter {
    fun counter(name: MetricName): MetricsCounterBuilder {
        return PlatformMeter.counter(name)
    }

    fun gauge(name: MetricName): MetricsGaugeBuilder {
        return PlatformMeter.gauge(name)
    }

    fun histogram(name: MetricName): MetricsHistogramBuilder {
        return PlatformMeter.histogram(name)
    }

    fun timer(name: MetricName): MetricsTimerBuilder {
        return PlatformMeter.timer(name)
    }
}
