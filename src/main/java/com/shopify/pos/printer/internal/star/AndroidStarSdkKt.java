/*
 * Holds a single private constant: a module tag string.
 */
package com.shopify.pos.printer.internal.star;

import org.jetbrains.annotations.NotNull;

public final class AndroidStarSdkKt {
  @NotNull
  private static final String MODULE_TAG = "AndroidStarSdk";
}
