/*
 * Starts the retail add-on subscription sync; execute does no work of its own and hands back two
 * jobs: a fetch job, then RetailAddonUpdatedSync, which records the listener's last poll time.
 */
package app.addon;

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

public final class RetailAddonSync extends SyncJob {

    public RetailAddonSync() {
        super(SyncJobType.START_SYNC_RETAIL_ADDON_SUBSCRIPTIONS, SyncEntityType.RETAIL_ADDON_SUBSCRIPTIONS);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices services, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> $completion) {
        // A new list is built on each call, with the fetch job first and the poll-time job second;
        // it is returned directly, so execute completes without suspending on $completion.
        final List<SyncJob> jobs = CollectionsKt.listOf(
                new FetchRetailAddonSubscriptionsJob(),
                new RetailAddonUpdatedSync()
        );
        return jobs;
    }

}
