/*
 * Supplies the BbposReaderController. It resolves five collaborators (kernel interface, clock,
 * device controller wrapper, connection controller and info controller) and passes them to
 * BbposReaderModule.Companion.provideBbposReaderController$hardware_release. Two more inputs, for
 * the connected reader and the reader feature flags, are passed along as unresolved providers. The
 * factory holds only providers, so each get() resolves them again and requests a new controller,
 * and any reuse is decided by the component wrapping this factory.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderConnectionController;
import com.stripe.core.bbpos.hardware.BbposReaderController;
import com.stripe.core.bbpos.hardware.BbposReaderInfoController;
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.jvmcore.time.Clock;
import com.stripe.proto.model.config.ReaderFeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty qualifier list records that none of the seven inputs carries a qualifier, so each one
 * is matched by its type alone.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BbposReaderModule_Companion_ProvideBbposReaderController$hardware_releaseFactory implements Factory<BbposReaderController> {
  private final Provider<CombinedKernelInterface> kernelInterfaceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<DeviceControllerWrapper> deviceControllerProvider;

  private final Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider;

  private final Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider;

  // The Reader stays a provider inside the controller, so the controller can fetch it when needed
  // rather than receiving one fixed value when get() runs.
  private final Provider<Reader> connectedReaderProvider;

  // The feature flags are handled like connectedReaderProvider: they are read whenever the
  // controller asks for them, not captured once at construction.
  private final Provider<ReaderFeatureFlags> featureFlagsProvider;

  // The seven provider types are distinct, so misordering arguments here or in create fails to
  // compile rather than crossing dependencies.
  public BbposReaderModule_Companion_ProvideBbposReaderController$hardware_releaseFactory(
      Provider<CombinedKernelInterface> kernelInterfaceProvider, Provider<Clock> clockProvider,
      Provider<DeviceControllerWrapper> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider,
      Provider<Reader> connectedReaderProvider,
      Provider<ReaderFeatureFlags> featureFlagsProvider) {
    this.kernelInterfaceProvider = kernelInterfaceProvider;
    this.clockProvider = clockProvider;
    this.deviceControllerProvider = deviceControllerProvider;
    this.bbposReaderConnectionControllerProvider = bbposReaderConnectionControllerProvider;
    this.bbposReaderInfoControllerProvider = bbposReaderInfoControllerProvider;
    this.connectedReaderProvider = connectedReaderProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public BbposReaderController get() {
    // Resolution follows the argument list. If a provider throws, the later ones are not resolved
    // and the companion method is never called.
    return provideBbposReaderController$hardware_release(kernelInterfaceProvider.get(), clockProvider.get(), deviceControllerProvider.get(), bbposReaderConnectionControllerProvider.get(), bbposReaderInfoControllerProvider.get(), connectedReaderProvider, featureFlagsProvider);
  }

  public static BbposReaderModule_Companion_ProvideBbposReaderController$hardware_releaseFactory create(
      Provider<CombinedKernelInterface> kernelInterfaceProvider, Provider<Clock> clockProvider,
      Provider<DeviceControllerWrapper> deviceControllerProvider,
      Provider<BbposReaderConnectionController> bbposReaderConnectionControllerProvider,
      Provider<BbposReaderInfoController> bbposReaderInfoControllerProvider,
      Provider<Reader> connectedReaderProvider,
      Provider<ReaderFeatureFlags> featureFlagsProvider) {
    return new BbposReaderModule_Companion_ProvideBbposReaderController$hardware_releaseFactory(kernelInterfaceProvider, clockProvider, deviceControllerProvider, bbposReaderConnectionControllerProvider, bbposReaderInfoControllerProvider, connectedReaderProvider, featureFlagsProvider);
  }

  // This targets the companion object's method rather than a module instance. The result is
  // wrapped in checkNotNullFromProvides, which throws rather than hand back a null controller.
  public static BbposReaderController provideBbposReaderController$hardware_release(
      CombinedKernelInterface kernelInterface, Clock clock,
      DeviceControllerWrapper deviceControllerWrapper,
      BbposReaderConnectionController bbposReaderConnectionController,
      BbposReaderInfoController bbposReaderInfoController,
      Provider<Reader> connectedReaderProvider,
      Provider<ReaderFeatureFlags> featureFlagsProvider) {
    return Preconditions.checkNotNullFromProvides(BbposReaderModule.Companion.provideBbposReaderController$hardware_release(kernelInterface, clock, deviceControllerWrapper, bbposReaderConnectionController, bbposReaderInfoController, connectedReaderProvider, featureFlagsProvider));
  }
}
