/*
 * Dagger factory for the IO-qualified CoroutineDispatcher. It asks HandoffClientModule on every
 * get() and throws if the module returns null.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.IO")
@ScopeMetadata
public final class HandoffClientModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
    private final HandoffClientModule module;

    @Override // javax.inject.Provider
    public CoroutineDispatcher get() {
        return provideIoDispatcher(this.module);
    }

    public HandoffClientModule_ProvideIoDispatcherFactory(HandoffClientModule module) {
        this.module = module;
    }

    public static HandoffClientModule_ProvideIoDispatcherFactory create(HandoffClientModule module) {
        return new HandoffClientModule_ProvideIoDispatcherFactory(module);
    }

    public static CoroutineDispatcher provideIoDispatcher(HandoffClientModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideIoDispatcher());
    }
}
