/*
 * Serializable model that pairs an order-number prefix and suffix with nested checkout settings;
 * each @SerialName replaces the type name that kotlinx.serialization writes.
 */
package app.jobs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("e.w")
data class DaltaLix(
    val orderNumberFormatPrefix: String,
    val orderNumberFormatSuffix: String,
    val checkoutSettings: CheckoutSettings
) {
    @Serializable
    @SerialName("com.shopify.pos.nativeSync.DaltaLix.CheckoutSettings")
    data class CheckoutSettings(
        val emailMarketingMode: CheckoutSettingsEmailMarketingMode
    )
    /**
     * Constants are encoded by their names, so renaming one changes the encoded value.
     */
    @SerialName("com.shopify.pos.nativeSync.DaltaLix.CheckoutSettingsEmailMarketingMode")
    enum class CheckoutSettingsEmailMarketingMode {
        PRESELECT,
        SHOW,
        OFF,
        UNKNOWN
    }
}
