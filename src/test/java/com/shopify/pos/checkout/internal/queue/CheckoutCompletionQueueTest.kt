/*
 * Runs CheckoutCompletionQueueImpl against dynamic-proxy collaborators that answer by method name
 * and throw for any method a test does not expect, so an unplanned call fails the test. Both
 * dispatchers are Dispatchers.Unconfined, so queued work runs inline on the test thread and its
 * effects can be checked as soon as complete or invoke returns. Each test calls start before
 * handing the queue any work.
 */
package com.shopify.pos.checkout.internal.queue

import com.shopify.pos.checkout.CheckoutAttributes
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.Address
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.Location
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.ProcessedPayment
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.AndroidFileSystem
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueueAbortLambda
import com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionQueueImpl
import com.shopify.pos.checkout.internal.queue.checkout.CreateOrderResult
import com.shopify.pos.checkout.internal.repository.classic.PollingInterval
import com.shopify.pos.kmmshared.models.Currency
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The completion queue turns a paid classic checkout into the order the server created (the orderCreated event). */
@RunWith(RobolectricTestRunner::class)
class CheckoutCompletionQueueTest {
    /**
     * Builds a java.lang.reflect.Proxy implementing interface T that passes only the method name
     * to call and returns whatever call returns, ignoring the arguments. Object methods such as
     * toString also reach call, and error(name) throws IllegalStateException naming the method.
     */
    private inline fun <reified T> stand(crossinline call: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> call(m.name) } as T

    @Test
    fun aClassicCheckoutIsCompletedIntoItsServerOrder() {
        val usd = Currency("USD")
        val order = Order(id = 42, totalTip = Money(BigDecimal.ZERO, usd), currency = usd, totalPrice = Money(BigDecimal("9.00"), usd))
        // The only answered repository method is classic fetchOrder, which returns the order with
        // id 42. The network manager answers false to every method.
        val queue = CheckoutCompletionQueueImpl(
            networkManager = stand { false },
            classicCheckoutRepository = stand { name -> if (name == "fetchOrder") order else error(name) },
            c1CheckoutRepository = stand { error(it) },
            adminRepository = stand { error(it) },
            checkoutAttributes = CheckoutAttributes(Location(3, Address("", "", "", "", "", "", "", "", "")), 1, 2, null, null, "POS", "X", 1),
            fileSystem = AndroidFileSystem(RuntimeEnvironment.getApplication()),
            mainCoroutineDispatcher = Dispatchers.Unconfined,
            backgroundDispatcher = Dispatchers.Unconfined,
        )
        // The callback is registered before start and complete, so the single result produced
        // inline is caught.
        val results = mutableListOf<CreateOrderResult>()
        queue.addOnCreateOrderResultCallback { results += it }
        queue.start()

        val money = Money(BigDecimal("9.00"), usd)
        // The client token "client-1" goes in here and must come back unchanged on the result.
        queue.complete(Checkout(currency = usd, token = CheckoutToken("tok"), totalPrice = money, totalTip = Money(BigDecimal.ZERO, usd), subtotalPrice = money, totalTax = money), PollingInterval.Unknown, "client-1")

        // single() fails on zero or several results, and the cast fails if the result is not
        // Success.
        val success = results.single() as CreateOrderResult.Success
        // The order id 42 comes from the fetched order, the client token is echoed from complete,
        // and isOffline is false.
        assertEquals(listOf<Any>(42L, "client-1", false), listOf(success.order.id, success.clientToken, success.isOffline))
    }

    @Test
    fun anOrderWithAnUncapturedAuthorizationOnALaterPaymentIsCancelledNotRefunded() {
        val usd = Currency("USD")
        // Every transaction is a successful 5.00 cash transaction whose uniqueToken equals its id.
        fun transaction(id: String, kind: Transaction.Kind, parentId: String? = null) = Transaction(
            id = id, currency = usd, amount = BigDecimal("5.00"), amountOut = BigDecimal.ZERO, kind = kind, status = Transaction.Status.SUCCESS,
            gateway = "cash", details = TransactionDetails.Cash(BigDecimal("5.00")), parentTransactionId = parentId, uniqueToken = id, createdAt = "",
        )
        fun payment(vararg transactions: Transaction) =
            ProcessedPayment(usd, "p", BigDecimal("5.00"), BigDecimal("5.00"), BigDecimal.ZERO, BigDecimal.ZERO, transactions.toList())
        // The first payment's authorization is captured; the second payment's is not.
        val order = Order(
            id = 42, totalTip = Money(BigDecimal.ZERO, usd), currency = usd, totalPrice = Money(BigDecimal("10.00"), usd),
            payments = listOf(
                payment(transaction("1", Transaction.Kind.AUTHORIZATION), transaction("2", Transaction.Kind.CAPTURE, parentId = "1")),
                payment(transaction("3", Transaction.Kind.AUTHORIZATION)),
            ),
        )
        // Every admin method name is recorded before the stand answers, so a refund or any other
        // call would appear in the list as well as throw. Only cancelOrder answers, with
        // Result.Success(true).
        val adminCalls = mutableListOf<String>()
        // Unlike the first test, fetchOrder is answered by the c1 repository instead of the
        // classic one, and the fifth CheckoutAttributes argument is 7 rather than null.
        val queue = CheckoutCompletionQueueImpl(
            networkManager = stand { false },
            classicCheckoutRepository = stand { error(it) },
            c1CheckoutRepository = stand { name -> if (name == "fetchOrder") order else error(name) },
            adminRepository = stand { name -> adminCalls += name; if (name == "cancelOrder") Result.Success<Boolean, CheckoutError>(true) else error(name) },
            checkoutAttributes = CheckoutAttributes(Location(3, Address("", "", "", "", "", "", "", "", "")), 1, 2, null, 7, "POS", "X", 1),
            fileSystem = AndroidFileSystem(RuntimeEnvironment.getApplication()),
            mainCoroutineDispatcher = Dispatchers.Unconfined,
            backgroundDispatcher = Dispatchers.Unconfined,
        )
        queue.start()

        val money = Money(BigDecimal("10.00"), usd)
        // The checkout carries orderId 42 and no token. The abort runs inline, so by the time
        // invoke returns every admin call has been made.
        CheckoutCompletionQueueAbortLambda(
            Checkout(currency = usd, totalPrice = money, totalTip = Money(BigDecimal.ZERO, usd), subtotalPrice = money, totalTax = money, orderId = 42),
            queue,
        ).invoke("session-1")

        // Exactly one admin call, cancelOrder, is made: payment two's authorization (id 3) has no
        // capture child, and nothing is refunded.
        assertEquals(listOf("cancelOrder"), adminCalls)
    }
}
