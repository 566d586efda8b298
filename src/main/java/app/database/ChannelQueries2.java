package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Query surface for channel rows mapped to ManagerApprovalLineItemTax.
 */
public interface ChannelQueries2 extends Transacter {
    @NotNull
    Query<ManagerApprovalLineItemTax> selectById(long channelId);

    void deleteByIds(@NotNull Collection<Long> ids);

    /**
     * Name and description are required; headerOnly is stored as a boolean.
     */
    void updateChannel(long channelId, boolean headerOnly, @NotNull String name, @NotNull String description);

    void deleteById(long channelId);
}
