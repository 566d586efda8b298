/*
 * Lists name prefixes of supported Bluetooth Star printers, read through getPrefix. Some models
 * appear twice, as separate _IOS and _ANDROID entries.
 */
package com.shopify.pos.printer.internal.star;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SupportedStarBluetoothPrinterPrefix {
  STAR_TSP100_IOS("TSP143IIIBI"),
  STAR_TSP100_ANDROID("TSP100-"),
  /**
   * Unlike the others, this prefix is a maker name rather than a model code.
   */
  STAR_TSP650("Star Micronics"),
  STAR_MPOP_ANDROID("STAR mPOP"),
  /**
   * "POP10" is also the start of STAR_MPOPCI_IOS's "POP10CI", so a name beginning "POP10CI" begins
   * with both values, and this entry comes first in order.
   */
  STAR_MPOP_IOS("POP10"),
  STAR_MCPRINT3_ANDROID("mC-Print3-"),
  STAR_MPOPCI_IOS("POP10CI");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  @NotNull
  private final String prefix;

  SupportedStarBluetoothPrinterPrefix(String prefix) {
    this.prefix = prefix;
  }

  @NotNull
  public static EnumEntries<SupportedStarBluetoothPrinterPrefix> getEntries() {
    return $ENTRIES;
  }

  public final @NotNull String getPrefix() {
    return prefix;
  }
}
