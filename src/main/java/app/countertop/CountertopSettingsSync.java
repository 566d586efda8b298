/*
 * Starts the countertop setting sync by returning a one-element list holding a
 * FetchCountertopSettingAction; it reads nothing from services or the listener.
 */
package app.countertop;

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

public final class CountertopSettingsSync extends SyncJob {

    public CountertopSettingsSync() {
        super(SyncJobType.START_SYNC_RETAIL_COUNTERTOP_SETTING, SyncEntityType.COUNTERTOP_SETTINGS);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices services, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> $completion) {
        // A new action object is made per call and returned at once, so execute completes without
        // suspending on $completion.
        final List<SyncJob> jobs = CollectionsKt.listOf(
                new FetchCountertopSettingAction()
        );
        return jobs;
    }

}
