package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.CheckoutTransactionType
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.BasePaymentFlow
import com.shopify.pos.checkout.internal.SignatureUploadQueue
import com.shopify.pos.checkout.internal.payment.PaymentManager
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure
import com.shopify.pos.checkout.internal.payment.ProcessPaymentSuccess
import com.shopify.pos.kmmshared.models.Currency
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment flow's rules for a card declined because the reader had no internet. */
@RunWith(RobolectricTestRunner::class)
class PaymentFlowRulesTest {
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

        flow.addPayment(Payment(amount = BigDecimal("10.00"), tender = Tender.Cash(BigDecimal("10.00")), transactionType = CheckoutTransactionType.SALE)) { result = it }

        assertEquals(CheckoutError.Network.NoNetworkAfterCheckoutSubmit(isWithinNoNetworkLimits = true), (result as AddPaymentResult.Failure<*, *>).error)
        assertTrue(flow.currentState is PaymentFlowState.PaymentFailure)
    }
}
