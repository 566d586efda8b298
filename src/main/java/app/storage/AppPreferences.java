/*
 * Contract for preferences: synchronous getters and setters for an enabled flag, a last sync
 * Instant, a last code String and a version Long, with the last three nullable on both get and
 * set, plus three suspending calls that return Object.
 */
package app.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppPreferences {

    boolean isEnabled();

    @Nullable
    Instant getLastSync();

    @Nullable
    String getLastCode();

    @Nullable
    Long getVersion();

    void setEnabled(boolean enabled);

    @Nullable
    Object clearCache(@NotNull Continuation<? super Unit> $completion);

    void setLastSync(@Nullable Instant instant);

    void setLastCode(@Nullable String lastCode);

    void setVersion(@Nullable Long version);

    /**
     * Resolves a Boolean through $completion; progress is called with a String and a Long.
     */
    @Nullable
    Object syncBatch(long size, long token, @NotNull Function2<? super String, ? super Long, Unit> progress, @NotNull Continuation<? super Boolean> $completion);

    @Nullable
    Object fetchLabel(@NotNull String name, @NotNull Continuation<? super String> $completion);

}
