/*
 * Records that inventory properties were updated: it stamps the current time from the AppServices
 * clock onto the listener's inventory-properties timestamp and returns no follow-up jobs.
 */
package app.inventory2;

import app.jobs.AppServices;
import app.jobs.JobManager;
import app.jobs.SyncEntityType;
import app.jobs.SyncJob;
import app.jobs.SyncJobType;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InventoryPropertiesUpdatedSync extends SyncJob {
    public InventoryPropertiesUpdatedSync() {
        super(SyncJobType.NOTIFY_UPDATED_INVENTORY_PROPERTIES, SyncEntityType.INVENTORY_PROPERTIES);
    }

    @Nullable
    @Override
    public Object execute(@NotNull AppServices deps, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> $completion) {
        // With no listener nothing is recorded and the clock is not read; the job still returns an
        // empty list.
        if (listener != null) {
            listener.setInventoryPropertiesAt((Instant) deps.getClock().invoke());
        }
        return CollectionsKt.emptyList();
    }
}
