package com.stripe.core.aidlrpcserver;

import com.stripe.proto.net.rpc.base.RpcRequest;
import com.stripe.proto.net.rpc.base.RpcResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Handles a callback request and always returns a response; the result is never null.
 */
public interface AidlRpcCallbackHandler {
  /**
   * Handles a callback request and returns its response.
   */
  @NotNull
  RpcResponse handleCallback(@NotNull RpcRequest request);
}
