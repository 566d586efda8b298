/*
 * Starts the inventory properties sync by returning one new FetchInventoryPropertiesJob as its
 * only follow-up; it reads nothing from its services or listener and never suspends.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InventoryPropertiesSync extends SyncJob {
    public InventoryPropertiesSync() {
        super(SyncJobType.START_SYNC_INVENTORY_PROPERTIES, SyncEntityType.INVENTORY_PROPERTIES);
    }

    @Nullable
    @Override
    public Object execute(@NotNull AppServices deps, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> $completion) {
        // Always a one-element list, whatever the services or listener hold.
        return CollectionsKt.listOf(new FetchInventoryPropertiesJob());
    }
}
