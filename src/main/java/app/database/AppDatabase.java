package app.database;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Entry point to the local database's stores and sources.
 */
public interface AppDatabase {

    @NotNull
    RemoteSource getPosActionType();

    @NotNull
    ProductSyncer getDeviceQueries();

    /**
     * Lists stored files; may resume with an empty list.
     */
    @Nullable
    Object listStoredFiles(
            @NotNull Continuation<? super List<? extends StoredFile>> continuation
    );

    /**
     * Persists the token; the stored value is replaced on each call.
     */
    @Nullable
    Object saveSessionToken(
            @NotNull String refreshToken,
            @NotNull Continuation<? super Unit> continuation
    );

    @NotNull
    CounterStore getCounterStore();

    /**
     * Clears stored data through suspension; resumes with Unit once finished.
     */
    @Nullable
    Object clear(
            @NotNull Continuation<? super Unit> continuation
    );

    @NotNull
    SyncRepository getSyncRepository();

    @NotNull
    SyncSource getFeatureGroup();

    @NotNull
    ExtensionSource getSettingsQueries();

    @NotNull
    SyncStore getSyncStore();
}
