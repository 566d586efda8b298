package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query surface for Variant rows with time stamp lookups.
 */
public interface VersionQueries extends Transacter {
    @NotNull
    Query<Variant> selectByIds(@NotNull Collection<Long> ids);

    /**
     * selectLastModified, selectCreated and selectUpdated each yield Instants.
     */
    @NotNull
    Query<Instant> selectLastModified();

    void insertVersion(@NotNull Variant version);

    void deleteByIds(@NotNull Collection<Long> ids);

    @NotNull
    Query<Instant> selectCreated();

    @NotNull
    Query<Variant> selectById(long id);

    /**
     * Marks rows deleted instead of removing them; deleteByIds removes them.
     */
    void markDeleted(@NotNull Collection<Long> ids0);

    @NotNull
    Query<Variant> selectMany(@NotNull Collection<Long> ids0);

    @NotNull
    Query<Variant> selectByParent(long parentId);

    @NotNull
    Query<Instant> selectUpdated();

    /**
     * The row is picked by id; updated is required while title and message may be null.
     */
    void updateStamp(@Nullable String title, @Nullable String message, @NotNull Instant updated, long id);
}
