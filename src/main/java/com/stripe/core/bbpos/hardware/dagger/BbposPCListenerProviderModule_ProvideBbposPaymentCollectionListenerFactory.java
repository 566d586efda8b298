/*
 * Builds the BbposPaymentCollectionListener from a mix of eagerly resolved and deferred
 * collaborators and passes them to
 * BbposPCListenerProviderModule.INSTANCE.provideBbposPaymentCollectionListener. On each get(), six
 * providers are resolved at once. The two event receivers are wrapped in DoubleCheck.lazy, so they
 * are created only when the listener first asks for them. The connected reader and the debug-log
 * flag go through as raw providers, so the module fetches them whenever it needs them.
 * Construction only stores the ten providers, and all work happens in get().
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposPaymentCollectionListener;
import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.bbpos.hardware.CardRemovalChecker;
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.paymentcollection.ManualEntryEventReceiver;
import com.stripe.core.hardware.paymentcollection.PaymentEventReceiver;
import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.jvmcore.hardware.emv.ConfigurationListener;
import com.stripe.jvmcore.logging.HealthLoggerBuilder;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier entry records that the Boolean input is bound under DebugLogsShouldBeSentToSplunk,
 * so a plain Boolean binding would not satisfy it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.stripe.core.featureflag.dagger.DebugLogsShouldBeSentToSplunk")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory implements Factory<BbposPaymentCollectionListener> {
  // This class never calls get() on this provider directly. It is wrapped in a Lazy, so creating
  // the receiver waits until the listener's first Lazy.get() instead of happening while the
  // listener is being built.
  private final Provider<PaymentEventReceiver> paymentEventReceiverProvider;

  private final Provider<ManualEntryEventReceiver> manualEntryEventReceiverProvider;

  private final Provider<ConfigurationListener> configurationListenerProvider;

  private final Provider<ReaderStatusListener> readerStatusListenerProvider;

  private final Provider<HealthLoggerBuilder> healthLoggerBuilderProvider;

  private final Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider;

  private final Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider;

  private final Provider<CardRemovalChecker> cardRemovalCheckerProvider;

  // The Reader is passed through unresolved, so the module, not this factory, decides when to
  // fetch a Reader and may fetch it more than once over the listener's life.
  private final Provider<Reader> connectedReaderProvider;

  private final Provider<Boolean> debugLogsShouldBeSentToSplunkProvider;

  // The ten provider types are all distinct, so a wrong argument order here or in create is caught
  // at compile time.
  public BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory(
      Provider<PaymentEventReceiver> paymentEventReceiverProvider,
      Provider<ManualEntryEventReceiver> manualEntryEventReceiverProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
      Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider,
      Provider<CardRemovalChecker> cardRemovalCheckerProvider,
      Provider<Reader> connectedReaderProvider,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    this.paymentEventReceiverProvider = paymentEventReceiverProvider;
    this.manualEntryEventReceiverProvider = manualEntryEventReceiverProvider;
    this.configurationListenerProvider = configurationListenerProvider;
    this.readerStatusListenerProvider = readerStatusListenerProvider;
    this.healthLoggerBuilderProvider = healthLoggerBuilderProvider;
    this.bbposReaderInfoFactoryProvider = bbposReaderInfoFactoryProvider;
    this.discoveryFilterProvider = discoveryFilterProvider;
    this.cardRemovalCheckerProvider = cardRemovalCheckerProvider;
    this.connectedReaderProvider = connectedReaderProvider;
    this.debugLogsShouldBeSentToSplunkProvider = debugLogsShouldBeSentToSplunkProvider;
  }

  @Override
  public BbposPaymentCollectionListener get() {
    // DoubleCheck.lazy memoizes: the first Lazy.get() calls the provider, and later calls return
    // that same receiver. However, every call to this get() makes fresh Lazy wrappers, so two
    // listeners built here do not share one memo. The remaining six providers are resolved here,
    // in argument order.
    return provideBbposPaymentCollectionListener(DoubleCheck.lazy(paymentEventReceiverProvider), DoubleCheck.lazy(manualEntryEventReceiverProvider), configurationListenerProvider.get(), readerStatusListenerProvider.get(), healthLoggerBuilderProvider.get(), bbposReaderInfoFactoryProvider.get(), discoveryFilterProvider.get(), cardRemovalCheckerProvider.get(), connectedReaderProvider, debugLogsShouldBeSentToSplunkProvider);
  }

  public static BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory create(
      Provider<PaymentEventReceiver> paymentEventReceiverProvider,
      Provider<ManualEntryEventReceiver> manualEntryEventReceiverProvider,
      Provider<ConfigurationListener> configurationListenerProvider,
      Provider<ReaderStatusListener> readerStatusListenerProvider,
      Provider<HealthLoggerBuilder> healthLoggerBuilderProvider,
      Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
      Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider,
      Provider<CardRemovalChecker> cardRemovalCheckerProvider,
      Provider<Reader> connectedReaderProvider,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    return new BbposPCListenerProviderModule_ProvideBbposPaymentCollectionListenerFactory(paymentEventReceiverProvider, manualEntryEventReceiverProvider, configurationListenerProvider, readerStatusListenerProvider, healthLoggerBuilderProvider, bbposReaderInfoFactoryProvider, discoveryFilterProvider, cardRemovalCheckerProvider, connectedReaderProvider, debugLogsShouldBeSentToSplunkProvider);
  }

  // A caller of this static entry must supply the Lazy wrappers and raw providers itself. The
  // module's result goes through checkNotNullFromProvides, which throws instead of returning null.
  public static BbposPaymentCollectionListener provideBbposPaymentCollectionListener(
      Lazy<PaymentEventReceiver> paymentEventReceiverLazy,
      Lazy<ManualEntryEventReceiver> manualEntryEventReceiverLazy,
      ConfigurationListener configurationListener, ReaderStatusListener readerStatusListener,
      HealthLoggerBuilder healthLoggerBuilder, BbposReaderInfoFactory bbposReaderInfoFactory,
      BbposBluetoothDiscoveryFilter discoveryFilter, CardRemovalChecker cardRemovalChecker,
      Provider<Reader> connectedReaderProvider,
      Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
    return Preconditions.checkNotNullFromProvides(BbposPCListenerProviderModule.INSTANCE.provideBbposPaymentCollectionListener(paymentEventReceiverLazy, manualEntryEventReceiverLazy, configurationListener, readerStatusListener, healthLoggerBuilder, bbposReaderInfoFactory, discoveryFilter, cardRemovalChecker, connectedReaderProvider, debugLogsShouldBeSentToSplunkProvider));
  }
}
