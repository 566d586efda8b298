/*
 * Declares the suspending store of ManagerApproval sync entities. It has two loaders filtered by
 * an operation id string, one save, and state changes or removals addressed by string key, string
 * name or numeric id. Two bulk clears take no argument. Every call must run in a coroutine, and
 * none of the writes returns a value.
 */
package app.database

import app.serializers.ManagerApproval

/**
 * Suspending store of sync entities and their state; entities are addressed by key, name or
 * numeric id.
 */
public interface SyncStore {

    /**
     * Loads entities still pending for one operation; failed ones come from loadFailedEntities.
     */
    suspend fun loadPendingEntities(
            operationId: String
    ): List<ManagerApproval>

    /**
     * Takes the string key, whereas deleteEntityById removes by numeric id.
     */
    suspend fun deleteEntityByKey(
            entityKey: String
    )

    /**
     * markFailed, markConflict, markSkipped and markPending change an entity's state by key,
     * without removing it.
     */
    suspend fun markFailed(
            entityKey: String
    )

    suspend fun markConflict(
            entityKey: String
    )

    /**
     * markSynced, resetEntity, retryEntity and deleteEntityById take the numeric id, not the key.
     */
    suspend fun markSynced(
            id: Long
    )

    /**
     * Removes every entity; clearCompleted removes only finished ones.
     */
    suspend fun clearAll()

    suspend fun resetEntity(
            id: Long
    )

    /**
     * Removes by a string named entityId, unlike the numeric id that deleteEntityById takes.
     */
    suspend fun removeByName(
            entityId: String
    )

    suspend fun deleteEntityById(
            id: Long
    )

    suspend fun markSkipped(
            entityId: String
    )

    suspend fun retryEntity(
            id: Long
    )

    suspend fun markPending(
            entityKey: String
    )

    /**
     * Uses the same operationId filter and ManagerApproval list type as loadPendingEntities.
     */
    suspend fun loadFailedEntities(
            operationId: String
    ): List<ManagerApproval>

    /**
     * Saves a new entity or replaces an existing one.
     */
    suspend fun saveSyncEntity(
            syncEntity: ManagerApproval
    )

    suspend fun clearCompleted()
}
