/*
 * A sync job of type START_SYNC_POS_FEATURES for the POS features entity; executing it does no
 * work of its own and yields a single StartSyncAction as its follow-up.
 */
package app.weltetix;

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

public final class StartSyncWelteTixAction extends SyncJob {

    public StartSyncWelteTixAction() {
        // mask 4 leaves the third constructor argument at its default
        super(SyncJobType.START_SYNC_POS_FEATURES, SyncEntityType.POS_FEATURES);
    }

    @Nullable
    @Override
    public Object execute(@NotNull AppServices context, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        // Returned immediately without suspending, and a fresh StartSyncAction is built on every
        // call.
        return CollectionsKt.listOf(new StartSyncAction());
    }
}
