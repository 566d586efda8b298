/*
 * Sync job for location features that does no work itself: execute ignores its services and
 * listener and returns a single new LocationFeaturesTask as its follow-up job.
 */
package app.features;

import app.jobs.AppServices;
import app.jobs.JobManager;
import app.jobs.SyncEntityType;
import app.jobs.SyncJob;
import app.jobs.SyncJobType;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationFeaturesSync extends SyncJob {
        public LocationFeaturesSync() {
                super(SyncJobType.START_SYNC_LOCATION_FEATURES, SyncEntityType.LOCATION_FEATURES);
        }

        @Nullable
        @Override // app.jobs.SyncJob
        public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
                // A fresh task is built on each call, so repeated runs never share a task
                // instance.
                return CollectionsKt.listOf(new LocationFeaturesTask());
        }
}
