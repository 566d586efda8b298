/*
 * Supplies an AidlRpcCallbackHandlerFactory whenever one is requested. get() pulls a
 * SerializationHandlerMapper from the stored provider and passes it to the static provide method.
 * That method calls the Base module object and rejects a null result. The static method can also
 * be called directly when a mapper is already at hand, which skips the provider.
 */
package com.stripe.core.aidlrpcserver.dagger;

import com.stripe.core.aidlrpcserver.AidlRpcCallbackHandlerFactory;
import com.stripe.core.aidlrpcserver.SerializationHandlerMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AidlRpcServerModule_Base_ProvideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_releaseFactory implements Factory<AidlRpcCallbackHandlerFactory> {
  // Queried once per get() call, so whether results share one mapper depends on how this provider
  // was built.
  private final Provider<SerializationHandlerMapper> serializationHandlerMapperProvider;

  @Override
  public AidlRpcCallbackHandlerFactory get() {
    return provideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_release(serializationHandlerMapperProvider.get());
  }

  public AidlRpcServerModule_Base_ProvideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_releaseFactory(
      Provider<SerializationHandlerMapper> serializationHandlerMapperProvider) {
    this.serializationHandlerMapperProvider = serializationHandlerMapperProvider;
  }

  public static AidlRpcServerModule_Base_ProvideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_releaseFactory create(
      Provider<SerializationHandlerMapper> serializationHandlerMapperProvider) {
    return new AidlRpcServerModule_Base_ProvideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_releaseFactory(serializationHandlerMapperProvider);
  }

  public static AidlRpcCallbackHandlerFactory provideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_release(
      SerializationHandlerMapper serializationHandlerMapper) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(AidlRpcServerModule.Base.INSTANCE.provideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_release(serializationHandlerMapper));
  }
}
