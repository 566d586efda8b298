/*
 * Extension helpers find, total and update processed payments through their transactions. A
 * payment is matched to a transaction id by scanning its transaction list. An update is written
 * back by replacing whichever payments share the found payment's request token. Each helper
 * returns a new value rather than mutating the list or the payment.
 */
@file:JvmName("ProcessedPaymentKt")

package com.shopify.pos.checkout.domain

import java.math.BigDecimal

fun List<ProcessedPayment>.findPaymentByTransactionId(transactionId: String): ProcessedPayment? =
    find {
        // Returns only the first payment holding the id, even if later payments also contain it.
        it.transactions.any { transaction -> transaction.id == transactionId }
    }

/**
 * Flattens every payment's transactions into one list and reuses the transaction-list total.
 */
val List<ProcessedPayment>.totalCollectedAmount: BigDecimal
    get() = flatMap { it.transactions }.totalCollectedAmount


fun ProcessedPayment.setSignatureUploadState(
    signatureUploadState: Transaction.SignatureUploadState,
): ProcessedPayment {
    // Only the last transaction gets the new state, and earlier ones keep their order. last()
    // throws NoSuchElementException when the list is empty.
    return this
        .copy(
            transactions = this.transactions
                .dropLast(1) + this.transactions.last().copy(
                signatureUploadState = signatureUploadState
            )
        )
}

fun List<ProcessedPayment>.updatePaymentByTransactionId(
    transactionId: String,
    transformation: (ProcessedPayment) -> ProcessedPayment
): List<ProcessedPayment> {
    // The transformation runs at most once, on the first match. With no match, newPayment is null
    // and every element is kept as is.
    val newPayment = findPaymentByTransactionId(transactionId)?.let(transformation)
    return map { payment ->
        if (newPayment != null && payment.requestToken == newPayment.requestToken) {
            newPayment
        } else {
            payment
        }
    }
}

/** The number of payments with at least one successful transaction. */
val Checkout.numSuccessPayments: Int
    get() = payments.count { payment -> payment.transactions.any { it.status == Transaction.Status.SUCCESS } }
