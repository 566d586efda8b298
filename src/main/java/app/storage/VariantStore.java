/*
 * Suspending contract over a list of AddonSubscription entries: getVariants reads the list,
 * saveVariants writes a whole list, and clear takes no argument and resolves to Unit. Each returns
 * Object, so it may suspend.
 */
package app.storage;

import admin.models.AddonSubscription;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VariantStore {

    @Nullable
    Object getVariants(@NotNull Continuation<? super List<AddonSubscription>> $completion);

    @Nullable
    Object saveVariants(@NotNull List<AddonSubscription> variants, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object clear(@NotNull Continuation<? super Unit> $completion);

}
