/*
 * Process-wide holder for the native app start time. onAppStarted writes the current wall-clock
 * milliseconds into a static field, and the getter returns null until that call has run.
 */
package com.shopify.reactnativeperformance;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReactNativePerformance {
   @NotNull
   public static final ReactNativePerformance INSTANCE = new ReactNativePerformance();
   @Nullable
   private static Long nativeStartupTimestamp;

   private ReactNativePerformance() {
   }

   @Nullable
   public final Long getNativeStartupTimestamp$shopify_react_native_performance_release() {
      return nativeStartupTimestamp;
   }

   @JvmStatic
   public static final void onAppStarted() {
      // Each call overwrites the earlier value, so only the latest call is kept.
      nativeStartupTimestamp = System.currentTimeMillis();
   }
}
