/*
 * Holds receipt printing options as a serializable value with a default for each option, and
 * rebuilds an instance from JSON through the shared JSON provider.
 */
package com.shopify.pos.receipt.model

import com.shopify.pos.receipt.serializers.JsonProvider
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

/**
 * When decoding, a property missing from the JSON takes the default shown here.
 */
@Serializable
data class ReceiptPrintingConfig(
    val shopLogoUri: String? = null,
    val headerNote: String? = null,
    val footerNote: String? = null,
    val includeOrderNote: Boolean = false,
    val includeCustomer: Boolean = false,
    val includeQrCode: Boolean = false,
    val includeLocation: Boolean = false,
    val includePhoneNumber: Boolean = false,
    val includeStaffDetails: Boolean = false,
    val includeDiscountCode: Boolean = true,
    val includeSalesAttribution: Boolean = false,
    val includeTotalHeader: Boolean = true,
    val displayLogoFullWidth: Boolean = false,
    val includeProductSku: Boolean = false,
    val includeCompareAtPrice: Boolean = true,
    val includeBarcode: Boolean = false,
    val copiesCount: Int = 1,
    val customQrCodeContent: String? = null,
    val customQrCodeTitle: String? = null,
): BaseDataObject() {

    /**
     * Builds a fresh instance from jsonString. The properties of the receiver play no part in the
     * result.
     */
    override fun deserialize(jsonString: String): ReceiptPrintingConfig {
        // The target type for decoding is inferred from the declared return type.
        return JsonProvider.json().decodeFromString(jsonString)
    }

}
