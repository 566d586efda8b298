/*
 * Store settings domain job that returns nine jobs. A store-settings started marker opens the list
 * and the store-settings completion marker closes it. Between them come the extensions, payment
 * providers, retail add-on, receipt settings, DaltaLix, flag entry and countertop jobs, in that
 * order. The enabled flag given at construction is the only state, and it is passed on to
 * StoreSettingsFlagEntry.
 */
package app.domain;

import bridge.shopify.pos.nativesync.NativeSyncDomainName;

import app.addon.RetailAddonSync;

import app.countertop.CountertopSettingsSync;

import app.extensions.ExtensionsSync;


import app.jobs.AppServices;
import app.jobs.JobManager;
import app.jobs.SyncJobType;
import app.jobs.NativeSyncJob;
import app.jobs.SyncJob;

import app.paymentproviders.StartSyncPaymentProvidersJob;

import app.receipt.action.ReceiptSettingsSyncSet;

import app.daltalix.DaltaLixSync;

import app.quaneVex.subscription.StoreSettingsFlagEntry;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StoreSettingsDomain extends NativeSyncJob {
    /**
     * Fixed for each instance and read only when the flag entry job is built.
     */
    private final boolean enabled;

    public StoreSettingsDomain(boolean enabled) {
        super(SyncJobType.DOMAIN_STORE_SETTINGS);
        this.enabled = enabled;
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        // listOfNotNull drops any null entry and keeps the rest in the order written.
        return CollectionsKt.listOfNotNull(new SyncJob[]{new DomainSyncStartedJob(NativeSyncDomainName.STORE_SETTINGS), new ExtensionsSync(), new StartSyncPaymentProvidersJob(), new RetailAddonSync(), new ReceiptSettingsSyncSet(), new DaltaLixSync(), new StoreSettingsFlagEntry(this.enabled), new CountertopSettingsSync(), DomainSyncCompletedJob.Factory.forStoreSettings()});
    }
}
