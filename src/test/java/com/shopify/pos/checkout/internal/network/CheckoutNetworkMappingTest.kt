/*
 * Checks conversions between checkout domain models and network models. It covers pending cash to
 * a processed payment, a checkout to an offline OrderImport, a classic Order to a domain order, a
 * checkout to a checkout-one split-payment input, classic line items to network line items, and a
 * custom shipping line to a draft-order input. All money is in USD built from decimal strings.
 * Each test asserts a few derived fields with exact decimal values.
 */
package com.shopify.pos.checkout.internal.network

import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.CheckoutLineItemDiscount
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.PendingPayment
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.PaymentMethod
import com.shopify.pos.checkout.domain.PaymentMethodIdentifier
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.internal.network.checkoutOne.deserializers.toProcessedPayment
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin.toShippingLineInput
import com.shopify.pos.checkout.internal.network.checkoutOne.serializers.toSplitPaymentInput
import com.shopify.pos.checkout.internal.network.classic.models.Order
import com.shopify.pos.checkout.internal.network.classic.models.OrderImport
import com.shopify.pos.checkout.internal.network.classic.toDomainOrder
import com.shopify.pos.checkout.internal.network.classic.toNetworkModels
import com.shopify.pos.kmmshared.models.Currency
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import com.shopify.pos.checkout.internal.network.classic.models.Transaction as ClassicTransaction

/** The mappings the checkout-one payment, the offline order import and the order payment jobs rest on. */
class CheckoutNetworkMappingTest {
    private val usd = Currency("USD")
    private fun money(amount: String) = Money(BigDecimal(amount), usd)

    @Test
    fun cashPaymentIsProcessedWithItsChange() {
        // Cash of 15.50 paid with a 20.00 tender, 20.00 tendered and 4.50 change.
        val cash = PendingPayment.Cash(usd, "token-1", BigDecimal("15.50"), Tender.Cash(BigDecimal("20.00")), BigDecimal("20.00"), BigDecimal("4.50"))

        val processed = cash.toProcessedPayment()

        // Requested and processed are both 15.50, and the change is 20.00 − 15.50 = 4.50.
        assertEquals(listOf(BigDecimal("15.50"), BigDecimal("15.50"), BigDecimal("4.50")), listOf(processed.requestedAmount, processed.processedAmount, processed.changeAmount))
        assertEquals("token-1", processed.transactions.single().uniqueToken)
        // The single transaction's details keep the tendered 20.00.
        assertEquals(TransactionDetails.Cash(BigDecimal("20.00")), processed.transactions.single().details)
    }

    @Test
    fun offlineOrderImportSendsTenderedCashAndItsChange() {
        // A 15.00 cash sale recorded with 20.00 tendered and an amountOut of -5.00.
        val sale = Transaction(
            currency = usd, amount = BigDecimal("15.00"), amountOut = BigDecimal("-5.00"), kind = Transaction.Kind.SALE,
            status = Transaction.Status.SUCCESS, gateway = "cash", details = TransactionDetails.Cash(BigDecimal("20.00")),
            uniqueToken = "t", createdAt = "2026-01-01T10:00:00Z",
        )
        val checkout = Checkout(
            currency = usd, totalPrice = money("15.00"), totalTip = money("0"), subtotalPrice = money("15.00"), totalTax = money("0"),
            lineItems = listOf(CheckoutLineItem(quantity = 1, price = money("15.00"), item = CheckoutLineItem.Item.QuickSale("Coffee"))),
            payments = listOf(ProcessedPayment(usd, "t", BigDecimal("15.00"), BigDecimal("15.00"), BigDecimal("5.00"), BigDecimal.ZERO, listOf(sale))),
        )

        val import = OrderImport(checkout)

        // The import sends the sale at the tendered 20.00 plus a separate change line of 5.00, so
        // the net paid is 20.00 − 5.00 = 15.00, the order total.
        assertEquals(listOf("sale" to "20.00", "change" to "5.00"), import.transactions!!.map { it.kind to it.amount })
        assertEquals("paid", import.financialStatus)
        // A QuickSale item is sent as a custom line item.
        assertEquals(true, import.lineItems!!.single().custom)
    }

