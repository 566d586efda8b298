/*
 * Dagger factory that supplies the application-qualified Android Context from HandoffClientModule.
 * get() delegates to a static helper that throws on a null result.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.stripe.jvmcore.dagger.ForApplication")
@ScopeMetadata("javax.inject.Singleton")
public final class HandoffClientModule_ProvideContextFactory implements Factory<Context> {
    private final HandoffClientModule module;

    @Override // javax.inject.Provider
    public Context get() {
        return provideContext(this.module);
    }

    public HandoffClientModule_ProvideContextFactory(HandoffClientModule module) {
        this.module = module;
    }

    public static HandoffClientModule_ProvideContextFactory create(HandoffClientModule module) {
        return new HandoffClientModule_ProvideContextFactory(module);
    }

    public static Context provideContext(HandoffClientModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
