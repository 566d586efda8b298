/*
 * Job for a device inventory update request notification: when a listener is given, it sets the
 * listener's finished time to the current clock reading, then returns an empty list.
 */
package app.inventory;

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

public final class DeviceInventoryUpdateNotifier extends SyncJob {
    public DeviceInventoryUpdateNotifier() {
        super(SyncJobType.NOTIFY_DEVICE_INVENTORY_UPDATE_REQUEST, SyncEntityType.DEVICE_INVENTORY_UPDATE_REQUEST);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        // The listener is nullable; when it is null, no time is recorded and the result is still
        // an empty list.
        if (listener != null) {
            listener.setFinishedAt((Instant) appServices.getClock().invoke());
        }
        return CollectionsKt.emptyList();
    }
}
