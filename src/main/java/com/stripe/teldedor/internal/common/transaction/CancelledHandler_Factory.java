/*
 * Builds CancelledHandler objects for Dagger from three providers, for discovery control, reader
 * control and update installation. The providers are captured once when the factory is made; each
 * get call pulls one value from every provider and passes them, in constructor order, to
 * newInstance. No handler is cached here, so any single-instance behavior must come from whoever
 * holds this factory.
 */
package com.stripe.teldedor.internal.common.transaction;

import com.stripe.core.hardware.DiscoveryController;
import com.stripe.core.hardware.ReaderController;
import com.stripe.core.readerupdate.UpdateInstaller;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CancelledHandler_Factory implements Factory<CancelledHandler> {
    /**
     * Providers are stored rather than resolved, so dependencies are fetched only when get runs,
     * not at construction.
     */
    private final Provider<DiscoveryController> discoveryControllerProvider;

    private final Provider<ReaderController> readerControllerProvider;

    private final Provider<UpdateInstaller> updateInstallerProvider;

    public CancelledHandler_Factory(Provider<DiscoveryController> discoveryControllerProvider,
            Provider<ReaderController> readerControllerProvider,
            Provider<UpdateInstaller> updateInstallerProvider) {
        this.discoveryControllerProvider = discoveryControllerProvider;
        this.readerControllerProvider = readerControllerProvider;
        this.updateInstallerProvider = updateInstallerProvider;
    }

    @Override
    public CancelledHandler get() {
        // Java evaluates arguments left to right, so the discovery controller is requested first,
        // then the reader controller, then the update installer.
        return newInstance(discoveryControllerProvider.get(), readerControllerProvider.get(), updateInstallerProvider.get());
    }

    /**
     * Unlike the dependency-free factories, this makes a new factory on every call, because each
     * factory is bound to its own providers.
     */
    public static CancelledHandler_Factory create(
            Provider<DiscoveryController> discoveryControllerProvider,
            Provider<ReaderController> readerControllerProvider,
            Provider<UpdateInstaller> updateInstallerProvider) {
        return new CancelledHandler_Factory(discoveryControllerProvider, readerControllerProvider, updateInstallerProvider);
    }

    /**
     * Lets a caller build the handler straight from ready dependencies, bypassing the providers
     * entirely.
     */
    public static CancelledHandler newInstance(DiscoveryController discoveryController,
            ReaderController readerController, UpdateInstaller updateInstaller) {
        return new CancelledHandler(discoveryController, readerController, updateInstaller);
    }
}
