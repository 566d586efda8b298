/*
 * Starts location verification for the active location by returning one new
 * LocationVerificationJob as its sole follow-up, without reading its services or listener.
 */
package app.location;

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

public final class ActiveLocationSync extends SyncJob {
    public ActiveLocationSync() {
        super(SyncJobType.START_SYNC_LOCATION_VERIFICATION, SyncEntityType.ACTIVE_LOCATION);
    }

    @Nullable
    @Override
    public Object execute(@NotNull AppServices deps, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> $completion) {
        // A new job on every call; execute never suspends, so the list is returned directly.
        return CollectionsKt.listOf(new LocationVerificationJob());
    }
}
