/*
 * A sync job that does no work of its own and only expands into two physical receipt settings
 * jobs. It ignores its services and listener and returns at once.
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

public final class ReceiptSettingsSyncSet extends SyncJob {
   public ReceiptSettingsSyncSet() {
      super(SyncJobType.START_SYNC_PHYSICAL_RECEIPT_SETTINGS, SyncEntityType.PHYSICAL_RECEIPT_SETTINGS);
   }

   @Override
   @Nullable
   public Object execute(@NotNull AppServices appServices, @Nullable JobManager.Listener listener, @NotNull Continuation<? super List<? extends SyncJob>> continuation) {
      // The fetch job comes first in the list and the timestamp job second, so the timestamp job
      // is placed after the fetch.
      return CollectionsKt.listOf(new SyncJob[] {new FetchPhysicalReceiptSettingsAction(), new ReceiptSettingsTimestampSync()});
   }
}
