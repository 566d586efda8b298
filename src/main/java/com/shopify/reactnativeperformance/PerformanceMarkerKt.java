/*
 * Holds the event name that is emitted when a render completes.
 */
package com.shopify.reactnativeperformance;

import org.jetbrains.annotations.NotNull;

public final class PerformanceMarkerKt {
   @NotNull
   private static final String RENDER_COMPLETION_EVENT_NAME = "@shopify/react-native-performance/onRenderComplete";
}
