/*
 * Lists model-name prefixes of supported USB Star printers, read through getPrefix and iterated
 * through getEntries.
 */
package com.shopify.pos.printer.internal.star;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SupportedStarUsbPrinterPrefix {
  STAR_TSP100_IOS("TSP143IIIU"),
  /**
   * "Star TSP143IIIU" contains STAR_TSP100_IOS's "TSP143IIIU" but does not start with it.
   */
  STAR_TSP100_ANDROID("Star TSP143IIIU"),
  /**
   * "mC-Print3" is also the start of the Bluetooth prefix "mC-Print3-".
   */
  STAR_MCPRINT3_ANDROID("mC-Print3"),
  STAR_MCPRINT3_IOS("MCP31LB"),
  STAR_MPOPCI_ANDROID("mPOP");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  @NotNull
  private final String prefix;

  SupportedStarUsbPrinterPrefix(String prefix) {
    this.prefix = prefix;
  }

  @NotNull
  public static EnumEntries<SupportedStarUsbPrinterPrefix> getEntries() {
    return $ENTRIES;
  }

  public final @NotNull String getPrefix() {
    return prefix;
  }
}
