/*
 * Creates the RequestHandlerObserver from a logger, an RpcRequestObserver and a String prefix.
 * get() queries each provider once per call and forwards the three values to the Base module
 * object. A null result throws NullPointerException instead of being returned. The qualifier
 * metadata lists ObserverPrefix as a qualifier on the keys this binding involves.
 */
package com.stripe.core.aidlrpcserver.dagger;

import com.stripe.core.aidlrpcserver.RequestHandlerObserver;
import com.stripe.core.rpc.server.observability.RpcRequestObserver;
import com.stripe.jvmcore.logging.terminal.log.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.stripe.core.aidlrpcserver.dagger.ObserverPrefix")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AidlRpcServerModule_Base_ProvideRequestHandlerObserver$aidlrpcserver_releaseFactory implements Factory<RequestHandlerObserver> {
  private final Provider<Log> loggerProvider;

  private final Provider<RpcRequestObserver> rpcRequestObserverProvider;

  // The prefix is passed through with no check of its own, so an empty or null value reaches the
  // module method as it is.
  private final Provider<String> prefixProvider;

  @Override
  public RequestHandlerObserver get() {
    return provideRequestHandlerObserver$aidlrpcserver_release(loggerProvider.get(), rpcRequestObserverProvider.get(), prefixProvider.get());
  }

  public AidlRpcServerModule_Base_ProvideRequestHandlerObserver$aidlrpcserver_releaseFactory(
      Provider<Log> loggerProvider, Provider<RpcRequestObserver> rpcRequestObserverProvider,
      Provider<String> prefixProvider) {
    this.loggerProvider = loggerProvider;
    this.rpcRequestObserverProvider = rpcRequestObserverProvider;
    this.prefixProvider = prefixProvider;
  }

  public static AidlRpcServerModule_Base_ProvideRequestHandlerObserver$aidlrpcserver_releaseFactory create(
      Provider<Log> loggerProvider, Provider<RpcRequestObserver> rpcRequestObserverProvider,
      Provider<String> prefixProvider) {
    return new AidlRpcServerModule_Base_ProvideRequestHandlerObserver$aidlrpcserver_releaseFactory(loggerProvider, rpcRequestObserverProvider, prefixProvider);
  }

  // Arguments keep the same order throughout, logger then request observer then prefix: in the
  // constructor, in get() and in the module call below.
  public static RequestHandlerObserver provideRequestHandlerObserver$aidlrpcserver_release(
      Log logger, RpcRequestObserver rpcRequestObserver, String prefix) {
    return Preconditions.checkNotNullFromProvides(AidlRpcServerModule.Base.INSTANCE.provideRequestHandlerObserver$aidlrpcserver_release(logger, rpcRequestObserver, prefix));
  }
}
