/*
 * Suspending save and load of a single ComplianceData value; each returns Object, so an
 * implementation may hand back the coroutine suspension marker.
 */
package app.storage;

import admin.models.ComplianceData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppStateStore {

    @Nullable
    Object saveState(@NotNull ComplianceData state, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object loadState(@NotNull Continuation<? super ComplianceData> $completion);

}
