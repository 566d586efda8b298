/*
 * Builds ConnectHandler objects for Dagger from one reader controller provider. The provider is
 * saved when the factory is made, each get call resolves it once and hands the controller to
 * newInstance, and nothing is cached, so each get yields a new handler.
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
public final class ConnectHandler_Factory implements Factory<ConnectHandler> {
    /**
     * Kept as a provider so the controller lookup waits until a handler is actually asked for.
     */
    private final Provider<ReaderController> readerControllerProvider;

    public ConnectHandler_Factory(Provider<ReaderController> readerControllerProvider) {
        this.readerControllerProvider = readerControllerProvider;
    }

    @Override
    public ConnectHandler get() {
        return newInstance(readerControllerProvider.get());
    }

    /**
     * Each call wraps the provider in a new factory instead of returning a shared one.
     */
    public static ConnectHandler_Factory create(
            Provider<ReaderController> readerControllerProvider) {
        return new ConnectHandler_Factory(readerControllerProvider);
    }

    /**
     * Static entry for building a handler from an already resolved controller.
     */
    public static ConnectHandler newInstance(ReaderController readerController) {
        return new ConnectHandler(readerController);
    }
}
