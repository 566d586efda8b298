package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Query surface for rows mapped to ManagerApprovalOfflinePaymentDetails.
 */
public interface BrandQueries extends Transacter {
    void deleteById(long membershipId);

    @NotNull
    Query<ManagerApprovalOfflinePaymentDetails> selectByIds(@NotNull Collection<Long> ids);

    void updateText(long saleId, @NotNull String offset, @NotNull String responseText);
}
