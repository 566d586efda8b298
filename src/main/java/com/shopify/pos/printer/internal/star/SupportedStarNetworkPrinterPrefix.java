/*
 * Lists the two model-name prefixes of supported network Star printers, read through getPrefix.
 * getEntries returns them in declaration order.
 */
package com.shopify.pos.printer.internal.star;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SupportedStarNetworkPrinterPrefix {
  STAR_TSP100IV("TSP143IV"),
  /**
   * "MCP31" is also the start of the USB prefix "MCP31LB".
   */
  STAR_MCPRINT3("MCP31");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  @NotNull
  private final String prefix;

  SupportedStarNetworkPrinterPrefix(String prefix) {
    this.prefix = prefix;
  }

  @NotNull
  public static EnumEntries<SupportedStarNetworkPrinterPrefix> getEntries() {
    return $ENTRIES;
  }

  public final @NotNull String getPrefix() {
    return prefix;
  }
}
