/*
 * Builds ReaderInfoHandler objects for Dagger from a stored reader controller provider. get
 * resolves that provider once per call and passes the controller to newInstance; the factory holds
 * no handler, and create builds a new factory per call.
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
public final class ReaderInfoHandler_Factory implements Factory<ReaderInfoHandler> {
  /**
   * Kept as a provider so the controller is fetched only when a handler is built.
   */
  private final Provider<ReaderController> readerControllerProvider;

  public ReaderInfoHandler_Factory(Provider<ReaderController> readerControllerProvider) {
    this.readerControllerProvider = readerControllerProvider;
  }

  @Override
  public ReaderInfoHandler get() {
    // Every call produces a separate handler instance.
    return newInstance(readerControllerProvider.get());
  }

  public static ReaderInfoHandler_Factory create(
      Provider<ReaderController> readerControllerProvider) {
    return new ReaderInfoHandler_Factory(readerControllerProvider);
  }

  /**
   * Constructs the handler straight from a resolved controller.
   */
  public static ReaderInfoHandler newInstance(ReaderController readerController) {
    return new ReaderInfoHandler(readerController);
  }
}
