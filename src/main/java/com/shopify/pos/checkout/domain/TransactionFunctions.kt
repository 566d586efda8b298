/*
 * Sums transaction lists into checkout totals, walks parent links to collect descendants, and
 * trims card numbers. Both totals count only the collected statuses and start from ZERO, so an
 * empty list gives zero.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.ZERO
import java.math.BigDecimal

/**
 * Transactions in any other status add nothing to either total.
 */
private val collectedStatuses = setOf(Transaction.Status.SUCCESS, Transaction.Status.PENDING_OFFLINE)

/**
 * What the transactions took in: successful sales and captures, and authorizations not yet
 * captured by another transaction of the list, less successful refunds.
 */
val List<Transaction>.totalCollectedAmount: BigDecimal
    get() {
        // Parent ids of every capture in the list, whatever its status; a capture with no parent
        // id marks no authorization.
        val capturedIds = filter { it.kind == Transaction.Kind.CAPTURE }.mapNotNull { it.parentTransactionId }.toSet()
        // Example: an authorization A of 50, a capture of A for 50 and a refund of 10, all
        // SUCCESS. A is skipped as captured, the capture adds 50 and the refund subtracts 10,
        // giving 40.
        return filter { it.status in collectedStatuses }.fold(ZERO) { total, transaction ->
            when (transaction.kind) {
                Transaction.Kind.SALE, Transaction.Kind.CAPTURE -> total.add(transaction.amount)
                Transaction.Kind.AUTHORIZATION ->
                    if (transaction.id in capturedIds) total else total.add(transaction.amount)
                Transaction.Kind.REFUND -> total.subtract(transaction.amount)
                Transaction.Kind.VOID, Transaction.Kind.CHANGE -> total
            }
        }
    }

/** The change handed back: the amountOut of successful transactions and successful CHANGE transactions. */
val List<Transaction>.totalChangeAmount: BigDecimal
    get() = filter { it.status in collectedStatuses }.fold(ZERO) { total, transaction ->
        val change = if (transaction.kind == Transaction.Kind.CHANGE) transaction.amount else transaction.amountOut
        // Each successful transaction that is not CHANGE adds its amountOut, so change can come
        // from both kinds.
        total.add(change)
    }

/** The children of [parentId] in this list, each followed by its own descendants (depth first). */
fun List<Transaction>.findAllChildTransactions(parentId: String?): List<Transaction> =
    filter { parentId != null && it.parentTransactionId == parentId }.flatMap { listOf(it) + findAllChildTransactions(it.id) }

/** The last four characters of a (masked) card number. */
fun String.lastDigits(): String = takeLast(4)
