/*
 * Supplies the SerializationHandlerMapper from the Default module object, which needs no inputs.
 * The factory holds no state, so create() always returns the one shared instance kept in
 * InstanceHolder. Every get() asks the module for a mapper and throws NullPointerException if it
 * receives null.
 */
package com.stripe.core.aidlrpcserver.dagger;

import com.stripe.core.aidlrpcserver.SerializationHandlerMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AidlRpcServerModule_Default_ProvideSerializationHandlerMapperFactory implements Factory<SerializationHandlerMapper> {
  @Override
  public SerializationHandlerMapper get() {
    return provideSerializationHandlerMapper();
  }

  public static AidlRpcServerModule_Default_ProvideSerializationHandlerMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SerializationHandlerMapper provideSerializationHandlerMapper() {
    return Preconditions.checkNotNullFromProvides(AidlRpcServerModule.Default.INSTANCE.provideSerializationHandlerMapper());
  }

  // The JVM builds INSTANCE when create() first touches this class, and class initialization runs
  // only once, so no explicit locking is needed.
  private static final class InstanceHolder {
    static final AidlRpcServerModule_Default_ProvideSerializationHandlerMapperFactory INSTANCE = new AidlRpcServerModule_Default_ProvideSerializationHandlerMapperFactory();
  }
}
