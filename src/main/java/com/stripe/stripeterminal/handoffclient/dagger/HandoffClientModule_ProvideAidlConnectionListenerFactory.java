/*
 * Dagger factory that gets the AIDL connection listener from HandoffClientModule. It holds only
 * the module, and get() delegates to the static helper, which throws if the module returns null.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.core.aidlrpcclient.AidlConnectionListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class HandoffClientModule_ProvideAidlConnectionListenerFactory implements Factory<AidlConnectionListener> {
    private final HandoffClientModule module;

    @Override // javax.inject.Provider
    public AidlConnectionListener get() {
        return provideAidlConnectionListener(this.module);
    }

    public HandoffClientModule_ProvideAidlConnectionListenerFactory(HandoffClientModule module) {
        this.module = module;
    }

    public static HandoffClientModule_ProvideAidlConnectionListenerFactory create(HandoffClientModule module) {
        return new HandoffClientModule_ProvideAidlConnectionListenerFactory(module);
    }

    public static AidlConnectionListener provideAidlConnectionListener(HandoffClientModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAidlConnectionListener());
    }
}
