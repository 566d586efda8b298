/*
 * Persists SavedCartWithRelations records through coroutine-style calls: saveSession yields a
 * Long, loadSession and deleteSession take a session id, loadAllSessions returns a list, and
 * countSessions and sumSessionDurations yield Long aggregates.
 */
package app.database;

import app.serializers.SavedCartWithRelations;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CounterStore {

    /**
     * Each method returns Object, which Kotlin's suspend convention uses either for the finished
     * value or for a marker meaning the result will arrive later through the continuation.
     */
    @Nullable
    Object deleteSession(
            long sessionId,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object countSessions(
            @NotNull Continuation<? super Long> continuation
    );

    @Nullable
    Object sumSessionDurations(
            long startTime,
            @NotNull Continuation<? super Long> continuation
    );

    @Nullable
    Object saveSession(
            @NotNull SavedCartWithRelations session,
            @NotNull Continuation<? super Long> continuation
    );

    @Nullable
    Object loadSession(
            long sessionId,
            @NotNull Continuation<? super SavedCartWithRelations> continuation
    );

    @Nullable
    Object loadAllSessions(
            @NotNull Continuation<? super List<SavedCartWithRelations>> continuation
    );
}
