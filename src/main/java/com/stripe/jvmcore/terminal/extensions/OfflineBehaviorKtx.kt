/*
 * Maps offline behavior between the proto enum and the SDK enum in both directions. The
 * proto-to-SDK mapping is not one-to-one: BEHAVIOR_INVALID and REQUIRE_ONLINE both become
 * REQUIRE_ONLINE, so a round trip from proto loses the invalid marker.
 */
package com.stripe.jvmcore.terminal.extensions

import com.stripe.proto.api.sdk.CreatePaymentIntentOptions
import com.stripe.stripeterminal.external.models.OfflineBehavior

/**
 * Converts the proto offline behavior to the SDK's offline behavior.
 *
 * An invalid behavior falls back to REQUIRE_ONLINE.
 */
fun CreatePaymentIntentOptions.OfflineBehavior.toOfflineBehavior(): OfflineBehavior {
    return when (this) {
        CreatePaymentIntentOptions.OfflineBehavior.REQUIRE_ONLINE -> OfflineBehavior.REQUIRE_ONLINE
        CreatePaymentIntentOptions.OfflineBehavior.PREFER_ONLINE -> OfflineBehavior.PREFER_ONLINE
        CreatePaymentIntentOptions.OfflineBehavior.FORCE_OFFLINE -> OfflineBehavior.FORCE_OFFLINE
        CreatePaymentIntentOptions.OfflineBehavior.BEHAVIOR_INVALID -> OfflineBehavior.REQUIRE_ONLINE
    }
}

/**
 * This `when` covers the SDK enum without an else, so a new SDK value fails to compile here until
 * it is mapped. BEHAVIOR_INVALID is never produced.
 */
fun OfflineBehavior.toOfflineBehaviorProto(): CreatePaymentIntentOptions.OfflineBehavior {
    return when (this) {
        OfflineBehavior.REQUIRE_ONLINE -> CreatePaymentIntentOptions.OfflineBehavior.REQUIRE_ONLINE
        OfflineBehavior.PREFER_ONLINE -> CreatePaymentIntentOptions.OfflineBehavior.PREFER_ONLINE
        OfflineBehavior.FORCE_OFFLINE -> CreatePaymentIntentOptions.OfflineBehavior.FORCE_OFFLINE
    }
}
