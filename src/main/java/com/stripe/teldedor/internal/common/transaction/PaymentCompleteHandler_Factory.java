/*
 * Builds PaymentCompleteHandler objects for Dagger from a provider of the reader status listener.
 * The provider is stored when the factory is built, get resolves it once per call and passes the
 * listener to newInstance, and no handler is cached, so any single-instance behavior comes from
 * the holder of this factory.
 */
package com.stripe.teldedor.internal.common.transaction;

import com.stripe.core.hardware.status.ReaderStatusListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PaymentCompleteHandler_Factory implements Factory<PaymentCompleteHandler> {
    /**
     * Stored provider; the listener is only looked up inside get.
     */
    private final Provider<ReaderStatusListener> statusListenerProvider;

    public PaymentCompleteHandler_Factory(Provider<ReaderStatusListener> statusListenerProvider) {
        this.statusListenerProvider = statusListenerProvider;
    }

    @Override
    public PaymentCompleteHandler get() {
        // A new handler per call, wired to whatever listener the provider yields now.
        return newInstance(statusListenerProvider.get());
    }

    public static PaymentCompleteHandler_Factory create(
            Provider<ReaderStatusListener> statusListenerProvider) {
        return new PaymentCompleteHandler_Factory(statusListenerProvider);
    }

    /**
     * Static path for building the handler from a listener already in hand.
     */
    public static PaymentCompleteHandler newInstance(ReaderStatusListener statusListener) {
        return new PaymentCompleteHandler(statusListener);
    }
}
