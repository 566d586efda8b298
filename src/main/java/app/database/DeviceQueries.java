package app.database;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * SQLDelight queries for subscription rows keyed by id.
 */
public interface DeviceQueries extends Transacter {

    /**
     * Unlike selectSubscriptionsByIds, this filters to active rows only.
     */
    @NotNull
    Query<AccessGrant> selectActiveSubscriptionsByIds(
            @NotNull Collection<Long> ids
    );

    void deleteByIds(
            @NotNull Collection<Long> ids
    );

    @NotNull
    Query<AccessGrant> selectSubscriptionsByIds(
            @NotNull Collection<Long> ids
    );

    void insertSubscription(
            @NotNull AccessGrant subscriptionDetails
    );

    /**
     * Timestamp is passed as a string, so its format must match what the stored rows use.
     */
    void updateSubscriptionStatus(
            @NotNull String status,
            @NotNull String updatedAt,
            long id
    );
}
