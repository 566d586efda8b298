/*
 * Provides the BbposKernelController and hands it the DeviceControllerWrapper only as a Lazy
 * handle. get() wraps the stored provider with DoubleCheck.lazy, so the wrapper is not built while
 * the controller is made. It is created on the first Lazy.get(), and later calls on that handle
 * return the same instance. The module object's result is checked for null.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper;
import com.stripe.core.bbpos.hardware.emv.BbposKernelController;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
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
public final class BbposEmvModule_ProvideBbposKernelController$hardware_releaseFactory implements Factory<BbposKernelController> {
  private final Provider<DeviceControllerWrapper> deviceControllerProvider;

  @Override
  public BbposKernelController get() {
    // A new Lazy is made on every get(), so two controllers from this factory share one cached
    // wrapper only if the provider itself returns a shared instance.
    return provideBbposKernelController$hardware_release(DoubleCheck.lazy(deviceControllerProvider));
  }

  public BbposEmvModule_ProvideBbposKernelController$hardware_releaseFactory(
      Provider<DeviceControllerWrapper> deviceControllerProvider) {
    this.deviceControllerProvider = deviceControllerProvider;
  }

  public static BbposEmvModule_ProvideBbposKernelController$hardware_releaseFactory create(
      Provider<DeviceControllerWrapper> deviceControllerProvider) {
    return new BbposEmvModule_ProvideBbposKernelController$hardware_releaseFactory(deviceControllerProvider);
  }

  public static BbposKernelController provideBbposKernelController$hardware_release(
      Lazy<DeviceControllerWrapper> deviceController) {
    return Preconditions.checkNotNullFromProvides(BbposEmvModule.INSTANCE.provideBbposKernelController$hardware_release(deviceController));
  }
}
