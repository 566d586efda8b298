/*
 * Contract for answering decoded RPC requests and for attaching or removing a callback handler for
 * a service name. A caller id may be null, and each method may throw AidlRequestException.
 */
package com.stripe.core.aidlrpcserver;

import com.stripe.proto.net.rpc.base.RpcRequest;
import com.stripe.proto.net.rpc.base.RpcResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AidlRpcRequestHandler {
  @NotNull
  RpcResponse handleRequest(@Nullable String callerId, @NotNull RpcRequest request)
      throws AidlRequestException;

  void setCallbackHandler(
      @Nullable String callerId,
      @NotNull String serviceName,
      @NotNull AidlRpcCallbackHandler callbackHandler
  ) throws AidlRequestException;

  void clearCallbackHandler(@Nullable String callerId, @NotNull String serviceName)
      throws AidlRequestException;
}
