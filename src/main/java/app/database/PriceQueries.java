package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query surface for price rows; every method runs against the database behind the Transacter, so
 * callers can group several calls in one transaction.
 */
public interface PriceQueries extends Transacter {
    @NotNull
    Query<VariantFtsTable> selectByRangeAndKeys(long from, @NotNull Collection<String> types, long ts, @NotNull String key, long pct, long ofs);

    @NotNull
    Query<Long> countByKey(@NotNull String category);

    void updateLabel(@Nullable String title, @Nullable String note, long typeId);

    /**
     * Deletes every row whose id is in the collection; duplicate ids have no extra effect.
     */
    void deleteByIds(@NotNull Collection<Long> id);

    void updateDetails(long categoryId, long questionId, @Nullable String message, @Nullable String title, @Nullable String comments);

    @NotNull
    Query<VariantFtsTable> selectByIdRange(long from, long to, long by);

    @NotNull
    Query<Long> countInBounds(@NotNull String southWestLatitude, double southWestLongitude, double northEastLatitude, double northEastLongitude, double points, double lines, long pageNumber, long second);

    @NotNull
    Query<VariantFtsTable> selectByKey(@NotNull String responseId, long groupId, long questionTypeId);

    void updateNames(@Nullable String message, @Nullable String title, @Nullable String details, long id);

    void updateValue(long questionId, long type, @Nullable String value);

    /**
     * Works on a whole id collection at once; markDeleted, clearIds and restoreIds all take the
     * same shape of input.
     */
    void markDeleted(@NotNull Collection<Long> ids);

    void clearIds(@NotNull Collection<Long> ids);

    @NotNull
    Query<Long> countNear(@NotNull String second, double northEastLatitude, double northEastLongitude, double pay, double start, double end);

    @NotNull
    Query<StaffMemberFtsTable> selectSummary(@NotNull String value, long limit, long groupId);

    @NotNull
    Query<VariantFtsTable> selectFiltered(long categoryId, @NotNull Collection<String> activityTypeId, long count, long limit, long by);

    @NotNull
    Query<Long> countAround(@NotNull String sessionKey, double x1, double x2, double quoteId, double y, double segment, double categoryId, double dateFrom, double nextId);

    void restoreIds(@NotNull Collection<Long> ids);

    @NotNull
    Query<VariantFtsTable> selectByName(long parentCategoryId, @NotNull String sessionKey, long targetGroupId, long limit);

    @NotNull
    Query<Long> countWithin(@NotNull String southWestLatitude, double southWestLongitude, double points, double y, double comment, double dateFrom, double groupId, double currentId, double delta, long pageNumber, long second);
}
