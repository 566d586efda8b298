/*
 * Staff update notification job: when a listener is present, it sets the listener's retry time to
 * the current clock reading, then returns an empty list.
 */
package app.staff;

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

public final class StaffNotifier extends SyncJob {
    public StaffNotifier() {
        super(SyncJobType.NOTIFY_UPDATED_STAFF, SyncEntityType.STAFF);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        // Without a listener the job records nothing, and the clock is read only when a listener
        // exists.
        if (listener != null) {
            listener.setRetryAt((Instant) appServices.getClock().invoke());
        }
        return CollectionsKt.emptyList();
    }
}
