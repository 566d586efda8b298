/*
 * Handles a product-variants update notice by setting the listener's expiry time to the current
 * clock instant and returning no follow-up jobs.
 */
package app.variants;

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

public final class ProductVariantsSync extends SyncJob {
    public ProductVariantsSync() {
        super(SyncJobType.NOTIFY_UPDATED_PRODUCT_VARIANTS, SyncEntityType.VARIANTS);
    }

    @Nullable
    @Override
    public Object execute(@NotNull AppServices deps, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> $completion) {
        // The value set is the clock's current instant, not a later time; with no listener nothing
        // is set and the clock is not read.
        if (listener != null) {
            listener.setExpiresAt((Instant) deps.getClock().invoke());
        }
        return CollectionsKt.emptyList();
    }
}
