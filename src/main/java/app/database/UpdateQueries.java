package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;

/**
 * Query surface for ProductTranslation rows.
 */
public interface UpdateQueries extends Transacter {
    void insertUpdate(@NotNull ProductTranslation update);

    @NotNull
    Query<ProductTranslation> selectByIds(@NotNull Collection<Long> ids);

    /**
     * Newest modified time, used to resume a delta fetch.
     */
    @NotNull
    Query<Instant> selectLastModified();

    void deleteByIds(@NotNull Collection<Long> ids);
}
