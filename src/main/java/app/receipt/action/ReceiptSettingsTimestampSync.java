/*
 * A final physical receipt settings sync job that records the current clock time as the listener's
 * last update time and starts no further jobs.
 */
package app.receipt.action;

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

public final class ReceiptSettingsTimestampSync extends SyncJob {
   public ReceiptSettingsTimestampSync() {
      super(SyncJobType.NOTIFY_UPDATED_ALL_PHYSICAL_RECEIPT_SETTINGS, SyncEntityType.PHYSICAL_RECEIPT_SETTINGS);
   }

   @Override
   @Nullable
   public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
      // The listener is optional; without it the job does nothing but still completes.
      if (listener != null) {
         // The clock from AppServices is read once, so the stored time marks when this job ran.
         listener.setLastUpdatedAt(appServices.getClock().invoke());
      }

      // An empty list means this job adds no follow-up jobs, which ends the receipt settings
      // chain.
      return CollectionsKt.emptyList();
   }
}
