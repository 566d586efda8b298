/*
 * Starts the compliance-required sync: its run returns a one-element list with a new
 * FetchComplianceRequiredAction and uses neither the services nor the listener.
 */
package app.sync;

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

public final class ComplianceRequiredSync extends SyncJob {
    public ComplianceRequiredSync() {
        // Typed as the compliance-required sync start, with compliance required as its entity
        // type.
        super(SyncJobType.START_SYNC_COMPLIANCE_REQUIRED, SyncEntityType.COMPLIANCE_REQUIRED);
    }

    @Override
    @Nullable
    public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener,
            @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
        return CollectionsKt.listOf(new FetchComplianceRequiredAction());
    }
}
