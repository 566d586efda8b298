/*
 * Models a payment provider as serializable data: its flags and named settings, an optional app
 * gateway, and an optional direct gateway whose card-present configuration nests offline-payment
 * settings and their intent metadata. These are plain immutable data classes with no logic;
 * kotlinx.serialization generates their serializers, and each @SerialName sets the name recorded
 * for that class.
 */
package admin.models

import com.admin.type.CurrencyCode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only directGateway and appGateway have defaults, so every other field must be present in the
 * input or decoding fails.
 */
@Serializable
@SerialName("g.m")
data class PaymentProvider2(
    val id: Long,
    val name: String,
    val custom: Boolean,
    val enabled: Boolean,
    val requiresActivation: Boolean,
    val settings: List<Settings2>,
    val directGateway: DirectGateway? = null,
    val appGateway: RetailAppGateway2? = null,
) {
    /**
     * An empty companion object gives companion extension functions a receiver for this type.
     */
    companion object

    /**
     * value defaults to null, so a setting can be decoded without one.
     */
    @Serializable
    @SerialName("com.shopify.pos.nativeSync.apitostore.PaymentProvider.Settings")
    data class Settings2(
        val name: String,
        val value: Boolean? = null,
    ) {
        companion object
    }

    @Serializable
    @SerialName("com.shopify.pos.nativeSync.apitostore.PaymentProvider.DirectGateway")
    data class DirectGateway(
      val name: String,
      val serviceName: String,
      val enabledCardBrands: List<String>,
      val supported: Boolean,
      val cardPresentConfiguration: CardPresentConfiguration? = null,
    ) {
        companion object
        /**
         * Amounts and limits are stored as strings and not parsed here. Fields with defaults may
         * be left out of the input: a missing teldeDorCaptureMethod decodes as "manual", and a
         * missing shopCurrencyMatchesTeldeDorAccountCurrency decodes as true.
         */
        @Serializable
        @SerialName("com.shopify.pos.nativeSync.apitostore.PaymentProvider.DirectGateway.CardPresentConfiguration")
        data class CardPresentConfiguration(
            val swipeSupported: Boolean,
            val emvCardReadersSupported: List<String>,
            val emvContactSupported: Boolean,
            val emvContactlessCeilingLimit: String,
            val emvContactlessSupported: Boolean,
            val emvOnlinePinSupported: Boolean,
            val emvQuickchipSupported: Boolean,
            val emvSpocSupported: Boolean = false,
            val noSignatureRequiredAmount: String,
            val cardVaultUrl: String,
            val teldeDorCaptureMethod: String = "manual",
            val teldeDorDelayedCaptureSupported: Boolean = false,
            val defaultCurrencyForShopCountry: CurrencyCode? = null,
            val shopCurrencyMatchesTeldeDorAccountCurrency: Boolean = true,
            val offlinePaymentsConfiguration: OfflinePaymentsConfiguration? = null,
        ) {
            companion object
            /**
             * Only isEnabled is required; the limits and the metadata decode as null when absent.
             */
            @Serializable
            @SerialName("com.shopify.pos.nativeSync.apitostore.PaymentProvider.DirectGateway.CardPresentConfiguration.OfflinePaymentsConfiguration")
            data class OfflinePaymentsConfiguration(
                val isEnabled: Boolean,
                val orderAmountLimit: String? = null,
                val deviceAmountLimit: String? = null,
                val paymentIntentMetadata: OfflinePaymentIntentMetadata? = null,
            ) {
                companion object
                /**
                 * These nullable fields have no defaults, so with default Json settings each must
                 * appear in the input, though its value may be an explicit null.
                 */
                @Serializable
                @SerialName("com.shopify.pos.nativeSync.apitostore.PaymentProvider.DirectGateway.CardPresentConfiguration.OfflinePaymentsConfiguration.OfflinePaymentIntentMetadata")
                data class OfflinePaymentIntentMetadata(
                    val clientAccountId: String?,
                    val clientId: Int?,
                    val externallyCreated: Boolean,
                    val paymentExperienceConfigurationId: Int?,
                    val paymentService: Boolean,
                ) {
                    companion object
                }
            }
        }
    }

    @Serializable
    @SerialName("com.shopify.pos.nativeSync.apitostore.PaymentProvider.RetailAppGateway")
    data class RetailAppGateway2(
      val serviceName: String,
    ) {
        companion object
    }
}
