package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * SQLDelight queries for compliance rows; calls can be grouped in a transaction through
 * Transacter.
 */
public interface ComplianceQueries extends Transacter {

    /**
     * An empty ids collection expands to an empty IN list.
     */
    @NotNull
    Query<InventoryQuantity2> selectComplianceByIds(
            @NotNull Collection<Long> ids
    );

    void deleteByIds(
            @NotNull Collection<Long> ids
    );

    void insertCompliance(
            @NotNull InventoryQuantity2 complianceData
    );
}
