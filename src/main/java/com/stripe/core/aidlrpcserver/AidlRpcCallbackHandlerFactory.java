/*
 * Creates a callback handler for a named service from a function that sends callback bytes and
 * returns the reply bytes.
 */
package com.stripe.core.aidlrpcserver;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface AidlRpcCallbackHandlerFactory {
  @NotNull
  AidlRpcCallbackHandler create(
      @NotNull
      String serviceName,
      @NotNull
      Function1<? super byte[], byte[]> sendCallbackMessage
  );
}
