/*
 * Bundles the access token, shop domain, user agent, currency and location ID into one
 * kotlinx-serializable value.
 */
package com.shopify.pos.paymentpartnerplatformsdk.serialization

import com.shopify.pos.kmmshared.network.apollo.AccessToken
import com.shopify.pos.kmmshared.network.apollo.ShopDomain
import com.shopify.pos.kmmshared.network.apollo.UserAgent

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal class PaymentPlatformConfig(
    val accessToken: AccessToken,
    @Contextual val shopDomain: ShopDomain,
    @Contextual val userAgent: UserAgent,
    val currency: String,
    val locationId: String
)
