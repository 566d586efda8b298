/*
 * Dagger factory that obtains an ApiRequestFactory from HandoffClientModule on every get(), with
 * no scope and no qualifier. It throws if the module method returns null.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.stripeterminal.internal.common.api.ApiRequestFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HandoffClientModule_ProvideApiRequestFactoryFactory implements Factory<ApiRequestFactory> {
    private final HandoffClientModule module;

    @Override // javax.inject.Provider
    public ApiRequestFactory get() {
        return provideApiRequestFactory(this.module);
    }

    public HandoffClientModule_ProvideApiRequestFactoryFactory(HandoffClientModule module) {
        this.module = module;
    }

    public static HandoffClientModule_ProvideApiRequestFactoryFactory create(HandoffClientModule module) {
        return new HandoffClientModule_ProvideApiRequestFactoryFactory(module);
    }

    /**
     * Static, so a component can call the module through it without creating a factory instance.
     */
    public static ApiRequestFactory provideApiRequestFactory(HandoffClientModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideApiRequestFactory());
    }
}
