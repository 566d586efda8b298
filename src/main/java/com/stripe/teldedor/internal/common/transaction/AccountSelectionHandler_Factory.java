/*
 * Supplies AccountSelectionHandler objects through a Dagger Factory that needs no dependencies, so
 * create always returns one shared factory while get and newInstance build a new handler on every
 * call.
 */
package com.stripe.teldedor.internal.common.transaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AccountSelectionHandler_Factory implements Factory<AccountSelectionHandler> {
    @Override
    public AccountSelectionHandler get() {
        return newInstance();
    }

    public static AccountSelectionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Lazy holder: the JVM creates INSTANCE only when this class is first touched, which happens
     * on the first create call.
     */
    private static final class InstanceHolder {
        private static final AccountSelectionHandler_Factory INSTANCE = new AccountSelectionHandler_Factory();
    }

    public static AccountSelectionHandler newInstance() {
        return new AccountSelectionHandler();
    }
}
