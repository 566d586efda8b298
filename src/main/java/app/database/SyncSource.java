/*
 * Declares a coroutine-based source of inventory quantity links: two reads return the pending or
 * the failed list, and pushLinks sends a list back with no result value.
 */
package app.database;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.serializers.InventoryQuantityWithComprises;

public interface SyncSource {
    @Nullable
    Object fetchPending(@NotNull Continuation<? super List<InventoryQuantityWithComprises>> $completion);

    @Nullable
    Object fetchFailed(@NotNull Continuation<? super List<InventoryQuantityWithComprises>> $completion);

    /**
     * The returned Object is a suspension marker or Unit.
     */
    @Nullable
    Object pushLinks(@NotNull List<InventoryQuantityWithComprises> links, @NotNull Continuation<? super Unit> $completion);
}
