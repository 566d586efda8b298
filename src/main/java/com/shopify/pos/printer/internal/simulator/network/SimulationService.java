/*
 * Registers a simulated network service by host name, service name, service type and port, and
 * unregisterService withdraws it without arguments.
 */
package com.shopify.pos.printer.internal.simulator.network;

import org.jetbrains.annotations.NotNull;

public interface SimulationService {

  void registerService(
    @NotNull String hostName,
    @NotNull String serviceName,
    @NotNull String serviceType,
    int port
  );

  void unregisterService();
}
