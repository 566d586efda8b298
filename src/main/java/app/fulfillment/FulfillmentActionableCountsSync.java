/*
 * Sync job for fulfillment actionable counts that hands off to a FetchActionableCounts job, or to
 * nothing when the tracker from AppServices reports itself disabled.
 */
package app.fulfillment;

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

public final class FulfillmentActionableCountsSync extends SyncJob {
    public FulfillmentActionableCountsSync() {
        super(SyncJobType.START_SYNC_FULFILLMENT_ACTIONABLE_COUNTS, SyncEntityType.FULFILLMENT_ACTIONABLE_COUNTS);
    }

    @Nullable
    @Override
    public Object execute(@NotNull AppServices deps, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> $completion) {
        // Built before the check, so one instance is made even when it is dropped; listOfNotNull
        // turns the disabled case into an empty list, never a list holding null.
        FetchActionableCounts fetchJob = new FetchActionableCounts();
        // The fetch job is only queued while the tracker is enabled.
        return CollectionsKt.listOfNotNull((deps.getTracker().isEnabled() ? fetchJob : null));
    }
}
