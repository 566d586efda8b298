package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import kotlinx.datetime.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SQLDelight queries for product rows.
 */
public interface ProductQueries extends Transacter {

    /**
     * Combines an id filter with a two-value range, so a row must match both.
     */
    @NotNull
    Query<StaffMember2> selectProductsInRange(
            @NotNull Collection<Long> ids,
            long id,
            long id2
    );

    @NotNull
    Query<StaffMember2> selectProductsByIds(
            @NotNull Collection<Long> ids
    );

    /**
     * Bounds are inclusive or exclusive as the generated SQL defines.
     */
    @NotNull
    Query<StaffMember2> selectProductsBetween(
            long minLength,
            long maxLength
    );

    /**
     * A null query matches nothing under plain SQL comparison.
     */
    @NotNull
    Query<StaffMember2> selectProductsByName(
            @Nullable String query
    );

    void deleteProducts(
            @NotNull Collection<Long> ids
    );

    @NotNull
    Query<Instant> selectUpdateTimestamps();

    /**
     * Marks rows deleted without removing them; deleteProducts removes them.
     */
    void markProductsDeleted(
            @NotNull Collection<Long> ids
    );

    @NotNull
    Query<StaffMember2> selectProductsFiltered(
            @NotNull Collection<Long> ids,
            boolean authHeader
    );

    void insertProduct(
            @NotNull StaffMember2 staffMember
    );

    @NotNull
    Query<StaffMember2> selectProductById(
            long customer
    );
}
