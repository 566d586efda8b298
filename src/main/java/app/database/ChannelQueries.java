package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * SQLDelight queries for channels.
 */
public interface ChannelQueries extends Transacter {

    void insertChannel(
            @NotNull ProductOption2 channelEntity
    );

    /**
     * An empty ids collection yields no rows.
     */
    @NotNull
    Query<ProductOption2> selectChannelsByIds(
            @NotNull Collection<Long> ids
    );

    void deleteChannels(
            @NotNull Collection<Long> ids
    );
}
