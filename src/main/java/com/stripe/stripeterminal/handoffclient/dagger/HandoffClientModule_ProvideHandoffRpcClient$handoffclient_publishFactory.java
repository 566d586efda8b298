/*
 * Dagger factory that turns the reader AIDL wire client into a HandoffRpcClient via
 * HandoffClientModule. It resolves the wire client from its provider on each get() and throws if
 * the module returns null.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.stripeterminal.handoffclient.HandoffRpcClient;
import com.stripe.wirecrpc.AidlWireClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class HandoffClientModule_ProvideHandoffRpcClient$handoffclient_publishFactory implements Factory<HandoffRpcClient> {
    private final HandoffClientModule module;
    private final Provider<AidlWireClient> readerAidlWireClientProvider;

    @Override // javax.inject.Provider
    public HandoffRpcClient get() {
        // The wire client comes from its own singleton provider in the component, so repeated
        // calls would pass the same client.
        return provideHandoffRpcClient$handoffclient_publish(this.module, this.readerAidlWireClientProvider.get());
    }

    public HandoffClientModule_ProvideHandoffRpcClient$handoffclient_publishFactory(HandoffClientModule module, Provider<AidlWireClient> provider) {
        this.module = module;
        this.readerAidlWireClientProvider = provider;
    }

    public static HandoffClientModule_ProvideHandoffRpcClient$handoffclient_publishFactory create(HandoffClientModule module, Provider<AidlWireClient> provider) {
        return new HandoffClientModule_ProvideHandoffRpcClient$handoffclient_publishFactory(module, provider);
    }

    public static HandoffRpcClient provideHandoffRpcClient$handoffclient_publish(HandoffClientModule instance, AidlWireClient readerAidlWireClient) {
        return Preconditions.checkNotNullFromProvides(instance.provideHandoffRpcClient$handoffclient_publish(readerAidlWireClient));
    }
}
