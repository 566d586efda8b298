package com.shopify.pos.customerview.common

import com.shopify.pos.customerview.common.client.statemachine.State
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.common.Product
import com.shopify.pos.customerview.common.common.StoreInfo
import com.shopify.pos.customerview.common.server.CustomerViewServer
import host.CustomerViewDisplay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The register's client against the display's servers, both running here (see host.CustomerViewDisplay).
 */
@RunWith(RobolectricTestRunner::class)
class CustomerViewLinkTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var address: String
    private lateinit var client: CustomerView.Client

    @Before
    fun unpaired(): Unit = runBlocking {
        address = CustomerViewDisplay.start(app)
        client = CustomerView.initAsClient(app, object : AnalyticsEventListener {
            override fun onEvent(event: AnalyticsEvent) = Unit
        })
        client.unpairIn(CoroutineScope(Dispatchers.IO))
        withTimeout(TIMEOUT) { client.filterIsInstance<State.NotPaired>().first() }
        Unit
    }

    private suspend fun pair(address: String) {
        val params = (client.pairingParamsParser.parse(address) as ParsingResult.Success).pairingParams
        (client.value as State.NotPaired).pair(params)
    }

    @Test
    fun aCartReachesTheDisplayAndTheDisplaysAnswerReachesTheClient() = runBlocking {
        val server = CustomerViewDisplay.server(app)
        val cart = Message.Client.Checkout.Cart(StoreInfo("Corner shop", 7), listOf(Product(name = "Tea", quantity = "2", price = "3.00")), "6.00", total = "6.00")
        val received = async(Dispatchers.IO) {
            server.events.filterIsInstance<CustomerViewServer.Event.MessageReceived>().first { it.message is Message.Client.Checkout.Cart }
        }
        pair(address)
        val connected = withTimeout(TIMEOUT) { client.filterIsInstance<State.Connected>().first() }
        val answer = async(Dispatchers.IO) { connected.incomingMessages.filterIsInstance<Message.Server.Checkout.TipSelected>().first() }
        connected.send(cart)
        assertEquals(cart, withTimeout(TIMEOUT) { received.await() }.message)

        server.sendMessage(Message.Server.Checkout.TipSelected("1.50"))
        assertEquals("1.50", withTimeout(TIMEOUT) { answer.await() }.amount)
    }

    @Test
    fun aFingerprintOtherThanTheDisplaysLeavesTheClientNotPaired() = runBlocking {
        pair(address.replaceFirst(Regex(";[0-9a-f]{64};"), ";" + "0".repeat(64) + ";"))
        val notPaired = withTimeout(TIMEOUT) { client.filterIsInstance<State.NotPaired>().first { it.failedReason != null } }
        assertEquals("FingerprintVerificationError", notPaired.failedReason)
    }

    @Test
    fun aDisplayThatCannotBeReachedLeavesTheClientNotPaired() = runBlocking {
        pair("127.0.0.1;1;27001;00;5")
        val notPaired = withTimeout(TIMEOUT) { client.filterIsInstance<State.NotPaired>().first { it.failedReason != null } }
        assertEquals("NetworkError", notPaired.failedReason)
    }

    private companion object {
        const val TIMEOUT = 20_000L
    }
}
