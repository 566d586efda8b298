package app.database;

import app.serializers.SearchResults;
import app.serializers.StaffMemberWithRelations;
import app.serializers.StaffRole;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspending repository for synced items and records, plus sync timestamps.
 */
public interface SyncRepository {

    /**
     * Keyset paging: pass the last id seen and page size; descending flips direction, so lastId is
     * an upper bound.
     */
    @Nullable
    Object loadItemsPage(
            long lastId,
            long pageSize,
            boolean descending,
            @NotNull Continuation<? super List<StaffRole>> continuation
    );

    /**
     * Marks items deleted, while deleteItems removes them.
     */
    @Nullable
    Object markItemsDeleted(
            @NotNull List<Long> itemIds,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object saveItems(
            @NotNull List<StaffRole> items,
            @NotNull Continuation<? super Unit> continuation
    );

    @Nullable
    Object deleteItems(
            @NotNull List<Long> itemIds,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * Records between startId and endId that are also in keyList.
     */
    @Nullable
    Object loadRecordsForIds(
            long startId,
            long endId,
            @NotNull List<Long> keyList,
            @NotNull Continuation<? super List<StaffMemberWithRelations>> continuation
    );

    /**
     * Non-suspending getter and setter pair; null means no sync yet.
     */
    @Nullable
    Instant getLastSyncTime();

    @Nullable
    Object loadRecordByKey(
            @NotNull String lookupKey,
            @NotNull Continuation<? super StaffMemberWithRelations> continuation
    );

    @Nullable
    Object loadSyncCursor(
            long startTime,
            @NotNull Continuation<? super StaffMemberWithRelations> continuation
    );

    /**
     * A null value clears the stored time.
     */
    void setLastModifiedTime(
            @Nullable Instant lastModifiedAt
    );

    @Nullable
    Object loadRecordsByKeys(
            @NotNull List<Long> startVersion,
            @NotNull Continuation<? super List<StaffMemberWithRelations>> continuation
    );

    @Nullable
    Object loadSyncStartTime(
            @NotNull Continuation<? super Instant> continuation
    );

    void setLastSyncTime(
            @Nullable Instant lastSyncAt
    );

    @Nullable
    Object loadLatestItem(
            @NotNull Continuation<? super StaffRole> continuation
    );

    /**
     * Paged records for a category, starting after initialCount rows.
     */
    @Nullable
    Object loadPagedRecords(
            @NotNull String category,
            long initialCount,
            long pageSize,
            @NotNull Continuation<? super SearchResults<StaffMemberWithRelations>> continuation
    );

    /**
     * Keys already synced, as a set without duplicates.
     */
    @Nullable
    Object loadSyncedKeys(
            @NotNull Continuation<? super Set<String>> continuation
    );

    @Nullable
    Instant getLastModifiedTime();

    @Nullable
    Object loadLastModifiedAt(
            @NotNull Continuation<? super Instant> continuation
    );

    @Nullable
    Object saveRecords(
            @NotNull List<StaffMemberWithRelations> records,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * memberId may be null when the record has no existing id.
     */
    @Nullable
    Object saveRecord(
            @NotNull StaffMemberWithRelations staffMember,
            @Nullable Long memberId,
            @NotNull Continuation<? super Unit> continuation
    );
}
