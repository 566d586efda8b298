/*
 * Holds timing constants, a 10000 ms poll delay and a 10000 ms connection timeout, plus a private
 * module tag.
 */
package com.shopify.pos.printer.internal.star;

import org.jetbrains.annotations.NotNull;

public final class StarReactiveConnectionKt {
  private static final long PRINTER_POLL_DELAY_MILLIS = 10000L;
  @NotNull
  private static final String MODULE_TAG = "StarReactiveConnection";
  private static final int PRINTER_CONNECTION_TIMEOUT_MILLIS = 10000;
}
