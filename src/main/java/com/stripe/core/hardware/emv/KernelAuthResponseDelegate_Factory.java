/*
 * Dagger Factory for KernelAuthResponseDelegate: it has no dependencies, uses one shared factory
 * instance, and builds a new delegate on every get.
 */
package com.stripe.core.hardware.emv;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KernelAuthResponseDelegate_Factory implements Factory<KernelAuthResponseDelegate> {
  @Override
  public KernelAuthResponseDelegate get() {
    return newInstance();
  }

  // Always returns the same factory held by InstanceHolder, which is created on first use.
  public static KernelAuthResponseDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Calls the no-argument constructor directly; the scope metadata is empty, so nothing is cached.
  public static KernelAuthResponseDelegate newInstance() {
    return new KernelAuthResponseDelegate();
  }

  private static final class InstanceHolder {
    private static final KernelAuthResponseDelegate_Factory INSTANCE = new KernelAuthResponseDelegate_Factory();
  }
}
