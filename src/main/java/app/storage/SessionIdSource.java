/*
 * Suspending source of a session id String, delivered through the continuation.
 */
package app.storage;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionIdSource {

    @Nullable
    Object getSessionId(@NotNull Continuation<? super String> $completion);

}
