package com.stripe.core.aidlrpcserver;

import com.stripe.core.aidlrpc.AidlRpcListener;
import com.stripe.core.aidlrpc.AidlRpcUpdateListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Byte-level entry point. The result goes to the listener rather than being returned.
 */
public interface AidlRpcRawMessageHandler {
  /**
   * Makes an RPC request for the given [bytes], invoking the [listener] with the result of the call.
   *
   * @param callerId Identifier of the caller, may be null.
   * @param bytes An opaque byte array that must be serialized and deserialized in the calling
   *              application's RPC handler before being de/serialized in the registered request
   *              handler.
   * @param listener AIDLRPCListener to notify when the server request is completed or if an error
   *                 occurred.
   */
  void makeRequest(@Nullable String callerId, @NotNull byte[] bytes,
      @NotNull AidlRpcListener listener);

  /**
   * Sets a callback listener for update messages, where [serviceId] will match the serviceName
   * that the update response will be streamed from.
   *
   * @param callerId Identifier of the caller, may be null.
   * @param serviceId Associative identifier for the [updateListener] callback response.
   * @param updateListener The callback where the generated response bytes should be sent, for use in the
   *                       callback application onUpdate method.
   */
  void setUpdateListener(@Nullable String callerId, @NotNull String serviceId,
      @NotNull AidlRpcUpdateListener updateListener);

  /**
   * Clears an update callback listener, for the given [serviceId].
   *
   * @param callerId Identifier of the caller, may be null.
   * @param serviceId Identifier for the associated callback registration [setUpdateListener].
   */
  void clearUpdateListener(@Nullable String callerId, @NotNull String serviceId);
}
