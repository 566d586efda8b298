/*
 * Holds countertop display settings in serializable form: an optional post-payment message,
 * whether payment options are displayed, and an optional logo identified by its URL.
 */
package admin.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("g.u")
data class CountertopSettingModel(
    val postPaymentMessage: String?,
    val displayPaymentOptions: Boolean,
    val logo: Logo? = null,
) {
    // The string form carries the API type name.
    override fun toString(): String =
        "RetailCountertopSetting(postPaymentMessage=$postPaymentMessage, displayPaymentOptions=$displayPaymentOptions, logo=$logo)"

    /**
     * The nested logo has its own serial name, set apart from the outer class's name.
     */
    @Serializable
    @SerialName("com.shopify.pos.nativeSync.apitostore.RetailCountertopSetting.Logo")
    data class Logo(
        val url: String,
    )
}
