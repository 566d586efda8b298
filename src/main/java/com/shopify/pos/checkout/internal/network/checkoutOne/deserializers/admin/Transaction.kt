/*
 * Maps order transaction fragments into domain Transaction and ProcessedPayment objects. Amount
 * and currency come from the presentment side of each money bag. The gateway is rewritten to the
 * installments gateway when the payment method calls for it, and that rewritten gateway chooses
 * which TransactionDetails variant is built. Fields the fragment lacks are filled with fixed
 * values or the current time.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.admin

import com.beldebex.fragment.OrderTransaction
import com.beldebex.type.OrderTransactionKind
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.extractId
import java.math.BigDecimal
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Status is always SUCCESS, uniqueToken is empty and authorization is null whatever the fragment
 * holds. amountOut falls back to zero when absent, and createdAt is the time of conversion, not a
 * time read from the fragment.
 */
internal fun OrderTransaction.toDomainModel(): Transaction =
    Transaction(
        id = id.extractId().toString(),
        currency = amountSet.toCurrency(),
        amount = amountSet.toAmount(),
        amountOut = amountOut?.fragments?.money?.amount?.let { BigDecimal(it) } ?: BigDecimal("0"),
        kind = toTransactionKind(kind),
        status = Transaction.Status.SUCCESS,
        gateway = getGateway(this).orEmpty(),
        createdAt = getCurrentDateTime(),
        uniqueToken = "",
        authorization = null,
        receiptJson = receiptJson.toString(),
        details = getPaymentDetails(this)
    )

/**
 * Treats the transaction as fully applied: requested and processed both equal its amount, and
 * change and tip are zero.
 */
internal fun OrderTransaction.toProcessedPayment() = ProcessedPayment(
    amountSet.toCurrency(),
    "",
    requestedAmount = amountSet.toAmount(),
    processedAmount = amountSet.toAmount(),
    changeAmount = BigDecimal("0"),
    transactions = listOf(this.toDomainModel()),
    tipAmount = BigDecimal("0")
)

private fun OrderTransaction.AmountSet.toAmount() =
    BigDecimal(fragments.moneyBag.presentmentMoney.fragments.money.amount)

private fun OrderTransaction.AmountSet.toCurrency() =
    Currency(fragments.moneyBag.presentmentMoney.fragments.money.currencyCode.rawValue)

/**
 * Returns SHOPIFY_INSTALLMENTS_GATEWAY only when the gateway equals SHOPIFY_PAYMENTS_GATEWAY and
 * the base payment method name equals SHOP_PAY_INSTALLMENTS_PAYMENT_METHOD. Otherwise it returns
 * the raw gateway, which may be null.
 */
private fun getGateway(transaction: OrderTransaction): String? {
    return if (transaction.gateway == SHOPIFY_PAYMENTS_GATEWAY && transaction.paymentDetails?.asBasePaymentDetails?.paymentMethodName == SHOP_PAY_INSTALLMENTS_PAYMENT_METHOD) {
        SHOPIFY_INSTALLMENTS_GATEWAY
    } else {
        transaction.gateway
    }
}

/**
 * Because this switches on the rewritten gateway, an installments payment yields ShopPay details
 * rather than CreditCard. A missing card brand or last digits becomes an empty string.
 */
private fun getPaymentDetails(transaction: OrderTransaction) = when (getGateway(transaction)) {
    SHOPIFY_PAYMENTS_GATEWAY -> TransactionDetails.CreditCard(
        brand = transaction.paymentDetails?.asCardPaymentDetails?.cardBrand ?: "",
        lastDigits = transaction.paymentDetails?.asCardPaymentDetails?.last4 ?: ""
    )

    SHOPIFY_INSTALLMENTS_GATEWAY -> TransactionDetails.ShopPay(isInstallmentsPayment = true)
    else -> TransactionDetails.Custom(name = transaction.formattedGateway ?: "")
}

/**
 * Kinds not listed here fall back to SALE rather than failing.
 */
private fun toTransactionKind(kind: OrderTransactionKind) = when (kind) {
    OrderTransactionKind.AUTHORIZATION -> Transaction.Kind.AUTHORIZATION
    OrderTransactionKind.CAPTURE -> Transaction.Kind.CAPTURE
    OrderTransactionKind.CHANGE -> Transaction.Kind.CHANGE
    OrderTransactionKind.REFUND -> Transaction.Kind.REFUND
    OrderTransactionKind.SALE -> Transaction.Kind.SALE
    OrderTransactionKind.VOID -> Transaction.Kind.VOID
    else -> Transaction.Kind.SALE
}

/**
 * Returns the current instant as an ISO-8601 string and drops fractional seconds by rebuilding the
 * local date-time from its fields down to the second. For example, a local time of 10:15:30.789
 * becomes the instant for 10:15:30.
 */
fun getCurrentDateTime(): String {
    val systemZone = TimeZone.currentSystemDefault()
    val currentMoment = Clock.System.now()
    val currentLocalDateTime = currentMoment.toLocalDateTime(systemZone)
    val localDateTime = LocalDateTime(
        year = currentLocalDateTime.year,
        month = currentLocalDateTime.month,
        dayOfMonth = currentLocalDateTime.dayOfMonth,
        hour = currentLocalDateTime.hour,
        minute = currentLocalDateTime.minute,
        second = currentLocalDateTime.second
    )
    return localDateTime.toInstant(TimeZone.currentSystemDefault()).toString()
}

const val SHOPIFY_INSTALLMENTS_GATEWAY = "shopify_installments"
const val SHOPIFY_PAYMENTS_GATEWAY = "shopify_payments"
const val SHOP_PAY_INSTALLMENTS_PAYMENT_METHOD = "shop_pay_installments"
