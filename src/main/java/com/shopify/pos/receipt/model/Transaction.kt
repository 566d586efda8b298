/*
 * Models one payment transaction on a receipt as a serializable value, with nested enums for its
 * outcome, kind and payment method, plus a derived flag for authorizations.
 */
package com.shopify.pos.receipt.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.util.Date

@Serializable
data class Transaction(
    val id: Long? = null,
    val parentId: Long? = null,
    val receipt: TransactionReceipt? = null,
    val paymentType: PaymentType,
    val creditCardNumber: String? = null,
    val kind: Kind,
    val status: Status,
    val gateway: String,
    val authorization: String? = null,
    val signatureUrl: String? = null,
    @Contextual val amount: BigDecimal,
    @Contextual val amountIn: BigDecimal? = null,
    @Contextual val amountOut: BigDecimal? = null,
    @Contextual val createdAt: Date
) {
    @Serializable
    enum class Status {
        SUCCESS,
        PENDING,
        PENDING_OFFLINE,
        FAILURE,
        ERROR
    }

    @Serializable
    enum class Kind {
        AUTHORIZATION,
        SALE,
        CAPTURE,
        VOID,
        SUGGESTED_REFUND,
        REFUND,
        CHANGE,
        EMV_AUTHORIZATION,
        UNKNOWN
    }

    @Serializable
    enum class PaymentType {
        GIFT_CARD,
        VISA,
        MASTERCARD,
        AMEX,
        DISCOVER,
        DINERS_CLUB,
        JCB,
        INTERAC,
        EFTPOS_AU,
        CREDIT,
        DEBIT,
        EXTERNAL_CREDIT_VISA,
        EXTERNAL_CREDIT_MASTERCARD,
        EXTERNAL_CREDIT_AMEX,
        EXTERNAL_CREDIT_DISCOVER,
        EXTERNAL_CREDIT_JCB,
        EXTERNAL_CREDIT,
        EXTERNAL_DEBIT,
        CASH,
        EXCHANGE_CREDIT,
        CUSTOM,
        SHOP_PAY,
        SHOP_PAY_INSTALLMENTS
    }

    /**
     * EMV_AUTHORIZATION counts as an authorization too, while SALE or CAPTURE give false. As a
     * delegated property declared in the class body, it is not serialized and is not part of
     * equals, hashCode or copy.
     */
    val isAuthorization: Boolean by lazy {
        kind in arrayOf(Kind.AUTHORIZATION, Kind.EMV_AUTHORIZATION)
    }
}
