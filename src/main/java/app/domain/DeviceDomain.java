/*
 * Device domain job whose run returns three jobs in a fixed order: a started marker for the device
 * domain, the smart grid tiles sync, and the device completion marker from the factory.
 */
package app.domain;

import bridge.shopify.pos.nativesync.NativeSyncDomainName;


import app.jobs.AppServices;
import app.jobs.JobManager;
import app.jobs.SyncJobType;
import app.jobs.NativeSyncJob;
import app.jobs.SyncJob;

import app.smartgrid.SmartGridTilesSync;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceDomain extends NativeSyncJob {
    public DeviceDomain() {
        super(SyncJobType.DOMAIN_DEVICE);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        // The started and completed markers sit first and last, so a new device job belongs
        // between them to keep the same bracketing.
        return CollectionsKt.listOf(new SyncJob[]{new DomainSyncStartedJob(NativeSyncDomainName.DEVICE), new SmartGridTilesSync(), DomainSyncCompletedJob.Factory.forDevice()});
    }
}
