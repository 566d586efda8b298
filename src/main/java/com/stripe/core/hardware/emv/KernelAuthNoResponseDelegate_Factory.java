/*
 * Dagger Factory for KernelAuthNoResponseDelegate, which has no dependencies, so the factory holds
 * no state and one copy is shared. create returns that single lazily initialised factory, while
 * get and newInstance construct a new delegate on every call.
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
public final class KernelAuthNoResponseDelegate_Factory implements Factory<KernelAuthNoResponseDelegate> {
  @Override
  public KernelAuthNoResponseDelegate get() {
    return newInstance();
  }

  public static KernelAuthNoResponseDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KernelAuthNoResponseDelegate newInstance() {
    return new KernelAuthNoResponseDelegate();
  }

  // Holder-class idiom: the JVM initialises INSTANCE only when create first touches the holder,
  // and class initialisation makes this thread-safe without locking.
  private static final class InstanceHolder {
    private static final KernelAuthNoResponseDelegate_Factory INSTANCE = new KernelAuthNoResponseDelegate_Factory();
  }
}
