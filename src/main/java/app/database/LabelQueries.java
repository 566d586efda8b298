package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * SQLDelight queries for labels owned by a product.
 */
public interface LabelQueries extends Transacter {

    void insertLabel(
            @NotNull ProductAppOwner productEntity
    );

    /**
     * Selects every label whose owner is productId.
     */
    @NotNull
    Query<ProductAppOwner> selectLabelsByOwner(
            long productId
    );

    void deleteLabels(
            @NotNull Collection<Long> ids
    );
}
