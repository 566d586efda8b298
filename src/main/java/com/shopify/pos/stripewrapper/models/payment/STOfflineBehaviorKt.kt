/*
 * Maps each STOfflineBehavior to the SDK constant of the same name; because the when is
 * exhaustive, adding an entry without a mapping fails to compile.
 */
@file:JvmName("STOfflineBehaviorKt")

package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.OfflineBehavior

fun STOfflineBehavior.toSDKType(): OfflineBehavior {
    return when (this) {
        STOfflineBehavior.PREFER_ONLINE -> OfflineBehavior.PREFER_ONLINE
        STOfflineBehavior.REQUIRE_ONLINE -> OfflineBehavior.REQUIRE_ONLINE
        STOfflineBehavior.FORCE_OFFLINE -> OfflineBehavior.FORCE_OFFLINE
    }
}
