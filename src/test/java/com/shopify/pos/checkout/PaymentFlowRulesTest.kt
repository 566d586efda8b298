/*
 * Runs payment flows against hand-built PaymentManagers and JDK proxies, with Unconfined
 * dispatchers so each flow's callback has fired by the time the call returns. In one test a flow
 * sees a card reader decline and must report it as a network error. Another calls the payment
 * validation rules directly. The last completes an offline checkout and checks what lands in the
 * order import queue and which flow starts next.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.Address
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutTransactionType
import com.shopify.pos.checkout.domain.ClientPaymentAttributes
import com.shopify.pos.checkout.domain.Location
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.BasePaymentFlow
import com.shopify.pos.checkout.internal.OfflineCheckoutFlowImpl
import com.shopify.pos.checkout.internal.OrderImportQueue
import com.shopify.pos.checkout.internal.SignatureUploadQueue
import com.shopify.pos.checkout.internal.payment.PaymentManager
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.checkout.internal.payment.ProcessPaymentSuccess
import com.shopify.pos.kmmshared.models.Currency
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment flow's rules for a card declined because the reader had no internet. */
@RunWith(RobolectricTestRunner::class)
class PaymentFlowRulesTest {
    /**
     * Every addPayment fails with a card reader decline carrying NOT_CONNECTED_TO_INTERNET,
     * whatever the payment or tender; retryPayment throws.
     */
    private val declinedOffline = object : PaymentManager<Payable.Target.Order>() {
        override suspend fun addPayment(payment: Payment, payable: Payable<Payable.Target.Order>, attributes: PaymentAttributes, resetPayment: Boolean) =
            Result.error<ProcessPaymentSuccess<Payable.Target.Order>, ProcessPaymentFailure>(
                ProcessPaymentFailure(payment, emptyList(), null, CheckoutError.Payment.CardReader.Declined("NOT_CONNECTED_TO_INTERNET"), null)
            )
        override suspend fun retryPayment(failure: ProcessPaymentFailure, payable: Payable<Payable.Target.Order>, attributes: PaymentAttributes, resetPayment: Boolean) =
            error("no retry here")
        override suspend fun abortCardReaderPaymentSession() = Unit
    }

