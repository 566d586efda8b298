/*
 * Private event-name strings for the instrumentation module: recording a metric and starting,
 * writing and clearing logs, plus one session-started name under a separate prefix.
 */
package com.shopify.pos.instrumentation;

import org.jetbrains.annotations.NotNull;

  public final class InstrumentationModuleKt {
    @NotNull
    private static final String INSTRUMENTATION_METRIC = "InstrumentationModule.metrics.record";
    @NotNull
    private static final String INSTRUMENTATION_LOG_STARTED = "InstrumentationModule.logs.started";
    @NotNull
    private static final String INSTRUMENTATION_LOG = "InstrumentationModule.logs.log";
    @NotNull
    private static final String INSTRUMENTATION_LOG_CLEAR = "InstrumentationModule.logs.clear";
    @NotNull
    private static final String BUGSNAG_SESSION = "Bugsnag.session.started";
}
