/*
 * Builds CollectPaymentPresentHandler objects for Dagger from a single reader controller provider.
 * The provider is kept from construction, get resolves it and delegates to newInstance, and the
 * factory itself keeps no handler between calls, so repeated get calls yield distinct handlers.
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
public final class CollectPaymentPresentHandler_Factory implements Factory<CollectPaymentPresentHandler> {
    /**
     * Stored provider, read only inside get, so the controller is not fetched while the factory is
     * being wired.
     */
    private final Provider<ReaderController> readerControllerProvider;

    public CollectPaymentPresentHandler_Factory(Provider<ReaderController> readerControllerProvider) {
        this.readerControllerProvider = readerControllerProvider;
    }

    @Override
    public CollectPaymentPresentHandler get() {
        return newInstance(readerControllerProvider.get());
    }

    /**
     * Returns a fresh factory bound to the given provider; nothing is shared between calls.
     */
    public static CollectPaymentPresentHandler_Factory create(
            Provider<ReaderController> readerControllerProvider) {
        return new CollectPaymentPresentHandler_Factory(readerControllerProvider);
    }

    /**
     * Direct construction for callers that already have a reader controller in hand.
     */
    public static CollectPaymentPresentHandler newInstance(ReaderController readerController) {
        return new CollectPaymentPresentHandler(readerController);
    }
}
