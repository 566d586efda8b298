package app.database;

import app.serializers.ManagerApproval;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspending store of sync entities and their state; entities are addressed by key, name or
 * numeric id.
 */
public interface SyncStore {

    /**
     * Loads entities still pending for one operation; failed ones come from loadFailedEntities.
     */
    @Nullable
    Object loadPendingEntities(
            @NotNull String operationId,
            @NotNull Continuation<? super List<ManagerApproval>> continuation
    );

    @Nullable
    Object deleteEntityByKey(
            @NotNull String entityKey,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * markFailed, markConflict, markSkipped and markPending change an entity's state by key,
     * without removing it.
     */
    @Nullable
    Object markFailed(
            @NotNull String entityKey,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object markConflict(
            @NotNull String entityKey,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * markSynced, resetEntity, retryEntity and deleteEntityById take the numeric id, not the key.
     */
    @Nullable
    Object markSynced(
            long id,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * Removes every entity; clearCompleted removes only finished ones.
     */
    @Nullable
    Object clearAll(
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object resetEntity(
            long id,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object removeByName(
            @NotNull String entityId,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object deleteEntityById(
            long id,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object markSkipped(
            @NotNull String entityId,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object retryEntity(
            long id,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object markPending(
            @NotNull String entityKey,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object loadFailedEntities(
            @NotNull String operationId,
            @NotNull Continuation<? super List<ManagerApproval>> continuation
    );

    /**
     * Saves a new entity or replaces an existing one.
     */
    @Nullable
    Object saveSyncEntity(
            @NotNull ManagerApproval syncEntity,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object clearCompleted(
            @NotNull Continuation<? super Unit> continuation
    );
}
