/*
 * Pairs encode and decode, each mapping one non-null message string to another.
 */
package com.shopify.pos.printer.internal.simulator.decoding;

import org.jetbrains.annotations.NotNull;

public interface MessageDecoder {

  @NotNull
  String encode(@NotNull String message);

  @NotNull
  String decode(@NotNull String message);
}
