/*
 * Builds the BbposTransactionListener by passing nine dependencies to the provider method on
 * BbposTransactionModule.INSTANCE and rejecting a null result. The constructor or create only
 * stores the providers. get resolves six of them at call time and hands the reader controller over
 * as a Lazy. It passes the connected reader and the debug-log flag through as Providers, so the
 * listener reads those two whenever it asks instead of having them fixed when it is built. get
 * reaches the module only through the static provide method, which holds the null check.
 */
package com.stripe.core.bbpos.hardware.dagger;

import com.stripe.core.bbpos.hardware.BbposReaderController;
import com.stripe.core.bbpos.hardware.BbposReaderInfoFactory;
import com.stripe.core.bbpos.hardware.BbposTransactionListener;
import com.stripe.core.bbpos.hardware.discovery.BbposBluetoothDiscoveryFilter;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.emv.CombinedKernelInterface;
import com.stripe.core.hardware.status.ReaderStatusListener;
import com.stripe.jvmcore.hardware.emv.ConfigurationListener;
import com.stripe.jvmcore.hardware.magstripe.MagstripeTransactionListener;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope and the qualifier named here describe the binding to the component. The
 * factory itself keeps no instance and builds a new listener on every get call, so any caching has
 * to come from the component that wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.stripe.core.featureflag.dagger.DebugLogsShouldBeSentToSplunk"})
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BbposTransactionModule_ProvideBbposTransactionListener$hardware_releaseFactory implements Factory<BbposTransactionListener> {
    // get wraps this with DoubleCheck.lazy, so the controller is not built until the listener
    // first calls Lazy.get. That first instance is then reused by the same Lazy afterwards.
    private final Provider<BbposReaderController> readerControllerProvider;

    private final Provider<MagstripeTransactionListener> magstripeListenerProvider;

    private final Provider<CombinedKernelInterface> kernelInterfaceProvider;

    private final Provider<ConfigurationListener> configurationListenerProvider;

    private final Provider<ReaderStatusListener> readerStatusListenerProvider;

    // Passed on unresolved, so each later Provider.get made by the listener asks the binding again
    // and receives whatever reader it yields at that moment.
    private final Provider<Reader> connectedReaderProvider;

    private final Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider;

    private final Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider;

    // Carries the value marked with the debug-log qualifier listed on the class. Like the
    // connected reader, it is handed through as a Provider, so the flag is read at use time rather
    // than once in get.
    private final Provider<Boolean> debugLogsShouldBeSentToSplunkProvider;

    public BbposTransactionModule_ProvideBbposTransactionListener$hardware_releaseFactory(
            Provider<BbposReaderController> readerControllerProvider,
            Provider<MagstripeTransactionListener> magstripeListenerProvider,
            Provider<CombinedKernelInterface> kernelInterfaceProvider,
            Provider<ConfigurationListener> configurationListenerProvider,
            Provider<ReaderStatusListener> readerStatusListenerProvider,
            Provider<Reader> connectedReaderProvider,
            Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
            Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider,
            Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
        this.readerControllerProvider = readerControllerProvider;
        this.magstripeListenerProvider = magstripeListenerProvider;
        this.kernelInterfaceProvider = kernelInterfaceProvider;
        this.configurationListenerProvider = configurationListenerProvider;
        this.readerStatusListenerProvider = readerStatusListenerProvider;
        this.connectedReaderProvider = connectedReaderProvider;
        this.bbposReaderInfoFactoryProvider = bbposReaderInfoFactoryProvider;
        this.discoveryFilterProvider = discoveryFilterProvider;
        this.debugLogsShouldBeSentToSplunkProvider = debugLogsShouldBeSentToSplunkProvider;
    }

    @Override
    public BbposTransactionListener get() {
        // Each call resolves six providers afresh and wraps the controller provider in a new Lazy.
        // Two calls therefore build two listeners with separate Lazy caches.
        return provideBbposTransactionListener$hardware_release(DoubleCheck.lazy(readerControllerProvider), magstripeListenerProvider.get(), kernelInterfaceProvider.get(), configurationListenerProvider.get(), readerStatusListenerProvider.get(), connectedReaderProvider, bbposReaderInfoFactoryProvider.get(), discoveryFilterProvider.get(), debugLogsShouldBeSentToSplunkProvider);
    }

    // Static entry point for the component. Like the constructor, it stores the providers without
    // resolving any of them.
    public static BbposTransactionModule_ProvideBbposTransactionListener$hardware_releaseFactory create(
            Provider<BbposReaderController> readerControllerProvider,
            Provider<MagstripeTransactionListener> magstripeListenerProvider,
            Provider<CombinedKernelInterface> kernelInterfaceProvider,
            Provider<ConfigurationListener> configurationListenerProvider,
            Provider<ReaderStatusListener> readerStatusListenerProvider,
            Provider<Reader> connectedReaderProvider,
            Provider<BbposReaderInfoFactory> bbposReaderInfoFactoryProvider,
            Provider<BbposBluetoothDiscoveryFilter> discoveryFilterProvider,
            Provider<Boolean> debugLogsShouldBeSentToSplunkProvider) {
        return new BbposTransactionModule_ProvideBbposTransactionListener$hardware_releaseFactory(readerControllerProvider, magstripeListenerProvider, kernelInterfaceProvider, configurationListenerProvider, readerStatusListenerProvider, connectedReaderProvider, bbposReaderInfoFactoryProvider, discoveryFilterProvider, debugLogsShouldBeSentToSplunkProvider);
    }

    public static BbposTransactionListener provideBbposTransactionListener$hardware_release(
            Lazy<BbposReaderController> readerController,
            MagstripeTransactionListener magstripeListener, CombinedKernelInterface kernelInterface,
            ConfigurationListener configurationListener,
            ReaderStatusListener readerStatusListener, Provider<Reader> connectedReader,
            BbposReaderInfoFactory bbposReaderInfoFactory,
            BbposBluetoothDiscoveryFilter discoveryFilter,
            Provider<Boolean> debugLogsShouldBeSentToSplunk) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers of get never receive a null listener.
        return Preconditions.checkNotNullFromProvides(BbposTransactionModule.INSTANCE.provideBbposTransactionListener$hardware_release(readerController, magstripeListener, kernelInterface, configurationListener, readerStatusListener, connectedReader, bbposReaderInfoFactory, discoveryFilter, debugLogsShouldBeSentToSplunk));
    }
}
