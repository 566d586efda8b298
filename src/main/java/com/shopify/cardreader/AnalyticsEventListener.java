/*
 * Single-method callback contract that receives each non-null AnalyticsEvent passed to it.
 */
package com.shopify.cardreader;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsEventListener {
    void onEvent(@NotNull AnalyticsEvent event);
}
