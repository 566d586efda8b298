package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Query surface for InventoryLevel2 rows.
 */
public interface ImageQueries extends Transacter {
    @NotNull
    Query<InventoryLevel> selectByIds(@NotNull Collection<Long> ids);

    void insertImage(@NotNull InventoryLevel image);

    /**
     * Reads a range starting at id, of size given by the second argument.
     */
    @NotNull
    Query<InventoryLevel> selectRange(long id, long by);

    void deleteByIds(@NotNull Collection<Long> ids);
}
