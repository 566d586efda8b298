/*
 * Job typed as beta-flag cleanup for the beta flags entity; running it does no work and returns an
 * empty list of jobs.
 */
package app.drataro;

import app.jobs.AppServices;
import app.jobs.JobManager;
import app.jobs.SyncJobType;
import app.jobs.SyncEntityType;
import app.jobs.SyncJob;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DrataRoSync extends SyncJob {
    public DrataRoSync() {
        super(SyncJobType.BETA_FLAG_CLEANUP, SyncEntityType.BETA_FLAGS);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        // Neither appServices nor the listener is used here.
        return CollectionsKt.emptyList();
    }
}
