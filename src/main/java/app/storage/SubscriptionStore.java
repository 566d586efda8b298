/*
 * Suspending contract keyed by SyncJob: saveAddon stores a job, updateAddonTime records an Instant
 * against a job, and getAddonTime resolves an Instant for a job. Each returns Object, so it may
 * suspend.
 */
package app.storage;

import app.jobs.SyncJob;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubscriptionStore {

    @Nullable
    Object saveAddon(@NotNull SyncJob subscription, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object updateAddonTime(@NotNull SyncJob event, @NotNull Instant instant, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object getAddonTime(@NotNull SyncJob subscription, @NotNull Continuation<? super Instant> $completion);

}
