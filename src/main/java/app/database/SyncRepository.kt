/*
 * Declares the suspending store for StaffRole items and StaffMemberWithRelations records. Entries
 * are loaded by id, key, page or search category, and saved or removed in lists. It also holds two
 * timestamps read through suspend loaders and two kept as plain properties. Every call except the
 * properties must run in a coroutine. Results are plain lists, nullable singles, a Set or
 * SearchResults rather than lazy queries.
 */
package app.database

import app.serializers.SearchResults
import app.serializers.StaffMemberWithRelations
import app.serializers.StaffRole
import kotlinx.datetime.Instant

/**
 * Suspending repository for synced items and records, plus sync timestamps.
 */
interface SyncRepository {
    /**
     * Keyset paging: pass the last id seen and page size; descending flips direction, so lastId is
     * an upper bound.
     */
    suspend fun loadItemsPage(lastId: Long, pageSize: Long, descending: Boolean): List<StaffRole>

    /**
     * Marks items deleted, while deleteItems removes them.
     */
    suspend fun markItemsDeleted(itemIds: List<Long>): Unit

    /**
     * Saves the whole list in one call, using the same StaffRole type that loadItemsPage and
     * loadLatestItem return.
     */
    suspend fun saveItems(items: List<StaffRole>): Unit

    /**
     * Takes ids, not StaffRole objects, so a single id must be wrapped in a list.
     */
    suspend fun deleteItems(itemIds: List<Long>): Unit

    /**
     * Records between startId and endId that are also in keyList.
     */
    suspend fun loadRecordsForIds(startId: Long, endId: Long, keyList: List<Long>): List<StaffMemberWithRelations>

    /**
     * Returns a nullable record, so callers must handle null.
     */
    suspend fun loadRecordByKey(lookupKey: String): StaffMemberWithRelations?

    suspend fun loadSyncCursor(startTime: Long): StaffMemberWithRelations?

    suspend fun loadRecordsByKeys(startVersion: List<Long>): List<StaffMemberWithRelations>

    /**
     * loadSyncStartTime and loadLastModifiedAt are suspending reads. The lastSyncTime and
     * lastModifiedTime properties below can be read without a coroutine.
     */
    suspend fun loadSyncStartTime(): Instant?

    suspend fun loadLatestItem(): StaffRole?

    /**
     * Paged records for a category, starting after initialCount rows.
     */
    suspend fun loadPagedRecords(category: String, initialCount: Long, pageSize: Long): SearchResults<StaffMemberWithRelations>

    /**
     * Keys already synced, as a set without duplicates.
     */
    suspend fun loadSyncedKeys(): Set<String>

    suspend fun loadLastModifiedAt(): Instant?

    suspend fun saveRecords(records: List<StaffMemberWithRelations>): Unit

    /**
     * memberId may be null when the record has no existing id.
     */
    suspend fun saveRecord(staffMember: StaffMemberWithRelations, memberId: Long?): Unit

    /**
     * Non-suspending getter and setter pair; null means no sync yet.
     */
    var lastSyncTime: Instant?

    /**
     * A null value clears the stored time.
     */
    var lastModifiedTime: Instant?
}
