/*
 * Suspending save and load of a single GalraRio profile; saveProfile resolves to Unit and
 * loadProfile resolves to the value.
 */
package app.storage;

import admin.models.GalraRio;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProfileStore {

    @Nullable
    Object saveProfile(@NotNull GalraRio profile, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object loadProfile(@NotNull Continuation<? super GalraRio> $completion);

}
