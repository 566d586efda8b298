package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SQLDelight queries for attribute rows.
 */
public interface AttributeQueries extends Transacter {

    @NotNull
    Query<ManagerApprovalCartDiscountDetails> selectAttributesByIds(
            @NotNull Collection<Long> ids
    );

    void deleteAttribute(
            long id
    );

    /**
     * All value arguments are nullable; passing null clears that column.
     */
    void updateAttribute(
            long id,
            @Nullable String value,
            @Nullable String countryCodeIso2,
            @Nullable String paymentType,
            @Nullable String orderId
    );

    /**
     * Bulk delete; deleteAttribute removes a single id.
     */
    void deleteAttributesByIds(
            @NotNull Collection<Long> ids
    );
}
