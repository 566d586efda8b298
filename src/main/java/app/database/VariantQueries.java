package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query surface for variant rows mapped to ManagerApprovalDiscountDetails.
 */
public interface VariantQueries extends Transacter {
    /**
     * No id parameter is shown here; only stockAvailable is a required primitive, the rest may be
     * null.
     */
    void updateVariant(long stockAvailable, @Nullable String promotionTotal, @Nullable Long minimum, @Nullable String label, @Nullable String document, @Nullable String locationId, @Nullable String note);

    void deleteById(long variantId);

    @NotNull
    Query<ManagerApprovalDiscountDetails> selectByIds(@NotNull Collection<Long> list);

    void deleteByIds(@NotNull Collection<Long> quoteIds);

    /**
     * The key may be null, so lookups with a missing response id are accepted.
     */
    @NotNull
    Query<ManagerApprovalDiscountDetails> selectByKey(@Nullable String responseId);
}
