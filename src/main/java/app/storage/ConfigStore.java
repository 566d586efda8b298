/*
 * Suspending read and write of one TerminalLocation config; getConfig resolves to the value and
 * saveConfig resolves to Unit once the write is done.
 */
package app.storage;

import admin.models.TerminalLocation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigStore {

    @Nullable
    Object getConfig(@NotNull Continuation<? super TerminalLocation> $completion);

    @Nullable
    Object saveConfig(@NotNull TerminalLocation config, @NotNull Continuation<? super Unit> $completion);

}
