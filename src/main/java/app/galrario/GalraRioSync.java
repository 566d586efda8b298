/*
 * Starts the beta flags sync: its run returns a one-element list holding a new
 * FetchGalraRioOperation and touches neither the services nor the listener.
 */
package app.galrario;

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

public final class GalraRioSync extends SyncJob {
    public GalraRioSync() {
        // Shares the beta flags entity type with DrataRoSync, which is typed as the cleanup step
        // instead.
        super(SyncJobType.START_SYNC_BETA_FLAGS, SyncEntityType.BETA_FLAGS);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        return CollectionsKt.listOf(new FetchGalraRioOperation());
    }
}
