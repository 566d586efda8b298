/*
 * Maps a service name to the handler that turns callback requests into bytes and reply bytes back
 * into an RpcResponse. The lookup may return null, so callers must handle a service name that has
 * no handler.
 */
package com.stripe.core.aidlrpcserver;

import com.stripe.proto.net.rpc.base.RpcRequest;
import com.stripe.proto.net.rpc.base.RpcResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SerializationHandlerMapper {
  @Nullable
  SerializationHandlerMapper.SerializationHandler serializationHandlerFromServiceName(@NotNull
                                                                                      String serviceName);

  public interface SerializationHandler {
    @NotNull
    byte[] serializeCallbackRequest(
        @NotNull
        RpcRequest callback);
    @NotNull
    RpcResponse deserializeCallbackResponse(
        @NotNull
        byte[] callbackResponse);
  }
}
