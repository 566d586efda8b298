/*
 * Builds CheckForUpdateHandler objects for Dagger from one provider of the reader configuration
 * update controller. The provider is stored at construction and only queried inside get, which
 * passes the fetched controller to newInstance. No handler is cached here, and create builds a new
 * factory each time, since every factory is tied to the provider it was given.
 */
package com.stripe.teldedor.internal.common.transaction;

import com.stripe.core.hardware.updates.ReaderConfigurationUpdateController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CheckForUpdateHandler_Factory implements Factory<CheckForUpdateHandler> {
    /**
     * Resolved lazily, once per get call, so the handler sees whatever the provider returns at
     * that moment.
     */
    private final Provider<ReaderConfigurationUpdateController> readerConfigurationUpdateControllerProvider;

    public CheckForUpdateHandler_Factory(
            Provider<ReaderConfigurationUpdateController> readerConfigurationUpdateControllerProvider) {
        this.readerConfigurationUpdateControllerProvider = readerConfigurationUpdateControllerProvider;
    }

    @Override
    public CheckForUpdateHandler get() {
        // One provider lookup and one new handler per call.
        return newInstance(readerConfigurationUpdateControllerProvider.get());
    }

    public static CheckForUpdateHandler_Factory create(
            Provider<ReaderConfigurationUpdateController> readerConfigurationUpdateControllerProvider) {
        return new CheckForUpdateHandler_Factory(readerConfigurationUpdateControllerProvider);
    }

    /**
     * Static path for callers that already hold the controller and need no provider.
     */
    public static CheckForUpdateHandler newInstance(
            ReaderConfigurationUpdateController readerConfigurationUpdateController) {
        return new CheckForUpdateHandler(readerConfigurationUpdateController);
    }
}
