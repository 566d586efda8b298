/*
 * Suspending save and load of one CountertopSettingModel entry through saveSubscriptions and
 * loadSubscriptions; both return Object, so they may suspend.
 */
package app.storage;

import admin.models.CountertopSettingModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StateStore {

    @Nullable
    Object saveSubscriptions(@NotNull CountertopSettingModel entry, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object loadSubscriptions(@NotNull Continuation<? super CountertopSettingModel> $completion);

}
