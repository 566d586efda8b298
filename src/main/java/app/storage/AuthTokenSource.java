/*
 * Suspending source of an auth token String, resolved through the given continuation.
 */
package app.storage;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthTokenSource {

    @Nullable
    Object getAuthToken(@NotNull Continuation<? super String> $completion);

}
