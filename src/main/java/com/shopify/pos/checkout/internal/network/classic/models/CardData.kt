/*
 * Models card details sent over the classic network layer as one sealed type with three
 * serializable variants (Emv, Manual, Swipe), so callers can match on them exhaustively;
 * SerialName maps properties to snake_case JSON keys.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal sealed class CardData {

    /**
     * The raw TLV string goes out under icc_data and the nullable masked PAN under plaintext.
     */
    @Serializable
    class Emv(
        @SerialName("icc_data")
        val rawTlv: String,
        @SerialName("plaintext")
        val maskedPan: String?,
        @SerialName("serial_number")
        val serialNumber: String,
        @SerialName("hardware_type")
        val hardwareType: String?,
    ) : CardData()

    /**
     * Only firstName and lastName have defaults (null); every other field must be supplied.
     */
    @Serializable
    class Manual(
        val number: String,
        val month: String,
        val year: String,
        @SerialName("first_name")
        val firstName: String? = null,
        @SerialName("last_name")
        val lastName: String? = null,
        @SerialName("verification_value")
        val verificationValue: String,
        @SerialName("billing_address")
        val billingAddress: BillingAddress,
    ) : CardData() {
        /**
         * The billing address carries just a zip.
         */
        @Serializable
        class BillingAddress(val zip: String)
    }

    /**
     * Unlike Emv, the masked PAN is required and keyed masked_pan, while plaintext is nullable.
     */
    @Serializable
    class Swipe(
        @SerialName("ciphertext")
        val cipherText: String,
        @SerialName("hardware_type")
        val hardwareType: String?,
        @SerialName("masked_pan")
        val maskedPan: String,
        @SerialName("key_serial_number")
        val keySerialNumber: String,
        @SerialName("plaintext")
        val plainText: String?,
        @SerialName("fallback_reason")
        val fallbackReason: String,
        @SerialName("card_present")
        val cardPresent: Boolean,

        ) : CardData()
}
