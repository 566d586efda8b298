/*
 * Starts the smart grid tiles sync: its run returns two new jobs, the tile fetch followed by
 * SmartGridTilesNotifier, and uses neither the services nor the listener.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SmartGridTilesSync extends SyncJob {
    public SmartGridTilesSync() {
        // Typed as the smart grid tiles sync start; SmartGridTilesNotifier uses the same smart
        // grid tiles entity type.
        super(SyncJobType.START_SYNC_SMART_GRID_TILES, SyncEntityType.SMART_GRID_TILES);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        return CollectionsKt.listOf(new SyncJob[]{new FetchSmartGridTiles(), new SmartGridTilesNotifier()});
    }
}
