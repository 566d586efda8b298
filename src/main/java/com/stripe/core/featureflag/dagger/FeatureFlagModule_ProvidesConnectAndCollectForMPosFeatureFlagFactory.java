/*
 * Dagger Factory for a Boolean flag qualified as ConnectAndCollectEnabledForMPos, read through a
 * FeatureFlagsRepository. It holds a FeatureFlagModule instance and calls the provider method on
 * that instance, passing it the repository obtained from the provider.
 */
package com.stripe.core.featureflag.dagger;

import com.stripe.jvmcore.featureflag.FeatureFlagsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means the binding is unscoped: every injection of the flag calls get, so
 * the module method runs again instead of reusing a cached value.
 */
@ScopeMetadata
@QualifierMetadata("com.stripe.core.featureflag.dagger.ConnectAndCollectEnabledForMPos")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureFlagModule_ProvidesConnectAndCollectForMPosFeatureFlagFactory implements Factory<Boolean> {
  // Module instance supplied when the factory is created; it must not be null, since the static
  // method calls a method on it.
  private final FeatureFlagModule module;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public FeatureFlagModule_ProvidesConnectAndCollectForMPosFeatureFlagFactory(
      FeatureFlagModule module,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.module = module;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  // The static method returns a primitive boolean, which is autoboxed to Boolean here; no null
  // check is needed because a primitive cannot be null.
  @Override
  public Boolean get() {
    return providesConnectAndCollectForMPosFeatureFlag(module, featureFlagsRepositoryProvider.get());
  }

  public static FeatureFlagModule_ProvidesConnectAndCollectForMPosFeatureFlagFactory create(
      FeatureFlagModule module,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new FeatureFlagModule_ProvidesConnectAndCollectForMPosFeatureFlagFactory(module, featureFlagsRepositoryProvider);
  }

  // Takes the module explicitly, so the flag can be evaluated with any FeatureFlagModule instance
  // without going through a factory.
  public static boolean providesConnectAndCollectForMPosFeatureFlag(FeatureFlagModule instance,
      FeatureFlagsRepository featureFlagsRepository) {
    return instance.providesConnectAndCollectForMPosFeatureFlag(featureFlagsRepository);
  }
}
