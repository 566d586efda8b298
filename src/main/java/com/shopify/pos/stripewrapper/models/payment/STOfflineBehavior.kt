/*
 * Enum of the three offline behaviours a payment can request.
 */
package com.shopify.pos.stripewrapper.models.payment

enum class STOfflineBehavior {
    PREFER_ONLINE,
    REQUIRE_ONLINE,
    FORCE_OFFLINE
    ;

    companion object {
        /**
         * A boolean maps only to FORCE_OFFLINE or REQUIRE_ONLINE, so this never returns
         * PREFER_ONLINE.
         */
        fun fromIsOffline(isOffline: Boolean): STOfflineBehavior {
            return when(isOffline) {
                true -> STOfflineBehavior.FORCE_OFFLINE
                false -> STOfflineBehavior.REQUIRE_ONLINE
            }
        }
    }
}
