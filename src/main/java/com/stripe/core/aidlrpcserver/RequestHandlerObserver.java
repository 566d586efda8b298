/*
 * Creates a metric recorder for each RPC, one kind for incoming requests and one for outgoing
 * callbacks, both keyed by a service name that may be null.
 */
package com.stripe.core.aidlrpcserver;

import com.stripe.proto.net.rpc.base.RpcRequest;
import com.stripe.proto.net.rpc.base.RpcResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestHandlerObserver {
  @NotNull
  Metric onReceived(@Nullable String serviceName);

  @NotNull
  Metric onCallbackStart(@Nullable String serviceName);

  interface Metric {
    void onStart(@NotNull RpcRequest rpc);

    /**
     * Takes a Throwable that may be null alongside the response, so a single method reports both
     * outcomes.
     */
    void onComplete(
        @NotNull RpcRequest rpc, @NotNull RpcResponse response, @Nullable Throwable throwable);

    void onPreProcessingFailure(@NotNull String errorReason);
  }
}
