/*
 * Lists the three outcomes of a connection attempt, keeping an already-open connection apart from
 * a new success.
 */
package com.shopify.pos.printer.internal.star;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ConnectionResult {
  Failure,
  Success,
  AlreadyConnected;

  /**
   * Built once from values(), so getEntries returns the same list on every call.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<ConnectionResult> getEntries() {
    return $ENTRIES;
  }
}
