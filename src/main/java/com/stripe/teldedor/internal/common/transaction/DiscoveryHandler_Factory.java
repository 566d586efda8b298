/*
 * Builds DiscoveryHandler objects for Dagger from a provider of the discovery controller, the only
 * dependency here that is not the reader controller. get resolves the stored provider and passes
 * the result to newInstance, and no handler is cached between calls.
 */
package com.stripe.teldedor.internal.common.transaction;

import com.stripe.core.hardware.DiscoveryController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DiscoveryHandler_Factory implements Factory<DiscoveryHandler> {
  /**
   * Holds the provider so the discovery controller is obtained lazily, once per get call.
   */
  private final Provider<DiscoveryController> discoveryControllerProvider;

  public DiscoveryHandler_Factory(Provider<DiscoveryController> discoveryControllerProvider) {
    this.discoveryControllerProvider = discoveryControllerProvider;
  }

  @Override
  public DiscoveryHandler get() {
    return newInstance(discoveryControllerProvider.get());
  }

  /**
   * Creates a new factory bound to this provider; factories are not shared.
   */
  public static DiscoveryHandler_Factory create(
      Provider<DiscoveryController> discoveryControllerProvider) {
    return new DiscoveryHandler_Factory(discoveryControllerProvider);
  }

  /**
   * Static construction path that skips provider lookup when the controller is already available.
   */
  public static DiscoveryHandler newInstance(DiscoveryController discoveryController) {
    return new DiscoveryHandler(discoveryController);
  }
}
