/*
 * Dagger factory that turns a provided set of listener wrappers into an
 * AccessibilityListenerRegistry by calling the module's provide method and rejecting a null
 * result. Its scope metadata names javax.inject.Singleton, so any sharing of the registry comes
 * from the component, not from this class.
 */
package com.stripe.core.accessibility.dagger;

import com.stripe.core.accessibility.AccessibilityListenerRegistry;
import com.stripe.core.accessibility.api.AccessibilityListenerWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccessibilityListenerModule_ProvideAccessibilityListenerRegistry$accessibility_releaseFactory implements Factory<AccessibilityListenerRegistry> {
  /**
   * Read on each get call, not at construction, so the set is resolved only when a registry is
   * built.
   */
  private final Provider<Set<AccessibilityListenerWrapper>> listenersProvider;

  public AccessibilityListenerModule_ProvideAccessibilityListenerRegistry$accessibility_releaseFactory(
      Provider<Set<AccessibilityListenerWrapper>> listenersProvider) {
    this.listenersProvider = listenersProvider;
  }

  @Override
  public AccessibilityListenerRegistry get() {
    // Each call fetches the set and builds a new registry; this method does not cache anything.
    return provideAccessibilityListenerRegistry$accessibility_release(listenersProvider.get());
  }

  public static AccessibilityListenerModule_ProvideAccessibilityListenerRegistry$accessibility_releaseFactory create(
      Provider<Set<AccessibilityListenerWrapper>> listenersProvider) {
    return new AccessibilityListenerModule_ProvideAccessibilityListenerRegistry$accessibility_releaseFactory(listenersProvider);
  }

  public static AccessibilityListenerRegistry provideAccessibilityListenerRegistry$accessibility_release(
      Set<AccessibilityListenerWrapper> listeners) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null registry.
    return Preconditions.checkNotNullFromProvides(AccessibilityListenerModule.INSTANCE.provideAccessibilityListenerRegistry$accessibility_release(listeners));
  }
}
