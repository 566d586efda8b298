/*
 * Dagger Factory that builds a ConnectivityLogger from four injected dependencies by passing them
 * to ConnectivityModule.INSTANCE.provideConnectivityLogger. The container calls create once with
 * the providers and then calls get whenever a logger is requested. get resolves every provider at
 * that moment and hands the instances to the static method, which rejects a null result through
 * Preconditions.checkNotNullFromProvides. get itself caches nothing, so the singleton scope
 * recorded in the metadata has to be applied by whatever wraps this factory.
 */
package com.stripe.core.connectivity.dagger;

import com.stripe.core.connectivity.ConnectivityLogger;
import com.stripe.core.connectivity.ConnectivityRepository;
import com.stripe.core.connectivity.WifiConfigurationStore;
import com.stripe.jvmcore.logging.StructuredEventLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The metadata records singleton scope and the AppScope qualifier, which picks the CoroutineScope
 * that gets injected.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.stripe.jvmcore.dagger.AppScope")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectivityModule_ProvideConnectivityLoggerFactory implements Factory<ConnectivityLogger> {
  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<WifiConfigurationStore> wifiConnectConfigurationStoreProvider;

  private final Provider<StructuredEventLogger> structuredEventLoggerProvider;

  // Supplies the application-level coroutine scope; like the other providers, it is resolved only
  // when get runs and never at construction.
  private final Provider<CoroutineScope> appScopeProvider;

  public ConnectivityModule_ProvideConnectivityLoggerFactory(
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<WifiConfigurationStore> wifiConnectConfigurationStoreProvider,
      Provider<StructuredEventLogger> structuredEventLoggerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.wifiConnectConfigurationStoreProvider = wifiConnectConfigurationStoreProvider;
    this.structuredEventLoggerProvider = structuredEventLoggerProvider;
    this.appScopeProvider = appScopeProvider;
  }

  // Each call pulls values from all four providers in parameter order, so any provider side
  // effects happen on every call.
  @Override
  public ConnectivityLogger get() {
    return provideConnectivityLogger(connectivityRepositoryProvider.get(), wifiConnectConfigurationStoreProvider.get(), structuredEventLoggerProvider.get(), appScopeProvider.get());
  }

  public static ConnectivityModule_ProvideConnectivityLoggerFactory create(
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<WifiConfigurationStore> wifiConnectConfigurationStoreProvider,
      Provider<StructuredEventLogger> structuredEventLoggerProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new ConnectivityModule_ProvideConnectivityLoggerFactory(connectivityRepositoryProvider, wifiConnectConfigurationStoreProvider, structuredEventLoggerProvider, appScopeProvider);
  }

  // Static form that takes concrete instances; checkNotNullFromProvides throws
  // NullPointerException if the module returns null, because the binding is non-nullable.
  public static ConnectivityLogger provideConnectivityLogger(
      ConnectivityRepository connectivityRepository,
      WifiConfigurationStore wifiConnectConfigurationStore,
      StructuredEventLogger structuredEventLogger, CoroutineScope appScope) {
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.provideConnectivityLogger(connectivityRepository, wifiConnectConfigurationStore, structuredEventLogger, appScope));
  }
}
