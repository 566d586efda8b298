/*
 * A POS features sync job that, when executed, reads the WelteTix setting and returns any
 * follow-up restore job as a list.
 */
package app.weltetix;

import app.jobs.AppServices;
import app.jobs.JobManager;
import app.jobs.SyncEntityType;
import app.jobs.SyncJob;
import app.jobs.SyncJobType;
import admin.models.WelteTix;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RestoreWelteTixAction extends SyncJob {

    public RestoreWelteTixAction() {
        // mask 4 leaves the third constructor argument at its default
        super(SyncJobType.RESTORE_POS_FEATURES, SyncEntityType.POS_FEATURES);
    }

    @Nullable
    @Override
    public Object execute(@NotNull AppServices context, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        WelteTix welteTix = context.getExecutor().getSettingStore().getSetting();
        // With no stored setting the list is empty; otherwise it holds exactly one
        // RestoreDataAction built from that setting. The list is returned directly, without
        // suspending, even though a continuation is passed.
        return welteTix != null ? CollectionsKt.listOf(new RestoreDataAction(welteTix)) : CollectionsKt.emptyList();
    }
}
