/*
 * Builds EmptyHandler objects for Dagger from a transaction repository provider. The provider is
 * stored at construction, get resolves it once per call and passes the repository to newInstance,
 * and no handler is kept, so the scope named in the metadata is not enforced by this class itself.
 */
package com.stripe.teldedor.internal.common.transaction;

import com.stripe.core.transaction.TransactionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class EmptyHandler_Factory implements Factory<EmptyHandler> {
    /**
     * Provider is stored unresolved, so the repository is fetched only when a handler is
     * requested.
     */
    private final Provider<TransactionRepository> transactionRepositoryProvider;

    public EmptyHandler_Factory(Provider<TransactionRepository> transactionRepositoryProvider) {
        this.transactionRepositoryProvider = transactionRepositoryProvider;
    }

    @Override
    public EmptyHandler get() {
        // Each call fetches the repository again and builds a new handler around it.
        return newInstance(transactionRepositoryProvider.get());
    }

    public static EmptyHandler_Factory create(
            Provider<TransactionRepository> transactionRepositoryProvider) {
        return new EmptyHandler_Factory(transactionRepositoryProvider);
    }

    /**
     * Direct construction from a repository the caller already holds.
     */
    public static EmptyHandler newInstance(TransactionRepository transactionRepository) {
        return new EmptyHandler(transactionRepository);
    }
}
