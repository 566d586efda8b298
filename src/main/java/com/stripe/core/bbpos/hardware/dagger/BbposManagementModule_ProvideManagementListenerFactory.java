/*
 * Builds the DeviceListenerWrapper for reader management. Nothing is resolved until get() runs; it
 * then resolves seven dependencies from their providers. It passes them, together with the still
 * unresolved debug-log flag provider, to BbposManagementModule.INSTANCE.provideManagementListener.
 * The class keeps no instance itself, so each get() asks the module for a new result, and any
 * single-instance behavior comes from how the surrounding component wraps this factory.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.bbpos.hardware.api.DeviceListenerWrapper;
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.management.SignedDataListener;
import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.jvmcore.hardware.emv.ConfigurationListener;
import com.stripe.jvmcore.logging.HealthLoggerBuilder;
import com.stripe.jvmcore.logging.StructuredEventLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton entry is recorded scope information only and nothing in this class enforces it.
 * The qualifier entry marks the Boolean input as bound under DebugLogsShouldBeSentToSplunk rather
 * than as a plain Boolean.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.stripe.core.featureflag.dagger.DebugLogsShouldBeSentToSplunk")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BbposManagementModule_ProvideManagementListenerFactory implements Factory<DeviceListenerWrapper> {
  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<ConfigurationListener> configurationListenerProvider;

  private final Provider<SignedDataListener> signedDataListenerProvider;

  private final Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider;

  private final Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider;

  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private final Provider<StructuredEventLogger> structuredEventLoggerProvider;

  // Unlike the other seven, this provider is handed to the module as is, so the flag value is read
  // only when, and as often as, the module calls get() on it.
  private final Provider<Boolean> debugLogsShouldBeSentToSplunkProvider;

  // All eight providers have distinct generic types, so passing them to this constructor or to
  // create in the wrong order fails to compile rather than silently wiring a listener to the wrong
  // dependency.
  public BbposManagementModule_ProvideManagementListenerFactory(
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<SignedDataListener> signedDataListenerProvider,
      Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
      Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<StructuredEventLogger> structuredEventLoggerProvider,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.signedDataListenerProvider = signedDataListenerProvider;
    this.bbposReaderInfoFactoryProvider = bbposReaderInfoFactoryProvider;
    this.discoveryFilterProvider = discoveryFilterProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
    this.structuredEventLoggerProvider = structuredEventLoggerProvider;
    this.debugLogsShouldBeSentToSplunkProvider = debugLogsShouldBeSentToSplunkProvider;
  }

  @Override
  public DeviceListenerWrapper get() {
    // Providers are resolved left to right in argument order, so one that throws stops
    // construction before the module is reached and leaves the later providers untouched.
    return provideManagementListener(readerStatusListenerProvider.get(), configurationListenerProvider.get(), signedDataListenerProvider.get(), bbposReaderInfoFactoryProvider.get(), discoveryFilterProvider.get(), healthLoggerBuilderProvider.get(), structuredEventLoggerProvider.get(), debugLogsShouldBeSentToSplunkProvider);
  }

  public static BbposManagementModule_ProvideManagementListenerFactory create(
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<SignedDataListener> signedDataListenerProvider,
      Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
      Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<StructuredEventLogger> structuredEventLoggerProvider,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    return new BbposManagementModule_ProvideManagementListenerFactory(readerStatusListenerProvider, configurationListenerProvider, signedDataListenerProvider, bbposReaderInfoFactoryProvider, discoveryFilterProvider, healthLoggerBuilderProvider, structuredEventLoggerProvider, debugLogsShouldBeSentToSplunkProvider);
  }

  // This static entry takes already resolved instances, so a caller can build the listener without
  // going through providers. It is the only place in this class that invokes the module.
  public static DeviceListenerWrapper provideManagementListener(
      ReaderStatusListener readerStatusListener, ConfigurationListener configurationListener,
      SignedDataListener signedDataListener, BbposReaderInfoFactory bbposReaderInfoFactory,
      BbposBluetoothDiscoveryFilter discoveryFilter, HealthLoggerBuilder healthLoggerBuilder,
      StructuredEventLogger structuredEventLogger,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out a null listener.
    return Preconditions.checkNotNullFromProvides(BbposManagementModule.INSTANCE.provideManagementListener(readerStatusListener, configurationListener, signedDataListener, bbposReaderInfoFactory, discoveryFilter, healthLoggerBuilder, structuredEventLogger, debugLogsShouldBeSentToSplunkProvider));
  }
}
