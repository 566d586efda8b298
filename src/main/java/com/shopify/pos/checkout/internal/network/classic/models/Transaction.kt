/*
 * Models a payment transaction as it arrives in snake_case JSON and is decoded with
 * kotlinx.serialization. Amounts decode to BigDecimal through BigDecimalSerializer, and kind and
 * status go through custom serializers into the nested enums. Receipt and PaymentDetails are
 * nested objects that decode the same way. Properties with defaults may be missing from the JSON.
 * The non-null ones without defaults (id, currency, amount, gateway, kind, createdAt) must be
 * present, or decoding throws.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import com.shopify.pos.checkout.internal.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * uniqueToken is the only var, so it alone can be reassigned after decoding. As a data class,
 * equality and copy cover every constructor property, but Receipt and PaymentDetails are plain
 * classes that compare by identity.
 */
@Serializable
data class Transaction(
    val id: Long,
    val currency: String,

    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,

    @SerialName("amount_out")
    @Serializable(with = BigDecimalSerializer::class)
    val amountOut: BigDecimal? = null,

    @SerialName("amount_in")
    @Serializable(with = BigDecimalSerializer::class)
    val amountIn: BigDecimal? = null,
    val authorization: String? = null,

    @SerialName("error_code")
    val errorCode: String? = null,

    @SerialName("parent_id")
    val parentId: Long? = null,
    val gateway: String,

    @Serializable(with = TransactionKindSerializer::class)
    val kind: Kind,
    val message: String? = null,

    @Serializable(with = StatusSerializer::class)
    val status: Status? = null,
    val receipt: Receipt? = null,

    @SerialName("emv_authorization")
    val emvAuthorization: String? = null,

    @SerialName("card_source")
    val cardSource: String? = null,

    @SerialName("unique_token")
    var uniqueToken: String? = null,

    @SerialName("payment_details")
    val paymentDetails: PaymentDetails? = null,

    @SerialName("created_at")
    val createdAt: String,

    @SerialName("vaulted_card_session_id")
    val vaultedCardSessionId: String? = null,
    val test: Boolean? = null
) {

    /**
     * raw keeps the lowercase snake_case text of each kind, for example "emv_authorization" for
     * EMV_AUTHORIZATION.
     */
    enum class Kind(val raw: String) {
        SALE("sale"),
        CAPTURE("capture"),
        AUTHORIZATION("authorization"),
        EMV_AUTHORIZATION("emv_authorization"),
        VOID("void"),
        REFUND("refund"),
        CHANGE("change"),
    }

    /**
     * The status property is nullable with a null default, so a transaction with no status field
     * decodes with status null, not with one of these constants.
     */
    enum class Status(val raw: String) {
        SUCCESS("success"),
        PENDING("pending"),
        FAILURE("failure"),
        ERROR("error")
    }

    /**
     * These are string constants rather than an enum because gateway is a plain String. A gateway
     * value outside these four still decodes and simply matches none of them.
     */
    object Gateway {
        const val CASH = "cash"
        const val GIFT_CARD = "gift_card"
        const val SHOPIFY_PAYMENTS = "shopify_payments"
        const val STRIPE = "stripe"
    }

    /**
     * Every property is optional, so an empty JSON object decodes to a Receipt whose fields are
     * all null.
     */
    @Serializable
    class Receipt(
        val id: String? = null,
        val error: Error? = null,

        @SerialName("gift_card_last_characters")
        val giftCardLastCharacters: String? = null,
        val metadata: Metadata? = null,

        @SerialName("authorization_code")
        val authorizationCode: String? = null,

        @SerialName("emv_receipt_details")
        val emvReceiptDetails: EmvReceiptDetails? = null,

        @SerialName("gift_card_id")
        val giftCardId: String? = null
    ) {
        /**
         * Both fields default to null, so partial metadata decodes without error.
         */
        @Serializable
        data class Metadata(
            @SerialName("shop_id")
            val shopId: String? = null,

            @SerialName("card_read_method")
            val cardReadMethod: String? = null,
        )

        /**
         * All three fields are required, so a receipt error missing any of code, message or type
         * makes the whole Transaction fail to decode.
         */
        @Serializable
        data class Error(
            val code: String,
            val message: String,
            val type: String
        )

        /**
         * Six fields are required and four are optional. A receipt carrying EMV details without,
         * say, terminal_verification_results fails to decode.
         */
        @Serializable
        data class EmvReceiptDetails(
            @SerialName("application_identifier_aid_terminal")
            val applicationIdentifierAidTerminal: String,

            @SerialName("terminal_identification")
            val terminalIdentification: String,

            @SerialName("application_label")
            val applicationLabel: String? = null,

            @SerialName("terminal_verification_results")
            val terminalVerificationResults: String,

            @SerialName("transaction_status_information")
            val transactionStatusInformation: String,

            @SerialName("issuer_application_data")
            val issuerApplicationData: String,

            @SerialName("verification_method")
            val verificationMethod: String,

            @SerialName("interac_account_type")
            val interacAccountType: String? = null,

            @SerialName("application_preferred_name")
            val applicationPreferredName: String? = null,

            @SerialName("authorisation_response_code")
            val authorisationResponseCode: String? = null
        )
    }

    /**
     * Both fields are optional, so payment_details may carry either one, both or neither.
     */
    @Serializable
    class PaymentDetails(
        @SerialName("credit_card_number")
        val creditCardNumber: String? = null,

        @SerialName("credit_card_company")
        val creditCardCompany: String? = null
    )
}
