/*
 * Declares the remote calls for fulfillment tasks: pushing one task yields a Long, fetchPage reads
 * tasks by limit and offset, and events are marked read with a sort order or deleted by id.
 */
package app.database;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.serializers.FulfillmentTaskInput;

/**
 * Every method uses the Kotlin suspend convention: the Continuation's type gives the real result,
 * and the returned Object is that result or a suspension marker.
 */
public interface RemoteSource {
    @Nullable
    Object pushChanges(@NotNull FulfillmentTaskInput task, @NotNull Continuation<? super Long> $completion);

    @Nullable
    Object markRead(long eventId, long sortOrder, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object fetchPage(long limit, long offset, @NotNull Continuation<? super List<FulfillmentTask>> $completion);

    @Nullable
    Object deleteRemote(long eventId, @NotNull Continuation<? super Unit> $completion);
}
