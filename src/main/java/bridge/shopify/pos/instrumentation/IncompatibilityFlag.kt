/*
 * Lists incompatibility flags, each encoded under a camelCase SerialName while the Kotlin
 * constants are uppercase with no word separators.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IncompatibilityFlag {
    /**
     * The SerialName strings, not the constant names, form the encoded value, so renaming a
     * constant leaves encoded data unchanged while editing a SerialName changes it.
     */
    @SerialName("automaticDiscount") AUTOMATICDISCOUNT,
    @SerialName("combinedDiscounts") COMBINEDDISCOUNTS,
    @SerialName("incompatibleDiscountType") INCOMPATIBLEDISCOUNTTYPE,
    @SerialName("partialTaxLines") PARTIALTAXLINES,
    @SerialName("physicalGiftCards") PHYSICALGIFTCARDS,
    @SerialName("thirdPartyLoyaltyApps") THIRDPARTYLOYALTYAPPS,
    @SerialName("thirdPartyLoyaltyDiscount") THIRDPARTYLOYALTYDISCOUNT,
    @SerialName("thirdPartyLoyaltyAppLineItem") THIRDPARTYLOYALTYAPPLINEITEM
}
