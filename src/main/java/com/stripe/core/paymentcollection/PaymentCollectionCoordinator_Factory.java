/*
 * Builds PaymentCollectionCoordinator objects for dependency injection. The constructor or
 * create() stores ten providers. Each get() call resolves eight of them and hands their current
 * values, plus the two Boolean feature-flag providers themselves, to newInstance(), which calls
 * the coordinator constructor. newInstance() can also be called directly with ready-made
 * dependencies, bypassing the providers. The factory keeps no instance, so every get() builds a
 * fresh coordinator.
 */
package com.stripe.core.paymentcollection;

import com.stripe.core.hardware.paymentcollection.PaymentCollector;
import com.stripe.core.paymentcollection.metrics.EventLoggers;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.core.transaction.TransactionRepository;
import com.stripe.jvmcore.device.PlatformDeviceInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The recorded singleton scope and qualifier names are metadata for the injection framework;
 * nothing in this class reads them or caches the coordinator it builds.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
  "com.stripe.jvmcore.dagger.PaymentCollection",
  "com.stripe.jvmcore.dagger.SupportedLanguageList",
  "com.stripe.core.featureflag.dagger.ApplicationSelectionInQuickChipEnabled",
  "com.stripe.core.featureflag.dagger.EnableMagStripePin"
})
@DaggerGenerated
public final class PaymentCollectionCoordinator_Factory implements Factory<PaymentCollectionCoordinator> {
  private final Provider<PaymentCollector> paymentCollectorProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // Resolved once per get(), so the coordinator receives the list as it stood at construction
  // time.
  private final Provider<List<String>> supportedLanguagesProvider;

  private final Provider<EventLoggers> eventLoggersProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  // A nested factory type taken from the coordinator itself, resolved to a single object on each
  // get().
  private final Provider<PaymentCollectionCoordinator.PaymentCollectionContext.Factory> paymentCollectionContextFactoryProvider;

  private final Provider<PlatformDeviceInfo> platformDeviceInfoProvider;

  // Kept as a provider and forwarded unresolved, unlike the eight dependencies above, so the
  // coordinator decides when to read the flag.
  private final Provider<Boolean> applicationSelectionInQuickChipEnabledProvider;

  // Forwarded unresolved like the flag above; both share the type Provider<Boolean>, so swapping
  // them anywhere in the argument chain would compile yet mix up the two flags.
  private final Provider<Boolean> enablesMagStripePinProvider;

  public PaymentCollectionCoordinator_Factory(
      Provider<PaymentCollector> paymentCollectorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<List<String>> supportedLanguagesProvider,
      Provider<EventLoggers> eventLoggersProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<PaymentCollectionCoordinator.PaymentCollectionContext.Factory> paymentCollectionContextFactoryProvider,
      Provider<PlatformDeviceInfo> platformDeviceInfoProvider,
      Provider<Boolean> applicationSelectionInQuickChipEnabledProvider,
      Provider<Boolean> enablesMagStripePinProvider) {
    this.paymentCollectorProvider = paymentCollectorProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.supportedLanguagesProvider = supportedLanguagesProvider;
    this.eventLoggersProvider = eventLoggersProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.paymentCollectionContextFactoryProvider = paymentCollectionContextFactoryProvider;
    this.platformDeviceInfoProvider = platformDeviceInfoProvider;
    this.applicationSelectionInQuickChipEnabledProvider = applicationSelectionInQuickChipEnabledProvider;
    this.enablesMagStripePinProvider = enablesMagStripePinProvider;
  }

  @Override
  public PaymentCollectionCoordinator get() {
    // Argument order must match newInstance() exactly; each provider's get() runs here, so a
    // failing provider aborts construction before the coordinator constructor is reached.
    return newInstance(paymentCollectorProvider.get(), coroutineDispatcherProvider.get(), settingsRepositoryProvider.get(), supportedLanguagesProvider.get(), eventLoggersProvider.get(), transactionRepositoryProvider.get(), paymentCollectionContextFactoryProvider.get(), platformDeviceInfoProvider.get(), applicationSelectionInQuickChipEnabledProvider, enablesMagStripePinProvider);
  }

  // Static entry point equivalent to the constructor; it only wraps the providers and resolves
  // none of them.
  public static PaymentCollectionCoordinator_Factory create(
      Provider<PaymentCollector> paymentCollectorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<List<String>> supportedLanguagesProvider,
      Provider<EventLoggers> eventLoggersProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<PaymentCollectionCoordinator.PaymentCollectionContext.Factory> paymentCollectionContextFactoryProvider,
      Provider<PlatformDeviceInfo> platformDeviceInfoProvider,
      Provider<Boolean> applicationSelectionInQuickChipEnabledProvider,
      Provider<Boolean> enablesMagStripePinProvider) {
    return new PaymentCollectionCoordinator_Factory(paymentCollectorProvider, coroutineDispatcherProvider, settingsRepositoryProvider, supportedLanguagesProvider, eventLoggersProvider, transactionRepositoryProvider, paymentCollectionContextFactoryProvider, platformDeviceInfoProvider, applicationSelectionInQuickChipEnabledProvider, enablesMagStripePinProvider);
  }

  // Builds the coordinator from already-resolved dependencies, touching no provider except the two
  // flag providers it passes through.
  public static PaymentCollectionCoordinator newInstance(PaymentCollector paymentCollector,
      CoroutineDispatcher coroutineDispatcher, SettingsRepository settingsRepository,
      List<String> supportedLanguages, EventLoggers eventLoggers,
      TransactionRepository transactionRepository,
      PaymentCollectionCoordinator.PaymentCollectionContext.Factory paymentCollectionContextFactory,
      PlatformDeviceInfo platformDeviceInfo,
      Provider<Boolean> applicationSelectionInQuickChipEnabledProvider,
      Provider<Boolean> enablesMagStripePinProvider) {
    // Parameters go positionally to the coordinator constructor, so any reordering there must be
    // mirrored here and in get().
    return new PaymentCollectionCoordinator(paymentCollector, coroutineDispatcher, settingsRepository, supportedLanguages, eventLoggers, transactionRepository, paymentCollectionContextFactory, platformDeviceInfo, applicationSelectionInQuickChipEnabledProvider, enablesMagStripePinProvider);
  }
}
