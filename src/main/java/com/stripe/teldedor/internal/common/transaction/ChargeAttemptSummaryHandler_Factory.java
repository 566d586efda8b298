/*
 * Supplies ChargeAttemptSummaryHandler objects through a Dagger Factory with no dependencies;
 * create hands out a single shared factory, and get builds a new handler through its public
 * no-argument constructor each time.
 */
package com.stripe.teldedor.internal.common.transaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ChargeAttemptSummaryHandler_Factory implements Factory<ChargeAttemptSummaryHandler> {
    @Override
    public ChargeAttemptSummaryHandler get() {
        return newInstance();
    }

    public static ChargeAttemptSummaryHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * INSTANCE is built lazily on first access to this holder, avoiding explicit synchronization.
     */
    private static final class InstanceHolder {
        private static final ChargeAttemptSummaryHandler_Factory INSTANCE = new ChargeAttemptSummaryHandler_Factory();
    }

    public static ChargeAttemptSummaryHandler newInstance() {
        return new ChargeAttemptSummaryHandler();
    }
}
