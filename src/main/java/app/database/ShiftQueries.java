package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * SQLDelight queries for shifts.
 */
public interface ShiftQueries extends Transacter {

    @NotNull
    Query<ManagerApprovalCartEditTaxDetails> selectShiftsByIds(
            @NotNull Collection<Long> ids
    );

    void deleteShift(
            long id
    );

    /**
     * Overwrites active flag, code and description for one id.
     */
    void updateShift(
            long id,
            boolean active,
            @NotNull String isoCode,
            @NotNull String description
    );

    void deleteShiftsByIds(
            @NotNull Collection<Long> ids
    );
}
