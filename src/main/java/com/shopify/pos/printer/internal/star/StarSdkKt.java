/*
 * Holds two public int constants: a status timeout of 10000 and a retry value of 5000.
 */
package com.shopify.pos.printer.internal.star;

public final class StarSdkKt {
  public static final int RETRIEVE_STATUS_TIMEOUT = 10000;

  public static final int RETRIEVE_STATUS_RETRY = 5000;
}
