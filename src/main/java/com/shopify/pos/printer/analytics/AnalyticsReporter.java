/*
 * Declares one sink that takes an AnalyticsEvent and returns nothing.
 */
package com.shopify.pos.printer.analytics;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsReporter {

    void sendEvent(@NotNull AnalyticsEvent event);
}
