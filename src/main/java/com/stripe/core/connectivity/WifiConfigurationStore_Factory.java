/*
 * Creates WifiConfigurationStore from a Context carrying the ForApplication qualifier. get
 * resolves that context on each call and passes it to newInstance, yielding a new store each time
 * unless the component scopes it.
 */
package com.stripe.core.connectivity;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.stripe.jvmcore.dagger.ForApplication")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WifiConfigurationStore_Factory implements Factory<WifiConfigurationStore> {
    private final Provider<Context> contextProvider;

    public WifiConfigurationStore_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public WifiConfigurationStore get() {
        return newInstance(contextProvider.get());
    }

    // Stores the provider without resolving it, so the context is only fetched when get runs.
    public static WifiConfigurationStore_Factory create(Provider<Context> contextProvider) {
        return new WifiConfigurationStore_Factory(contextProvider);
    }

    public static WifiConfigurationStore newInstance(Context context) {
        return new WifiConfigurationStore(context);
    }
}
