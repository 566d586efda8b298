package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Query surface for option rows, grouped under the Transacter so edits can share one transaction.
 */
public interface OptionQueries extends Transacter {
    void deleteById(long qoId);

    @NotNull
    Query<ManagerApprovalExchangeDetails> selectByIds(@NotNull Collection<Long> list);

    void updateText(long topicId, @NotNull String notifyMembers, @NotNull String title);
}
