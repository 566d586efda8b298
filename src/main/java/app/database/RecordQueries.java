package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SQLDelight queries for record rows.
 */
public interface RecordQueries extends Transacter {

    void deleteRecordsByIds(
            @NotNull Collection<Long> ids
    );

    @NotNull
    Query<LineItemDiscount> selectRecordById(
            long id
    );

    /**
     * Rewrites every column of the row with this id; nullable arguments write SQL null, so pass
     * current values to keep them.
     */
    void updateRecord(
            long id,
            @NotNull Instant createdAt,
            @NotNull Instant updatedAt,
            @NotNull String status,
            @NotNull String priority,
            @NotNull String assigneeId,
            @Nullable String dueDate,
            @NotNull String title,
            @Nullable String description,
            @Nullable String category,
            @Nullable Boolean flagged,
            @Nullable String attachment
    );
}
