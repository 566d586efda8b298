/*
 * Notification step of the smart grid tiles sync: when a listener is present, it sets the
 * listener's next run time to the current clock reading, then returns an empty list.
 */
package app.smartgrid;

import app.jobs.AppServices;
import app.jobs.JobManager;
import app.jobs.SyncJobType;
import app.jobs.SyncEntityType;
import app.jobs.SyncJob;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SmartGridTilesNotifier extends SyncJob {
    public SmartGridTilesNotifier() {
        super(SyncJobType.NOTIFY_UPDATED_SMART_GRID, SyncEntityType.SMART_GRID_TILES);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        if (listener != null) {
            // getClock() gives a function, and invoking it yields the current time, which is cast
            // to a kotlinx.datetime Instant.
            listener.setNextRunAt((Instant) appServices.getClock().invoke());
        }
        return CollectionsKt.emptyList();
    }
}
