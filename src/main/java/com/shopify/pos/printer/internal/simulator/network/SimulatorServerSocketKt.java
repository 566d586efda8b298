/*
 * Holds the public simulator server port, 1337, and a private module tag string.
 */
package com.shopify.pos.printer.internal.simulator.network;

import org.jetbrains.annotations.NotNull;

public final class SimulatorServerSocketKt {
  public static final int SERVER_PORT = 1337;
  @NotNull
  private static final String MODULE_TAG = "SimulatorServerSocket";
}
