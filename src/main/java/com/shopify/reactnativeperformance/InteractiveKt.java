/*
 * Private string constants "TRUE" and "FALSE", used as textual flags for interactive state.
 */
package com.shopify.reactnativeperformance;

import org.jetbrains.annotations.NotNull;

public final class InteractiveKt {
   @NotNull
   private static final String TRUE_STRING = "TRUE";
   @NotNull
   private static final String FALSE_STRING = "FALSE";
}
