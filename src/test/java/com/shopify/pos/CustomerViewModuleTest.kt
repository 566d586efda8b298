/*
 * Drives CustomerViewModule through ReactHost with text call lines, against a customer display
 * server started in the same process. The host prints each call's result and every module event
 * into the printed buffer, and the tests search that buffer as JSON text. A coroutine on the IO
 * dispatcher copies each message the display receives into `received`. Both sides run
 * asynchronously, so the checks poll with ReactHost.idle() until a condition holds or a deadline
 * passes. Before each test the module is disconnected and polled until it reports false, and after
 * each test the collector is cancelled.
 */
package com.shopify.pos

import android.content.Intent
import com.shopify.pos.customerview.common.common.Message
import com.shopify.pos.customerview.common.server.CustomerViewServer
import host.CustomerViewDisplay
import host.ReactHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * CustomerViewModule's jobs, through the module as PosNextReactPackage builds it; the customer
 * display it pairs with is the display half of this tree, run by the host (host.CustomerViewDisplay).
 */
@RunWith(RobolectricTestRunner::class)
class CustomerViewModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * start returns the connection address that connect is given. It is a ";"-separated string,
     * one field of which is a 64-hex-digit fingerprint that the fingerprint test swaps out.
     */
    private val address = CustomerViewDisplay.start(app)
    /**
     * The display-side server, whose events are collected below and through which the display
     * sends messages back.
     */
    private val display = CustomerViewDisplay.server(app)
    /**
     * The PrintStream over this buffer is created with autoflush on, so output() sees each printed
     * line as soon as it is written.
     */
    private val printed = ByteArrayOutputStream()
    private val host = ReactHost.start(app, PrintStream(printed, true))
    /**
     * Synchronized because the collector appends from an IO thread while the test thread reads the
     * list.
     */
    private val received = Collections.synchronizedList(mutableListOf<Message>())
    private val watching = CoroutineScope(Dispatchers.IO).launch {
        display.events.filterIsInstance<CustomerViewServer.Event.MessageReceived>().collect { received += it.message }
    }

    private fun call(line: String) = host.call(line).joinToString("\n")
    private fun output() = printed.toString()

    /**
     * Polls for up to 20 s. On timeout, check throws with the whole host output, so the failure
     * shows what did arrive.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no $what in:\n${output()}" }
            // Lets the host run its pending work between checks.
            ReactHost.idle()
        }
    }

    /**
     * Makes up to three connect attempts, each waiting up to 10 s for a Connected state, so it
     * gives up after about 30 s.
     */
    private fun connected() {
        call("CustomerViewModule.initializeModule")
        // connect's unpairing runs alongside its pairing and may undo it: JS then connects again.
        for (attempt in 1..3) {
            // ReactHost.json turns the address into a JSON string argument.
            call("CustomerViewModule.connect " + ReactHost.json(address))
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline && !output().contains(CONNECTED)) ReactHost.idle()
            // output() holds everything printed since the instance was built, so any earlier
            // Connected line in it also ends the wait.
            if (output().contains(CONNECTED)) return
        }
        // check(false) always throws, and is reached only after all three attempts have failed.
        check(false) { "no connection in:\n${output()}" }
    }

    @Before
    fun unpaired() {
        call("CustomerViewModule.disconnect")
        // Waits until the isConnected result line ends in "false}", so every test starts unpaired.
        waitFor("unpairing") { call("CustomerViewModule.isConnected").endsWith("false}") }
    }

    private companion object {
        /**
         * The JSON fragment "type":"Connected", with its quotes, as it appears in a printed state
         * event.
         */
        const val CONNECTED = """"type":"Connected""""
    }

    @After
    fun stopWatching() = watching.cancel()

    @Test
    fun validateConnectionAddressGivesTheHostAndDeviceTypeOrNull() {
        assertEquals(
            """{"call":"CustomerViewModule.validateConnectionAddress","resolve":{"deviceType":1,"host":"10.0.0.2"}}""",
            call("""CustomerViewModule.validateConnectionAddress "10.0.0.2;27000;27001;ab;5;1""""),
        )
        assertEquals(
            """{"call":"CustomerViewModule.validateConnectionAddress","resolve":null}""",
            call("""CustomerViewModule.validateConnectionAddress "10.0.0.2;27000""""),
        )
    }

    @Test
    fun connectPairsWithTheDisplayAndDisconnectUnpairs() {
        connected()
        // Pairing is printed as a state event before the connection completes.
        assertTrue(output().contains(""""data":{"type":"Pairing"}"""))
        assertTrue(call("CustomerViewModule.isConnected").lines().contains("""{"call":"CustomerViewModule.isConnected","resolve":true}"""))
        // The display answers the pairing with a DEVICE_INFO message carrying its device name.
        waitFor("the display's device info") { output().contains(""""name":"Robolectric Robolectric"""") && output().contains(""""type":"DEVICE_INFO"""") }
        assertTrue(call("CustomerViewModule.disconnect").lines().contains("""{"call":"CustomerViewModule.disconnect","resolve":true}"""))
        // After disconnect, the state event reports NotPaired with no previous error.
        waitFor("NotPaired") { output().contains(""""data":{"previousError":null,"type":"NotPaired"}""") }
    }

    @Test
    fun aBadAddressOrAForeignFingerprintLeavesTheRegisterNotPaired() {
        call("CustomerViewModule.initializeModule")
        // A malformed address fails within the call itself, so the NotPaired event is already in
        // that call's output.
        assertTrue(call("""CustomerViewModule.connect "10.0.0.2;x"""").contains("""{"event":"CV_CONNECTION_STATE","data":"NotPaired"}"""))
        // The regex swaps the 64-hex-digit field between semicolons for 64 zeros, so the
        // fingerprint no longer matches the display's and pairing ends with
        // FingerprintVerificationError.
        call("CustomerViewModule.connect " + ReactHost.json(address.replace(Regex(";[0-9a-f]{64};"), ";" + "0".repeat(64) + ";")))
        waitFor("the fingerprint check") { output().contains(""""previousError":"FingerprintVerificationError"""") }
    }

    @Test
    fun checkoutMessagesReachTheDisplay() {
        connected()
        call(
            "CustomerViewModule.sendCartMessage " + """{"storeInfo":{"storeName":"Corner shop","shopId":7},""" +
                """"products":[{"name":"Tea","quantity":"2","price":"3.00"}],"subtotal":"6.00","total":"6.00"}""",
        )
        // The payment number 2 is expected to reach the display as CompletingTransaction(2).
        call("CustomerViewModule.sendPaymentCompletingWithPaymentNumber 2")
        call("""CustomerViewModule.sendTipSelectionMessage {"currencyCode":"CAD","amount":"6.00","options":[{"type":"PERCENTAGE","percentage":"15"}]}""")
        call("CustomerViewModule.sendCheckoutCompleted")
        // The four messages are cart, completing, tip selection and completed. The indices below
        // assume they arrive in send order, and the tip message at index 2 is not checked.
        waitFor("four checkout messages") { received.size >= 4 }
        assertEquals("Tea", (received[0] as Message.Client.Checkout.Cart).products.single().name)
        assertEquals(
            listOf(Message.Client.Checkout.CompletingTransaction(2), Message.Client.Checkout.CheckoutCompleted),
            listOf(received[1], received[3]),
        )
        // A cart message missing its required fields is rejected, with the serializer's
        // MissingFieldException named in the result.
        assertTrue(call("""CustomerViewModule.sendCartMessage {"total":"6.00"}""").contains("MissingFieldException"))
    }

    @Test
    fun cardReaderAndConfigurationMessagesReachTheDisplay() {
        connected()
        call("""CustomerViewModule.sendCardReaderError {"cardError":{"type":"declined","readerType":"WISEPAD3"}}""")
        call("CustomerViewModule.sendPinEntryRequest")
        call(
            """CustomerViewModule.sendConfigurationMessage {"sessionInfo":{"userId":1,"locationId":2,"shopName":"Corner shop","shopId":7},""" +
                """"screensaver":{"mode":"WELCOME","storeName":"Corner shop"}}""",
        )
        // The error, the PIN request and the configuration arrive as indices 0, 1 and 2.
        waitFor("three messages") { received.size >= 3 }
        assertEquals("declined", (received[0] as Message.Client.CardReader.CardReaderError).cardError.type)
        assertEquals(Message.Client.CardReader.RequestPinEntry, received[1])
        assertEquals("Corner shop", (received[2] as Message.Client.Connectivity.Configuration).screensaver.storeName)
    }

    @Test
    fun whatTheDisplaySendsReachesJavaScript() {
        connected()
        // A message from the display reaches JavaScript as a CV_MESSAGE event carrying its type
        // and payload.
        display.sendMessage(Message.Server.Checkout.TipSelected("1.50"))
        waitFor("the tip") { output().contains("""{"event":"CV_MESSAGE","data":{"payload":{"amount":"1.50"},"type":"TIP_SELECTED"}}""") }
        display.sendMessage(Message.Server.Infrastructure.Pong)
        display.sendMessage(Message.Server.Checkout.EmailOptIn(com.shopify.pos.customerview.common.common.Customer(email = "a@b.c")))
        // The opt-in is sent after Pong, so once it has arrived the Pong has been handled too, and
        // the check below can expect no PONG in the output.
        waitFor("the opt-in") { output().contains(""""email":"a@b.c"""") && output().contains(""""type":"EMAIL_OPT_IN"""") }
        assertTrue(!output().contains("PONG"))
    }

    @Test
    fun dockJobsBroadcastToTheLauncherAndPosLaunchReachesJavaScript() {
        call("CustomerViewModule.switchCustomerViewDisplayMode")
        call("CustomerViewModule.setEnableLaunchingCustomerViewOnDock true")
        // Keeps the last two broadcasts with the launcher's prefix: the first from switching the
        // display mode, the second from enabling launch on dock.
        val sent = shadowOf(app).broadcastIntents.filter { it.action!!.startsWith("com.shopify.boottoshopify.") }.takeLast(2)
        assertEquals("com.shopify.boottoshopify.REQUEST_LAUNCH_CV", sent[0].action)
        assertEquals(true, sent[1].getBooleanExtra("should_enable_launching_customerview_on_dock", false))
        // Broadcasting the POS-launch action reaches the module's receiver, which emits the
        // dismiss event to JavaScript.
        app.sendBroadcast(Intent("com.shopify.boottoshopify.DID_LAUNCH_POS"))
        waitFor("the dismiss event") { output().contains("""{"event":"CV_OTHER_EVENT","data":{"type":"DISMISS_POSGO_DOCKED_LOGOUT_SCREEN"}}""") }
    }

    @Test
    fun thePosLaunchReceiverRegistersAsAndroid14AsksOfThisTargetSdk() {
        // Robolectric then checks, as Android 14 does for an app targeting it, that the receiver
        // says whether other apps may reach it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        try {
            // Building the module registers its receiver, which is where Robolectric runs the
            // export-flag check. The finally block clears the property so other tests run without
            // it.
            CustomerViewModule(host.context)
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
    }
}
