/*
 * Builds SessionHandler objects for Dagger: a stored reader controller provider is resolved inside
 * get and handed to newInstance. The factory keeps no handler, and create produces a new factory
 * per call.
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
public final class SessionHandler_Factory implements Factory<SessionHandler> {
  /**
   * Provider is held so the controller lookup is postponed until get.
   */
  private final Provider<ReaderController> readerControllerProvider;

  public SessionHandler_Factory(Provider<ReaderController> readerControllerProvider) {
    this.readerControllerProvider = readerControllerProvider;
  }

  @Override
  public SessionHandler get() {
    // One lookup, one new handler, on every call.
    return newInstance(readerControllerProvider.get());
  }

  public static SessionHandler_Factory create(Provider<ReaderController> readerControllerProvider) {
    return new SessionHandler_Factory(readerControllerProvider);
  }

  /**
   * Lets callers build the handler without going through a provider.
   */
  public static SessionHandler newInstance(ReaderController readerController) {
    return new SessionHandler(readerController);
  }
}
