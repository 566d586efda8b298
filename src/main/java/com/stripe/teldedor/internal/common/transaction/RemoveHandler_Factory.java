/*
 * Builds RemoveHandler objects for Dagger from a reader controller provider. The provider is
 * captured once, each get call resolves it and passes the controller to newInstance, and nothing
 * is cached, so two get calls return two distinct handlers.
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
public final class RemoveHandler_Factory implements Factory<RemoveHandler> {
    /**
     * Unresolved provider, queried per get call rather than at construction.
     */
    private final Provider<ReaderController> readerControllerProvider;

    public RemoveHandler_Factory(Provider<ReaderController> readerControllerProvider) {
        this.readerControllerProvider = readerControllerProvider;
    }

    @Override
    public RemoveHandler get() {
        return newInstance(readerControllerProvider.get());
    }

    /**
     * Returns a new factory bound to the given provider; no shared instance.
     */
    public static RemoveHandler_Factory create(
            Provider<ReaderController> readerControllerProvider) {
        return new RemoveHandler_Factory(readerControllerProvider);
    }

    /**
     * Static construction for callers already holding a controller.
     */
    public static RemoveHandler newInstance(ReaderController readerController) {
        return new RemoveHandler(readerController);
    }
}
