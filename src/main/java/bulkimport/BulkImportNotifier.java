/*
 * Bulk import completion notifier: it logs a success message under its own name and sets the
 * listener's last refresh time to the current clock reading when a listener is given. It then
 * returns an empty list.
 */
package bulkimport;

import app.jobs.AppServices;
import app.jobs.JobManager;
import app.jobs.SyncJobType;
import app.jobs.SyncEntityType;
import app.jobs.SyncJob;
import app.jobs.SyncLogger;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BulkImportNotifier extends SyncJob {
    public BulkImportNotifier() {
        super(SyncJobType.NOTIFY_BULK_IMPORT_COMPLETED, SyncEntityType.BULK_IMPORT);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        // The message is logged before the null check, so it appears even when no listener is
        // passed.
        SyncLogger.INSTANCE.log(name(), "Notifying delegate of success", null, null);
        if (listener != null) {
            listener.setLastRefreshAt((Instant) appServices.getClock().invoke());
        }
        return CollectionsKt.emptyList();
    }
}
