package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import org.jetbrains.annotations.NotNull;

/**
 * Query surface for InventoryQuantityName2 bundles.
 */
public interface BundleQueries extends Transacter {
    @NotNull
    Query<InventoryQuantityName2> selectAll();

    /**
     * Returns only the active bundles, while selectAll returns every stored bundle.
     */
    @NotNull
    Query<InventoryQuantityName2> selectActive();

    void insertBundle(@NotNull InventoryQuantityName2 bundle);
}
