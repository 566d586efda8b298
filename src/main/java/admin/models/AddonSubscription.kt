/*
 * Holds one location's retail add-on subscription as a serializable value and builds it from a row
 * of the add-on subscriptions query by reading that row's shared fragment.
 */
package admin.models

import app.admin.bridge
import com.admin.queries.RetailAddOnSubscriptionsQuery
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/** A retail add-on subscription of one location. */
@Serializable
data class AddonSubscription(
    val id: Long,
    val locationId: Long,
    val locationName: String,
    val updatedAt: Instant,
    val expiresAt: Instant?,
)

object AddonSubscriptionMapper {
    @Suppress("DEPRECATION")
    fun map(value: RetailAddOnSubscriptionsQuery.AddonSubscription): AddonSubscription =
        value.fragments.retailAddOnSubscription.let {
            // Both ids go through bridge() before they are stored, and a null expiresAt from the
            // query stays null.
            AddonSubscription(it.id.bridge(), it.location.id.bridge(), it.location.name, it.updatedAt, it.expiresAt)
        }
}
