/*
 * Dagger factory for the Aidl-qualified CrpcRequestContextProvider, taken from HandoffClientModule
 * on each get() and checked for null by the static helper.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.jvmcore.crpcclient.CrpcClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.Aidl")
@ScopeMetadata
public final class HandoffClientModule_ProvideCrpcRequestContextProviderFactory implements Factory<CrpcClient.CrpcRequestContextProvider> {
    private final HandoffClientModule module;

    @Override // javax.inject.Provider
    public CrpcClient.CrpcRequestContextProvider get() {
        return provideCrpcRequestContextProvider(this.module);
    }

    public HandoffClientModule_ProvideCrpcRequestContextProviderFactory(HandoffClientModule module) {
        this.module = module;
    }

    public static HandoffClientModule_ProvideCrpcRequestContextProviderFactory create(HandoffClientModule module) {
        return new HandoffClientModule_ProvideCrpcRequestContextProviderFactory(module);
    }

    public static CrpcClient.CrpcRequestContextProvider provideCrpcRequestContextProvider(HandoffClientModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCrpcRequestContextProvider());
    }
}
