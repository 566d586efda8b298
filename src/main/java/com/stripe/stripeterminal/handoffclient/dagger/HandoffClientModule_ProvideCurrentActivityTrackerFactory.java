/*
 * Dagger factory that reads the CurrentActivityTracker from HandoffClientModule. get() and the
 * static helper both end in the same module call, and a null result throws.
 */
package com.stripe.stripeterminal.handoffclient.dagger;

import com.stripe.stripeterminal.internal.common.CurrentActivityTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HandoffClientModule_ProvideCurrentActivityTrackerFactory implements Factory<CurrentActivityTracker> {
    private final HandoffClientModule module;

    @Override // javax.inject.Provider
    public CurrentActivityTracker get() {
        return provideCurrentActivityTracker(this.module);
    }

    public HandoffClientModule_ProvideCurrentActivityTrackerFactory(HandoffClientModule module) {
        this.module = module;
    }

    public static HandoffClientModule_ProvideCurrentActivityTrackerFactory create(HandoffClientModule module) {
        return new HandoffClientModule_ProvideCurrentActivityTrackerFactory(module);
    }

    /**
     * The handoff component calls this static method directly each time it builds a reader
     * controller, without going through a factory instance.
     */
    public static CurrentActivityTracker provideCurrentActivityTracker(HandoffClientModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCurrentActivityTracker());
    }
}
