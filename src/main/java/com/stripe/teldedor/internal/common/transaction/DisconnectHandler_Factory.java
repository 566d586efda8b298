/*
 * Builds DisconnectHandler objects for Dagger by resolving a stored reader controller provider
 * inside get and passing the controller to newInstance. The factory keeps no handler, so every get
 * produces a new one, and create returns a new factory for each provider.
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
public final class DisconnectHandler_Factory implements Factory<DisconnectHandler> {
  /**
   * Not resolved at construction; the controller is fetched per get call.
   */
  private final Provider<ReaderController> readerControllerProvider;

  public DisconnectHandler_Factory(Provider<ReaderController> readerControllerProvider) {
    this.readerControllerProvider = readerControllerProvider;
  }

  @Override
  public DisconnectHandler get() {
    // One provider lookup feeds one new handler.
    return newInstance(readerControllerProvider.get());
  }

  public static DisconnectHandler_Factory create(
      Provider<ReaderController> readerControllerProvider) {
    return new DisconnectHandler_Factory(readerControllerProvider);
  }

  /**
   * Builds the handler from a ready controller, with no provider involved.
   */
  public static DisconnectHandler newInstance(ReaderController readerController) {
    return new DisconnectHandler(readerController);
  }
}
