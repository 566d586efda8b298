/*
 * Starts the firmware versions sync: its run returns a one-element list with a new
 * FetchFirmwareVersionsJob and leaves the services and listener unused.
 */
package app.firmware;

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

public final class FirmwareVersionsSync extends SyncJob {
    public FirmwareVersionsSync() {
        super(SyncJobType.START_SYNC_FIRMWARE_VERSIONS, SyncEntityType.FIRMWARE_VERSIONS);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        // A fresh fetch job is built on each run, so no object is shared between runs.
        return CollectionsKt.listOf(new FetchFirmwareVersionsJob());
    }
}
