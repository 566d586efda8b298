/*
 * Builds CollectHandler objects for Dagger: the stored reader controller provider is queried on
 * each get call, and its result is handed to newInstance, which calls the handler's constructor.
 * create makes a new factory per provider rather than sharing one.
 */
package com.stripe.teldedor.internal.common.transaction;

import com.stripe.core.hardware.ReaderController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CollectHandler_Factory implements Factory<CollectHandler> {
  /**
   * Held unresolved so the reader controller is looked up only when a handler is requested.
   */
  private final Provider<ReaderController> readerControllerProvider;

  public CollectHandler_Factory(Provider<ReaderController> readerControllerProvider) {
    this.readerControllerProvider = readerControllerProvider;
  }

  @Override
  public CollectHandler get() {
    // A new CollectHandler is made on every call; any reuse must come from the caller.
    return newInstance(readerControllerProvider.get());
  }

  public static CollectHandler_Factory create(Provider<ReaderController> readerControllerProvider) {
    return new CollectHandler_Factory(readerControllerProvider);
  }

  public static CollectHandler newInstance(ReaderController readerController) {
    return new CollectHandler(readerController);
  }
}
