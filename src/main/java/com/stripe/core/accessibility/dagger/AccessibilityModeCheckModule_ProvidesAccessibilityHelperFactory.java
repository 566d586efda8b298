/*
 * Dagger factory that gets an AccessibilityModeCheck from an AccessibilityModeCheckModule instance
 * and throws on a null result. The module is passed in and kept here, so the factory must be given
 * it when it is constructed.
 */
package com.stripe.core.accessibility.dagger;

import com.stripe.core.accessibility.AccessibilityModeCheck;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class AccessibilityModeCheckModule_ProvidesAccessibilityHelperFactory implements Factory<AccessibilityModeCheck> {
  private final AccessibilityModeCheckModule module;

  public AccessibilityModeCheckModule_ProvidesAccessibilityHelperFactory(
      AccessibilityModeCheckModule module) {
    this.module = module;
  }

  @Override
  public AccessibilityModeCheck get() {
    // Each call goes back to the module; reuse across calls comes only from a component that
    // honors the Reusable scope metadata.
    return providesAccessibilityHelper(module);
  }

  public static AccessibilityModeCheckModule_ProvidesAccessibilityHelperFactory create(
      AccessibilityModeCheckModule module) {
    return new AccessibilityModeCheckModule_ProvidesAccessibilityHelperFactory(module);
  }

  public static AccessibilityModeCheck providesAccessibilityHelper(
      AccessibilityModeCheckModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAccessibilityHelper());
  }
}
