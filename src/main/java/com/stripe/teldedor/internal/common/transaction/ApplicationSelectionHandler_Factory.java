/*
 * Supplies ApplicationSelectionHandler objects through a Dagger Factory with no dependencies;
 * create returns one shared factory, and get delegates to newInstance, so neither of them caches
 * the handler.
 */
package com.stripe.teldedor.internal.common.transaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApplicationSelectionHandler_Factory implements Factory<ApplicationSelectionHandler> {
    @Override
    public ApplicationSelectionHandler get() {
        return newInstance();
    }

    public static ApplicationSelectionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder class defers building the shared factory until create first reads INSTANCE, with
     * class initialization making it thread-safe.
     */
    private static final class InstanceHolder {
        private static final ApplicationSelectionHandler_Factory INSTANCE = new ApplicationSelectionHandler_Factory();
    }

    public static ApplicationSelectionHandler newInstance() {
        return new ApplicationSelectionHandler();
    }
}
