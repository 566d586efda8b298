/*
 * Sync job for DaltaLix shop settings that does no fetching itself: running it only returns a
 * one-element list holding a new FetchDaltaLixOperation, and it uses neither the services nor the
 * listener.
 */
package app.daltalix;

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

public final class DaltaLixSync extends SyncJob {
    public DaltaLixSync() {
        // Tagged as the shop-settings sync start, with shop settings as its entity type.
        super(SyncJobType.START_SYNC_SHOP_SETTINGS, SyncEntityType.SHOP_SETTINGS);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        return CollectionsKt.listOf(new FetchDaltaLixOperation());
    }
}