    @Test
    fun aNoInternetDeclineIsReportedAsNoNetworkAfterSubmit() {
        val order = Order(id = 1, totalTip = Money(), currency = Currency("USD"), totalPrice = Money(BigDecimal("10.00")))
        // An empty anonymous subclass exposes BasePaymentFlow as is; the reducer adopts the
        // incoming order, and starting another flow throws.
        val flow = object : BasePaymentFlow<Payable.Target.Order, Order>(
            payable = order,
            reducer = { _, incoming -> incoming },
            startFlowDelegate = { error("no next flow") },
            paymentManager = declinedOffline,
            paymentAttributes = PaymentAttributes(shopId = 1, userId = 2, locationId = 3, deviceId = null),
            signatureUploadQueue = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignatureUploadQueue::class.java)) { _, _, _ -> null } as SignatureUploadQueue,
            mainCoroutineDispatcher = Dispatchers.Unconfined,
        ) {}
        var result: AddPaymentResult? = null

        // The payment is cash, yet the manager's card reader decline still decides the outcome.
        flow.addPayment(Payment(amount = BigDecimal("10.00"), tender = Tender.Cash(BigDecimal("10.00")), transactionType = CheckoutTransactionType.SALE)) { result = it }

        // The decline reaches the caller as NoNetworkAfterCheckoutSubmit within the no-network
        // limits, and the flow stays in PaymentFailure.
        assertEquals(CheckoutError.Network.NoNetworkAfterCheckoutSubmit(isWithinNoNetworkLimits = true), (result as AddPaymentResult.Failure<*, *>).error)
        assertTrue(flow.currentState is PaymentFlowState.PaymentFailure)
    }

    @Test
    fun aRefundMayExceedTheDueAndCashHandedInMustCoverThePayment() {
        val order = Order(id = 1, totalTip = Money(), currency = Currency("USD"), totalPrice = Money(BigDecimal("10.00")))
        // Calls the validation extension in PaymentManager's companion scope on the 10.00 order;
        // null means the payment passes.
        fun check(amount: String, tender: Tender, type: CheckoutTransactionType) =
            with(PaymentManager) { order.validatePayment(Payment(amount = BigDecimal(amount), tender = tender, transactionType = type)) }
        val card = Tender.CreditCard.CardReader(configuration = Tender.CreditCard.CardReader.Configuration(false, emptySet(), null, emptyList(),
            Tender.CreditCard.CardReader.TeldeDorCaptureMethod.MANUAL, false))

        // Against 10.00 due, a 15.00 refund passes but a 15.00 sale exceeds the due. A 0.00 refund
        // is below the minimum. 9.99 cash handed in for a 10.00 payment is too little, while 20.00
        // for 10.00 passes.
        assertEquals(null, check("15.00", card, CheckoutTransactionType.REFUND))
        assertEquals(CheckoutError.Payment.Validation.AmountExceedsPayableAmount, check("15.00", card, CheckoutTransactionType.SALE))
        assertEquals(CheckoutError.Payment.Validation.AmountLessThanMinimumValue, check("0.00", card, CheckoutTransactionType.REFUND))
        assertEquals(CheckoutError.Payment.Validation.AmountInLessThanAmount, check("10.00", Tender.Cash(BigDecimal("9.99")), CheckoutTransactionType.SALE))
        assertEquals(null, check("10.00", Tender.Cash(BigDecimal("20.00")), CheckoutTransactionType.SALE))
    }

    /**
     * Builds a JDK proxy of T whose every call is answered by call with the method name and raw
     * arguments; the arguments may be null.
     */
    private inline fun <reified T> stand(crossinline call: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, args -> call(m.name, args) } as T

    @Test
    fun anOfflineCheckoutIsCompletedIntoTheOrderImportQueueUnderItsOrderName() {
        val usd = Currency("USD")
        val attributes = CheckoutAttributes(Location(3, Address("", "", "", "", "", "", "", "", "")), 1, 2, null, null, "POS", "X", 1)
        // The name wraps the source identifier in the attributes' POS and X, so POS + 5-1001 + X
        // gives POS5-1001X; the same name goes to payments as the order_name client attribute.
        val orderName = OfflineCheckoutFlowImpl.generateOrderName(attributes, "5-1001")
        val imported = mutableListOf<Checkout>()
        var nextFlow: String? = null
        // Each start hook records which flow was chosen and returns a proxy that answers every
        // call with null; the online manager throws on any payment or retry.
        val flow = OfflineCheckoutFlowImpl(
            checkout = Checkout(currency = usd, totalPrice = Money(BigDecimal("10.00")), totalTip = Money(), subtotalPrice = Money(BigDecimal("10.00")), totalTax = Money(), sourceIdentifier = "5-1001"),
            checkoutAttributes = attributes,
            checkoutReducer = { _, incoming -> incoming },
            startIdleFlow = { nextFlow = "idle"; stand { _, _ -> null } },
            startDraftCheckoutFlow = { nextFlow = "draft"; stand { _, _ -> null } },
            onlinePaymentManager = object : PaymentManager<Payable.Target.Checkout>() {
                override suspend fun addPayment(payment: Payment, payable: Payable<Payable.Target.Checkout>, attributes: PaymentAttributes, resetPayment: Boolean) = error("no payment here")
                override suspend fun retryPayment(failure: ProcessPaymentFailure, payable: Payable<Payable.Target.Checkout>, attributes: PaymentAttributes, resetPayment: Boolean) = error("no retry here")
                override suspend fun abortCardReaderPaymentSession() = Unit
            },
            paymentAttributes = PaymentAttributes(1, 2, 3, null, offline = true, clientAttributes = ClientPaymentAttributes(mapOf("order_name" to orderName))),
            signatureUploadQueue = stand { _, _ -> null },
            mainCoroutineDispatcher = Dispatchers.Unconfined,
            orderImportQueue = stand<OrderImportQueue> { name, args -> (args?.singleOrNull() as? Checkout)?.takeIf { name == "add" }?.let { imported += it }; null },
        )
        var result: CompletePaymentFlowResult? = null

        flow.complete { result = it }

        // Completion succeeds, the queued checkout carries the generated name and a local
        // completion time, and the flow hands over to the idle flow, not the draft one.
        assertTrue(result is CompletePaymentFlowResult.Success<*, *>)
        assertEquals("POS5-1001X", imported.single().orderName)
        assertNotNull(imported.single().localCompletedAt)
        assertEquals("idle", nextFlow)
        assertTrue(flow.currentState is PaymentFlowState.Completed)
    }
}
