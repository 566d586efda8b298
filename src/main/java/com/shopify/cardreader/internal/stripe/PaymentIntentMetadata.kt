/*
 * Flattens a Metadata into the string-to-string map for payment intent metadata, using the key
 * constants declared alongside. The base keys are always present, and missing optional values are
 * written as empty strings. Offline flags, payment-service details and order name or reference are
 * added only when their conditions hold, so the key set varies with the input.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.Target

internal const val UNIQUE_TOKEN = "unique_token"
internal const val SHOP_ID = "shop_id"
internal const val C1_SESSION_IDENTIFIER = "checkout_session_identifier"
internal const val CHECKOUT_TOKEN = "checkout_token"
internal const val ORDER_ID = "order_id"
internal const val POS_DEVICE_ID = "point_of_sale_device_id"
internal const val USER_ID = "user_id"
internal const val ORDER_NAME = "order_name"
internal const val ORDER_REFERENCE = "order_reference"
internal const val CARD_SOURCE = "card_source"
internal const val PAYMENT_DEVICE_NAME = "payment_device_name"
internal const val PAYMENT_DEVICE_SERIAL = "payment_device_serial"
internal const val LOCATION_ID = "location_id"
internal const val OFFLINE = "offline"
internal const val STRIPE_TERMINAL = "stripe_terminal"
internal const val CLIENT_ACCOUNT_ID = "client_account_id"
internal const val CLIENT_ID = "client_id"
internal const val EXTERNALLY_CREATED = "externally_created"
internal const val PAYMENT_EXPERIENCE_CONFIG_ID = "payment_experience_configuration_id"
internal const val PAYMENT_SERVICE = "payment_service"

internal fun Metadata.toMap(): Map<String, String> {
    // Both checkout keys and order_id are always present; an Order target with id 5 gives order_id
    // "5" and empty checkout values, and a null target leaves all three empty.
    val metadata = mutableMapOf(
        CARD_SOURCE to STRIPE_TERMINAL,
        UNIQUE_TOKEN to uniqueToken,
        PAYMENT_DEVICE_NAME to paymentDeviceName,
        PAYMENT_DEVICE_SERIAL to paymentDeviceSerial,
        C1_SESSION_IDENTIFIER to (target as? Target.Checkout)?.sessionIdentifier.orEmpty(),
        CHECKOUT_TOKEN to (target as? Target.Checkout)?.checkoutToken.orEmpty(),
        ORDER_ID to (target as? Target.Order)?.orderId?.toString().orEmpty(),
        POS_DEVICE_ID to pointOfSaleDeviceId?.toString().orEmpty(),
        SHOP_ID to shopId.toString(),
        USER_ID to userId.toString(),
        LOCATION_ID to locationId.toString(),
    )
    // The offline key is added only when true, so an online payment carries no offline key rather
    // than "false".
    if (offline) {
        metadata[OFFLINE] = true.toString()
    }
    // Payment-service keys need both offline and paymentService == true. A null or false flag, or
    // an online payment, omits all of them even when the client ids are set.
    if (offline && paymentService == true) {
        // paymentService is known to be true here, so this always writes "true".
        metadata[PAYMENT_SERVICE] = paymentService.toString()
        clientAccountId?.let {
            metadata[CLIENT_ACCOUNT_ID] = it
        }
        clientId?.let {
            metadata[CLIENT_ID] = it
        }
        externallyCreated?.let {
            metadata[EXTERNALLY_CREATED] = it.toString()
        }
        paymentExperienceConfigurationId?.let {
            metadata[PAYMENT_EXPERIENCE_CONFIG_ID] = it
        }
    }
    // Order name and reference do not depend on target or offline state; a null value leaves its
    // key out.
    orderName?.let {
        metadata[ORDER_NAME] = it
    }
    orderReference?.let {
        metadata[ORDER_REFERENCE] = it
    }
    // The mutable map is returned typed as a read-only Map.
    return metadata
}
