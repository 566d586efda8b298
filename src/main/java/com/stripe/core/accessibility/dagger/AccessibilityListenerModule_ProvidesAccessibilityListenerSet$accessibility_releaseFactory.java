/*
 * Dagger factory with no dependencies that supplies the set of accessibility listener wrappers
 * from the module's single instance and rejects a null result.
 */
package com.stripe.core.accessibility.dagger;

import com.stripe.core.accessibility.api.AccessibilityListenerWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccessibilityListenerModule_ProvidesAccessibilityListenerSet$accessibility_releaseFactory implements Factory<Set<AccessibilityListenerWrapper>> {
  @Override
  public Set<AccessibilityListenerWrapper> get() {
    return providesAccessibilityListenerSet$accessibility_release();
  }

  public static AccessibilityListenerModule_ProvidesAccessibilityListenerSet$accessibility_releaseFactory create(
      ) {
    // The factory has no state, so create always returns the one shared instance held by
    // InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static Set<AccessibilityListenerWrapper> providesAccessibilityListenerSet$accessibility_release(
      ) {
    // Throws if the module returns null instead of a set; an empty set is accepted.
    return Preconditions.checkNotNullFromProvides(AccessibilityListenerModule.INSTANCE.providesAccessibilityListenerSet$accessibility_release());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE on first access to this class and makes that step
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final AccessibilityListenerModule_ProvidesAccessibilityListenerSet$accessibility_releaseFactory INSTANCE = new AccessibilityListenerModule_ProvidesAccessibilityListenerSet$accessibility_releaseFactory();
  }
}
