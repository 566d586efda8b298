/*
 * Holds the settings a checkout manager is built from: the access token, shop domain, user agent,
 * currency and checkout attributes. It also carries defaults for HTTP log level and migrator
 * state, and four feature flags that start off.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.taxengine.domain.models.Location
import com.shopify.pos.kmmshared.models.Currency
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The contextual fields need serializers registered in the SerializersModule in use; otherwise
 * encoding fails.
 */
@Serializable
class CheckoutManagerConfig(
    val accessToken: AccessToken,
    @Contextual val shopDomain: ShopDomain,
    @Contextual val userAgent: UserAgent,
    @Contextual val currency: Currency,
    val checkoutAttributes: CheckoutAttributes,
    val httpLogLevel: HttpLogLevel = HttpLogLevel.BODY,
    // Checkout One runs in migrator mode by default.
    val checkoutOneMigratorState: CheckoutOneMigratorState = CheckoutOneMigratorState.MIGRATOR,
    val isDiscountCombinationsEnabled: Boolean = false,
    val isDeliveryGroupingEnabled: Boolean = false,
    val isShippingAsDeliveryMethodEnabled: Boolean = false,
    val isCashTrackingEnabled: Boolean = false,
) {
    /**
     * Read from checkoutAttributes on every access and not stored, so it is never serialized.
     */
    internal val taxLocation: Location get() = checkoutAttributes.getTaxLocation()
}
