/*
 * Suspending session contract over a PhysicalReceiptSettings2 value: save, load and clear it, plus
 * resolveKey, which takes a String key and resolves a String. Each call returns Object, so it may
 * suspend.
 */
package app.storage;

import admin.models.PhysicalReceiptSettings2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionStore {

    @Nullable
    Object saveSession(@NotNull PhysicalReceiptSettings2 session, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object resolveKey(@NotNull String key, @NotNull Continuation<? super String> $completion);

    @Nullable
    Object clearSession(@NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object loadSession(@NotNull Continuation<? super PhysicalReceiptSettings2> $completion);

}
