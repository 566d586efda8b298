/*
 * Starts the extensions sync: running it returns a one-element list holding a new
 * UiExtensionsFetchJob, and it uses neither the services nor the listener.
 */
package app.extensions;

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

public final class ExtensionsSync extends SyncJob {
    public ExtensionsSync() {
        // Typed as the extensions sync start, with extensions as its entity type.
        super(SyncJobType.START_SYNC_EXTENSIONS, SyncEntityType.EXTENSIONS);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        return CollectionsKt.listOf(new UiExtensionsFetchJob());
    }
}
