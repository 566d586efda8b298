package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;

/**
 * Query surface for VariantTranslation rows.
 */
public interface LinkQueries extends Transacter {
    void insertLink(@NotNull VariantTranslation delta);

    /**
     * Newest modified time among stored links.
     */
    @NotNull
    Query<Instant> selectLastModified();

    void deleteByIds(@NotNull Collection<Long> ids);

    @NotNull
    Query<VariantTranslation> selectById(long deviceIdQuery);
}
