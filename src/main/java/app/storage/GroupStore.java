/*
 * Suspending load and save of groups held as a list of lists of
 * SmartGridLayoutTileWithReferenceable; the outer list keeps the groups apart, and each inner list
 * holds one group's tiles.
 */
package app.storage;

import admin.models.SmartGridLayoutTileWithReferenceable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GroupStore {

    @Nullable
    Object loadGroups(@NotNull Continuation<? super List<? extends List<SmartGridLayoutTileWithReferenceable>>> $completion);

    @Nullable
    Object saveGroups(@NotNull List<? extends List<SmartGridLayoutTileWithReferenceable>> groups, @NotNull Continuation<? super Unit> $completion);

}
