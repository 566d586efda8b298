/*
 * Builds InstallUpdatesHandler objects for Dagger from an update installer provider. The provider
 * is captured at construction, get resolves it and hands the installer to newInstance, and the
 * factory caches nothing, so repeated get calls give separate handlers sharing whatever installer
 * the provider returns.
 */
package com.stripe.teldedor.internal.common.transaction;

import com.stripe.core.readerupdate.UpdateInstaller;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class InstallUpdatesHandler_Factory implements Factory<InstallUpdatesHandler> {
    /**
     * Provider kept unresolved until get runs.
     */
    private final Provider<UpdateInstaller> updateInstallerProvider;

    public InstallUpdatesHandler_Factory(Provider<UpdateInstaller> updateInstallerProvider) {
        this.updateInstallerProvider = updateInstallerProvider;
    }

    @Override
    public InstallUpdatesHandler get() {
        return newInstance(updateInstallerProvider.get());
    }

    /**
     * Each call wraps the provider in a new factory rather than reusing one.
     */
    public static InstallUpdatesHandler_Factory create(
            Provider<UpdateInstaller> updateInstallerProvider) {
        return new InstallUpdatesHandler_Factory(updateInstallerProvider);
    }

    /**
     * Builds the handler directly from an installer, bypassing the provider.
     */
    public static InstallUpdatesHandler newInstance(UpdateInstaller updateInstaller) {
        return new InstallUpdatesHandler(updateInstaller);
    }
}
