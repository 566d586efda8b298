/*
 * Builds TippingSelectionHandler objects for Dagger from three providers: reader controller,
 * transaction repository and settings repository. The providers are captured at construction, and
 * each get call resolves all three and passes them, in constructor order, to newInstance. Nothing
 * is cached, so each get yields a new handler, and create makes a new factory per call because
 * every factory is tied to its own providers.
 */
package com.stripe.teldedor.internal.common.transaction;

import com.stripe.core.hardware.ReaderController;
import com.stripe.core.transaction.SettingsRepository;
import com.stripe.core.transaction.TransactionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class TippingSelectionHandler_Factory implements Factory<TippingSelectionHandler> {
    /**
     * All three providers are stored unresolved, so no dependency is fetched until a handler is
     * requested.
     */
    private final Provider<ReaderController> readerControllerProvider;

    private final Provider<TransactionRepository> transactionRepositoryProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    public TippingSelectionHandler_Factory(Provider<ReaderController> readerControllerProvider,
            Provider<TransactionRepository> transactionRepositoryProvider,
            Provider<SettingsRepository> settingsRepositoryProvider) {
        this.readerControllerProvider = readerControllerProvider;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public TippingSelectionHandler get() {
        // Arguments are evaluated left to right, so the reader controller is obtained first, then
        // the transaction repository, then the settings repository; a failure in an earlier
        // provider stops the later ones from being queried.
        return newInstance(readerControllerProvider.get(), transactionRepositoryProvider.get(), settingsRepositoryProvider.get());
    }

    /**
     * Parameter order must match the constructor's; swapping the two repository providers would
     * fail to compile only if their types differ, which they do here.
     */
    public static TippingSelectionHandler_Factory create(
            Provider<ReaderController> readerControllerProvider,
            Provider<TransactionRepository> transactionRepositoryProvider,
            Provider<SettingsRepository> settingsRepositoryProvider) {
        return new TippingSelectionHandler_Factory(readerControllerProvider, transactionRepositoryProvider, settingsRepositoryProvider);
    }

    /**
     * Direct construction from already resolved dependencies, skipping all three providers.
     */
    public static TippingSelectionHandler newInstance(ReaderController readerController,
            TransactionRepository transactionRepository, SettingsRepository settingsRepository) {
        return new TippingSelectionHandler(readerController, transactionRepository, settingsRepository);
    }
}
