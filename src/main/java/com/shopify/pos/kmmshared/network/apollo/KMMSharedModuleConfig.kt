/*
 * Serializable settings of token, shop domain and user agent; the last two use contextual
 * serializers.
 */
package com.shopify.pos.kmmshared.network.apollo

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class KMMSharedModuleConfig(
    val accessToken: AccessToken,
    @Contextual val shopDomain: ShopDomain,
    @Contextual val userAgent: UserAgent,
)
