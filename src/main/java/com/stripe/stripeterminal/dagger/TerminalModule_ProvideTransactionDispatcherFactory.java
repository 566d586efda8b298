/*
 * Dagger factory that builds the Transaction-qualified coroutine dispatcher by handing an executor
 * service from its provider to TerminalModule.provideTransactionDispatcher. The static helper
 * rejects a null result.
 */
package com.stripe.stripeterminal.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Despite the Singleton scope metadata, this factory caches nothing; each get() asks the module
 * again, and any single shared instance has to come from whatever wraps the factory.
 */
@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.Transaction")
@ScopeMetadata("javax.inject.Singleton")
public final class TerminalModule_ProvideTransactionDispatcherFactory implements Factory<CoroutineDispatcher> {
    private final Provider<ExecutorService> executorProvider;
    private final TerminalModule module;

    @Override // javax.inject.Provider
    public CoroutineDispatcher get() {
        // The executor is fetched from its provider at the moment of each call, not once at
        // construction.
        return provideTransactionDispatcher(this.module, this.executorProvider.get());
    }

    public TerminalModule_ProvideTransactionDispatcherFactory(TerminalModule module, Provider<ExecutorService> executor) {
        this.module = module;
        this.executorProvider = executor;
    }

    public static TerminalModule_ProvideTransactionDispatcherFactory create(TerminalModule module, Provider<ExecutorService> executor) {
        return new TerminalModule_ProvideTransactionDispatcherFactory(module, executor);
    }

    public static CoroutineDispatcher provideTransactionDispatcher(TerminalModule instance, ExecutorService executor) {
        // checkNotNullFromProvides throws if the module method returns null, so a missing
        // dispatcher fails at injection time rather than later at first use.
        return Preconditions.checkNotNullFromProvides(instance.provideTransactionDispatcher(executor));
    }
}
