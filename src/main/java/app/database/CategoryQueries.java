package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Query surface for rows mapped to ManagerApprovalRefundDetails.
 */
public interface CategoryQueries extends Transacter {
    void deleteById(long adminConfigId);

    @NotNull
    Query<ManagerApprovalRefundDetails> selectByIds(@NotNull Collection<Long> ids);

    void updateText(long groupId, @NotNull String title, @NotNull String orderParticipants);
}
