/*
 * Defines a single callback, send, which takes a non-null analytics event.
 */
package com.shopify.pos.checkout;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsReporter {
    void send(@NotNull AnalyticsEvent analyticsEvent);
}
