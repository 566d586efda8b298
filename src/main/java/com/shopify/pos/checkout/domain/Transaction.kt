/*
 * Models one payment transaction as a kotlinx-serialization data class, with nested enums for its
 * kind, status and signature upload state; currency and amounts rely on contextual serializers
 * that the format must register.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.Currency
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Properties without defaults, such as currency, amounts, kind, status, gateway, details,
 * uniqueToken and createdAt, must be present when decoding.
 */
@Serializable
data class Transaction(
    val id: String? = null,
    @Contextual val currency: Currency,
    @Contextual val amount: BigDecimal,
    @Contextual val amountOut: BigDecimal,
    val kind: Kind,
    val status: Status,
    val error: TransactionError? = null,
    val gateway: String,
    val authorization: String? = null,
    @Transient val emvAuthorization: String? = null,
    val details: TransactionDetails,
    var paymentDevice: PaymentDevice? = null,
    val parentTransactionId: String? = null,
    val uniqueToken: String,
    val createdAt: String,
    val sessionId: String? = null,
    val cardSource: String? = null,
    val signatureUploadState: SignatureUploadState? = null,
    val receiptJson: String? = null,
    val test: Boolean? = null,
    val isDelayedCaptureOfPaymentSupported: Boolean = false,
) {
    // Only a subset of the fields is printed.
    override fun toString(): String =
        "Transaction(id='$id', currency=$currency, amount=$amount, amountOut=$amountOut, kind=$kind, " +
            "status=$status, error=$error, gateway='$gateway', details=$details, " +
            "parentTransactionId='$parentTransactionId', uniqueToken=$uniqueToken)"

    enum class Kind {
        SALE,
        CAPTURE,
        AUTHORIZATION,
        VOID,
        REFUND,
        CHANGE,
    }

    enum class Status {
        SUCCESS,
        PENDING,
        PENDING_OFFLINE,
        FAILURE,
        ERROR,
    }

    enum class SignatureUploadState {
        REQUESTED,
        NOT_REQUESTED,
    }
}
