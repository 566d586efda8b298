package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query surface for product option rows mapped to ManagerApprovalLineItemTaxEditDetails.
 */
public interface ProductOptionQueries extends Transacter {
    @NotNull
    Query<ManagerApprovalLineItemTaxEditDetails> selectById(long quoteTotalAmount);

    /**
     * Only productOptionId is required; the other three fields may be stored as null.
     */
    void updateOption(long productOptionId, @Nullable String chargeAmount, @Nullable Long orderItemId, @Nullable String productVariantId);

    void deleteById(long productOptionId);

    @NotNull
    Query<ManagerApprovalLineItemTaxEditDetails> selectByIds(@NotNull Collection<Long> idList);

    /**
     * Returns every stored id, so callers can compute which rows to delete with deleteByIds.
     */
    @NotNull
    Query<Long> selectIds();

    void deleteByIds(@NotNull Collection<Long> idList);

    @NotNull
    Query<ManagerApprovalLineItemTaxEditDetails> selectByKey(@Nullable String responseId);
}
