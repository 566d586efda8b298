/*
 * Location domain job whose run returns four jobs in order: a started marker for the locations
 * domain, the active location sync, the location features sync, and the locations completion
 * marker from the factory.
 */
package app.domain;

import bridge.shopify.pos.nativesync.NativeSyncDomainName;

import app.features.LocationFeaturesSync;


import app.jobs.AppServices;
import app.jobs.JobManager;
import app.jobs.SyncJobType;
import app.jobs.NativeSyncJob;
import app.jobs.SyncJob;

import app.location.ActiveLocationSync;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationDomain extends NativeSyncJob {
    public LocationDomain() {
        super(SyncJobType.DOMAIN_LOCATION);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        // ActiveLocationSync is listed before LocationFeaturesSync, and both sit between the
        // started and completed markers; a new location job belongs inside that bracket too.
        return CollectionsKt.listOf(new SyncJob[]{new DomainSyncStartedJob(NativeSyncDomainName.LOCATIONS), new ActiveLocationSync(), new LocationFeaturesSync(), DomainSyncCompletedJob.Factory.forLocations()});
    }
}
