package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * SQLDelight queries for tags.
 */
public interface TagQueries extends Transacter {

    @NotNull
    Query<ProductComponentsSection> selectTagsByIds(
            @NotNull Collection<Long> ids
    );

    void deleteTags(
            @NotNull Collection<Long> ids
    );

    void insertTag(
            @NotNull ProductComponentsSection layoutEntity
    );

    /**
     * Counts how many of the given ids exist; result is a single row.
     */
    @NotNull
    Query<Long> countTagsByIds(
            @NotNull Collection<Long> ids
    );
}
