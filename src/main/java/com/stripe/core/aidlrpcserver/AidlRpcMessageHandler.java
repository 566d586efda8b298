package com.stripe.core.aidlrpcserver;

import com.stripe.proto.net.rpc.base.RpcResponse;

import org.jetbrains.annotations.NotNull;

/**
 * An API for handling raw byte data RPC messages over an AIDL service connection.
 */
public interface AidlRpcMessageHandler {

  /**
   * Handles a byte array message request.
   *
   * @param callerId Identifier of the caller.
   * @param context a {@link AidlRequestContext} containing the relevant context data to send with
   *                the request.
   * @param message An opaque byte array to send to the request handler to be processed.
   *
   * @return The {@link RpcResponse} produced by the request handler.
   */
  @NotNull
  RpcResponse handleMessage(@NotNull String callerId, @NotNull AidlRequestContext context,
      @NotNull byte[] message) throws AidlRequestException;

  /**
   * Sets an {@link Listener} to handle any callback requests sent over this RPC client.
   */
  void setUpdateListener(@NotNull AidlRpcMessageHandler.Listener handler);

  /**
   * Clears the currently set {@link Listener}
   */
  void clearUpdateListener();

  /**
   * Receives callback bytes tagged with the service id and must return a response; null is not
   * allowed.
   */
  interface Listener {
    @NotNull
    RpcResponse onUpdate(@NotNull String serviceId, @NotNull byte[] bytes);
  }
}
