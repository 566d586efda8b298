/*
 * Resolves a service name to the message handler for that service.
 */
package com.stripe.core.aidlrpcserver;

import org.jetbrains.annotations.NotNull;

public interface ServiceHandlerMapper {
  @NotNull
  AidlRpcMessageHandler messageHandlerFromServiceName(@NotNull String serviceName);
}
