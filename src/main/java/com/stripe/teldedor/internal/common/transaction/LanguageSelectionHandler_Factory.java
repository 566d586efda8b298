/*
 * Supplies LanguageSelectionHandler objects through a Dagger Factory with no dependencies; create
 * returns one shared factory, and get calls newInstance, which builds a new handler on every call.
 */
package com.stripe.teldedor.internal.common.transaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LanguageSelectionHandler_Factory implements Factory<LanguageSelectionHandler> {
    @Override
    public LanguageSelectionHandler get() {
        return newInstance();
    }

    public static LanguageSelectionHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder defers creating INSTANCE until create is first called, relying on class
     * initialization for thread safety.
     */
    private static final class InstanceHolder {
        private static final LanguageSelectionHandler_Factory INSTANCE = new LanguageSelectionHandler_Factory();
    }

    public static LanguageSelectionHandler newInstance() {
        return new LanguageSelectionHandler();
    }
}
