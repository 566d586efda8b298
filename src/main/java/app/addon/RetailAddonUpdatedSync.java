/*
 * Last step of the retail add-on subscription chain: it takes the current time from the services
 * clock, stores it as the listener's last poll time and returns no further jobs.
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

public final class RetailAddonUpdatedSync extends SyncJob {

    public RetailAddonUpdatedSync() {
        super(SyncJobType.NOTIFY_UPDATED_RETAIL_ADDON_SUBSCRIPTIONS, SyncEntityType.RETAIL_ADDON_SUBSCRIPTIONS);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices services, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> $completion) {
        // With a null listener nothing is recorded, but the job still completes with an empty
        // list.
        if (listener != null) {
            listener.setLastPollAt(services.getClock().invoke());
        }
        final List<SyncJob> emptyList = CollectionsKt.emptyList();
        return emptyList;
    }

}
