package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SQLDelight queries for item rows.
 */
public interface ItemQueries extends Transacter {

    @NotNull
    Query<CartDiscount> selectItemsByIds(
            @NotNull Collection<Long> ids
    );

    void deleteItem(
            long id
    );

    /**
     * Rewrites every column of the row with this id; pass existing values for fields that should
     * stay. Nullable fields store SQL null.
     */
    void updateItem(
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
