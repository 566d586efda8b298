/*
 * Dagger Factory that assembles a WifiConnectionRepository from a Context, the WifiManager, a
 * WifiConfigurationStore, an IO coroutine dispatcher and a ConnectivityLogger. create only stores
 * the five providers. get resolves them in that order and passes the instances to the static
 * method, which forwards them to ConnectivityModule.INSTANCE and rejects a null result. No
 * instance is kept between calls, so reuse under the singleton scope depends on the surrounding
 * component.
 */
package com.stripe.core.connectivity.dagger;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.stripe.core.connectivity.ConnectivityLogger;
import com.stripe.core.connectivity.WifiConfigurationStore;
import com.stripe.core.connectivity.WifiConnectionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The ForApplication and IO qualifiers pick which Context and which CoroutineDispatcher are
 * injected.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.stripe.jvmcore.dagger.ForApplication",
    "com.stripe.jvmcore.dagger.IO"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectivityModule_ProvidesWifiConnectionRepository$connectivity_releaseFactory implements Factory<WifiConnectionRepository> {
  // Providers are stored unresolved, and none of them is called until get, so constructing the
  // factory does nothing else.
  private final Provider<Context> contextProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<WifiConfigurationStore> wifiConfigurationStoreProvider;

  // Bound under the IO qualifier and passed on as the ioDispatcher argument of the module method.
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<ConnectivityLogger> connectivityLoggerProvider;

  public ConnectivityModule_ProvidesWifiConnectionRepository$connectivity_releaseFactory(
      Provider<Context> contextProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<WifiConfigurationStore> wifiConfigurationStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ConnectivityLogger> connectivityLoggerProvider) {
    this.contextProvider = contextProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.wifiConfigurationStoreProvider = wifiConfigurationStoreProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.connectivityLoggerProvider = connectivityLoggerProvider;
  }

  // Resolves all five providers on every call and asks the module for a repository each time;
  // returning the same instance is left to the scoping wrapper.
  @Override
  public WifiConnectionRepository get() {
    return providesWifiConnectionRepository$connectivity_release(contextProvider.get(), wifiManagerProvider.get(), wifiConfigurationStoreProvider.get(), coroutineDispatcherProvider.get(), connectivityLoggerProvider.get());
  }

  public static ConnectivityModule_ProvidesWifiConnectionRepository$connectivity_releaseFactory create(
      Provider<Context> contextProvider, Provider<WifiManager> wifiManagerProvider,
      Provider<WifiConfigurationStore> wifiConfigurationStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ConnectivityLogger> connectivityLoggerProvider) {
    return new ConnectivityModule_ProvidesWifiConnectionRepository$connectivity_releaseFactory(contextProvider, wifiManagerProvider, wifiConfigurationStoreProvider, coroutineDispatcherProvider, connectivityLoggerProvider);
  }

  // Can be called directly with concrete instances; a null from the module makes
  // checkNotNullFromProvides throw NullPointerException.
  public static WifiConnectionRepository providesWifiConnectionRepository$connectivity_release(
      Context context, WifiManager wifiManager, WifiConfigurationStore wifiConfigurationStore,
      CoroutineDispatcher ioDispatcher, ConnectivityLogger connectivityLogger) {
    return Preconditions.checkNotNullFromProvides(ConnectivityModule.INSTANCE.providesWifiConnectionRepository$connectivity_release(context, wifiManager, wifiConfigurationStore, ioDispatcher, connectivityLogger));
  }
}