    @Test
    fun offlineOrderImportSendsTheLineItemsTotalWithoutTax() {
        // Two items at 8.00 give a subtotal of 16.00, and adding 1.28 tax gives a total of 17.28.
        val checkout = Checkout(
            currency = usd, totalPrice = money("17.28"), totalTip = money("0"), subtotalPrice = money("16.00"), totalTax = money("1.28"),
            lineItems = listOf(CheckoutLineItem(quantity = 2, price = money("8.00"), item = CheckoutLineItem.Item.QuickSale("Tea"))),
        )

        // The line items total is the 16.00 before tax, not the 17.28 total.
        assertEquals("16.00", OrderImport(checkout).totalLineItemsPrice)
    }

    @Test
    fun orderTransactionsBecomePaymentsAndLeaveTheRestDue() {
        // A 30.00 order with one successful 20.00 cash sale.
        val order = Order(
            id = 7, currency = "USD", name = "#1007", orderStatusUrl = "", totalPrice = BigDecimal("30.00"), totalTip = BigDecimal.ZERO,
            transactions = listOf(ClassicTransaction(id = 1, currency = "USD", amount = BigDecimal("20.00"), gateway = "cash",
                kind = ClassicTransaction.Kind.SALE, status = ClassicTransaction.Status.SUCCESS, uniqueToken = "u1", createdAt = "")),
        )

        val domain = order.toDomainOrder(paymentUrl = "https://pay")

        assertEquals(listOf("u1"), domain.payments.flatMap { it.transactions }.map { it.uniqueToken })
        // The amount still due is 30.00 − 20.00 = 10.00.
        assertEquals(BigDecimal("10.00"), domain.outstandingDue.amount)
    }

    @Test
    fun checkoutOneSplitPaymentSendsTheRestAsADeferredLine() {
        // 60.00 cash against a 100.00 total.
        val cash = PendingPayment.Cash(usd, "cash-1", BigDecimal("60.00"), Tender.Cash(BigDecimal("60.00")), BigDecimal("60.00"), BigDecimal.ZERO)
        val checkout = Checkout(
            currency = usd, totalPrice = money("100.00"), totalTip = money("0"), subtotalPrice = money("100.00"), totalTax = money("0"),
            isClassicCheckout = false, globalDeviceId = 3, paymentTypes = mapOf(PaymentMethod.CASH to listOf(PaymentMethodIdentifier("Cash", "cash-id"))),
            payments = listOf(cash.toProcessedPayment()),
        )

        // The input's fields are wrapped values, so each is read with getOrThrow, and !! fails the
        // test if one is absent.
        val lines = checkout.toSplitPaymentInput().getOrThrow()!!.paymentLines

        // The cash line takes its identifier from the "cash-id" entry that paymentTypes maps to
        // CASH.
        assertEquals("cash-id", lines[0].paymentMethod.cashPaymentMethod.getOrThrow()!!.paymentMethodIdentifier)
        // The second line is the unpaid remainder, 100.00 − 60.00 = 40.00.
        assertEquals(listOf("60.00", "40.00"), lines.map { it.amount.value.getOrThrow()!!.amount })
        // The remainder is sent as a deferred payment line.
        assertEquals(true, lines[1].paymentMethod.deferredPaymentMethod.getOrThrow()!!.deferredPayment.getOrThrow())
    }

    @Test
    fun aClassicLineSplitForAnAutomaticDiscountIsSentWhole() {
        val auto = CheckoutLineItemDiscount.FixedAmount("Auto", BigDecimal("1.00"), money("1.00"), true)
        // A split line of quantity 2 carrying the 1.00 "Auto" discount.
        val split = CheckoutLineItem(quantity = 2, price = money("10.00"), item = CheckoutLineItem.Item.Product(variantId = 1, productId = 2, taxable = true),
            isSplitItem = true, discounts = listOf(auto))

        // One network line of quantity 2 is expected, the whole line rather than separate pieces.
        assertEquals(listOf(2), listOf(split).toNetworkModels(autoFulfill = true).map { it.quantity })
    }

    @Test
    fun aDraftOrderShippingLineSendsItsBareAmount() {
        // The draft-order price is the bare amount string "7.50", without the currency.
        assertEquals("7.50", ShippingLine.Custom(money("7.50"), "Courier").toShippingLineInput().price.getOrThrow())
    }
}
