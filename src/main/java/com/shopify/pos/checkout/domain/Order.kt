/*
 * Models an order as a payable whose collected and outstanding amounts are derived from its
 * payment list when it is built. The init block computes both from totalPrice and the payments,
 * and the secondary constructor can then overwrite outstandingDue. Adding a payment with plus goes
 * through copy and the primary constructor, so the amounts are recomputed and any outstandingDue
 * passed to the secondary constructor is not carried over.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.ZERO
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("Order")
@Serializable
data class Order(
    val id: Long,
    val checkoutToken: String? = null,
    val sessionToken: String? = null,
    val receiptId: Long? = null,
    val customerId: Long? = null,
    val totalTip: Money,
    @Contextual
    override val currency: Currency,
    override val paymentUrl: String = "",
    override val totalPrice: Money,
    override val payments: List<ProcessedPayment> = emptyList(),
    override val note: String? = null,
) : Payable<Payable.Target.Order> {
    /**
     * Accepts an explicit outstandingDue; totalTip defaults to zero in the order's currency.
     */
    constructor(
        id: Long,
        checkoutToken: String? = null,
        sessionToken: String? = null,
        customerId: Long? = null,
        outstandingDue: Money? = null,
        currency: Currency,
        paymentUrl: String = "",
        totalPrice: Money,
        payments: List<ProcessedPayment> = emptyList(),
        note: String? = null,
        receiptId: Long? = null,
        totalTip: Money = Money(ZERO, currency),
    ) : this(
        id = id,
        checkoutToken = checkoutToken,
        sessionToken = sessionToken,
        customerId = customerId,
        currency = currency,
        paymentUrl = paymentUrl,
        totalPrice = totalPrice,
        payments = payments,
        note = note,
        receiptId = receiptId,
        totalTip = totalTip
    ) {
        // Runs after init, so a non-null outstandingDue replaces the computed one; with a price of
        // 10 and 4 collected, the computed value is 6, and passing 3 makes it 3.
        this.outstandingDue = outstandingDue ?: this.outstandingDue
    }

    override val totalCollected: Money
    /**
     * Declared lateinit var so the secondary constructor can reassign it after init sets it.
     */
    override lateinit var outstandingDue: Money
    override val target: Payable.Target.Order

    init {
        val totalCollected = payments.totalCollectedAmount
        // Uses totalPrice's currency, not the currency property.
        this.outstandingDue = Money(totalPrice.amount.subtract(totalCollected), totalPrice.currency)
        this.totalCollected = Money(totalCollected, totalPrice.currency);
        target = Payable.Target.Order(id)
    }

    override val isClassicCheckout: Boolean get() {
        return true
    }

    /**
     * The appended payment is counted because copy reruns init.
     */
    override operator fun plus(processedPayment: ProcessedPayment): Order {
        return this.copy(payments = payments + processedPayment)
    }

    /**
     * Returns the first payment that has a successful capture or sale transaction, if any.
     */
    fun getCapturedPayment(): ProcessedPayment? {
        // Checks payments in list order and returns null when none matches.
        return payments.find { processedPayment ->
            processedPayment.transactions.any { transaction ->
                val isSaleOrCapture =
                    listOf(Transaction.Kind.CAPTURE, Transaction.Kind.SALE).contains(transaction.kind)
                val isSuccess = transaction.status == Transaction.Status.SUCCESS

                isSaleOrCapture && isSuccess
            }
        }
    }

    /**
     * Returns this when order is null or when reducer returns null.
     */
    fun reduce(order: Order?, reducer: (Order, Order) -> Order?): Order {
        return order?.let {
            reducer(this, order)
        } ?: this
    }
}
