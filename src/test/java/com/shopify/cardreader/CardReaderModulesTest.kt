package com.shopify.cardreader

import com.shopify.pos.stripewrapper.controllers.matchRegex
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.CheckoutTransactionType
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.domain.PaymentAttributes
import com.shopify.pos.checkout.domain.Tender
import com.shopify.pos.checkout.domain.Transaction
import com.shopify.pos.checkout.domain.TransactionDetails
import com.shopify.pos.paymentsdk.LocationProvider
import com.shopify.pos.paymentsdk.PaymentAnalyticsReporter
import com.shopify.pos.paymentsdk.PaymentCardReader
import host.ReactHost
import java.math.BigDecimal
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The card reader and partner platform jobs, through the modules as PosNextReactPackage builds them, on the simulated reader. */
@RunWith(RobolectricTestRunner::class)
class CardReaderModulesTest {
    private val printed = ByteArrayOutputStream()
    private val host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(printed, true))

    private fun call(line: String) = host.call(line).joinToString("\n")

    /** Calls and `wait` lines run as one calls file, so a wait sees the events of the calls before it. */
    private fun run(vararg lines: String) = host.run(StringReader(lines.joinToString("\n"))).joinToString("\n")

    private val config = "\"{\\\"simulatedReaderConfig\\\":{\\\"isSimulated\\\":true,\\\"updateType\\\":\\\"NONE\\\",\\\"cardType\\\":\\\"VISA\\\"}," +
        "\\\"appleQuaneVexConfig\\\":{\\\"shopName\\\":\\\"Shop\\\",\\\"isPermitted\\\":false},\\\"isEmbeddedReaderSupported\\\":false," +
        "\\\"teldeDorLocation\\\":{\\\"locationId\\\":\\\"tml_simulated\\\"},\\\"offlinePaymentConfiguration\\\":null}\""

    private val payment = """{"amount":12.50,"currency":"USD","enableQuickChip":false,"uniqueToken":"t-1","enabledCardBrands":["visa"]}, """ +
        """{"shopId":1,"userId":2,"locationId":3,"deviceId":4,"orderName":"#1","orderReference":null,"offline":false}"""

    /**
     * The card reader jobs in the order the screens run them. The card reader manager is one per
     * process and keeps the Android context it was first set up with (Robolectric resets that
     * context between tests), so all its jobs run in this one test, each step with its own check.
     */
    @Test
    fun cardReaderJobsOnTheSimulatedReader() {
        // setup: refused before initialize
        assertTrue(call("PosCardReaderManager.currentState").contains("\"reject\""))
        assertTrue(call("PosCardReaderManager.initialize $config").contains("\"resolve\":true"))
        // the state machine refuses a transition from the wrong state, as a result, not a rejection
        val wrong = call("PosCardReaderManager.completePayment")
        assertTrue(wrong, wrong.contains("\"success\":false") && wrong.contains("--> `Ready`"))
        // discovery, and the connection token asked for through the RequestConnectionToken event
        val scan = run("""PosCardReaderManager.startScan "STRIPE_BLUETOOTH", "5"""", "wait RequestConnectionToken",
            """PosCardReaderManager.reportStripeConnectionToken "pst_simulated"""", "wait PosCardReaderManager.ScanResult")
        assertTrue(scan, scan.contains("\"success\":true") && !scan.contains("\"error\""))
        // connect
        val connect = run("""PosCardReaderManager.connect "68d5e2b9-48c1-38ed-8e53-7d49c69bbb23"""", "wait \"type\":\"State.Ready\"")
        assertFalse(connect, connect.contains("\"error\""))
        // payment: an unknown entry mode rejects it; the simulated card is collected and processed
        assertTrue(call("PosCardReaderManager.startPayment $payment, [\"WAVE\"]").contains("Unsupported entry mode: WAVE"))
        val collected = run("PosCardReaderManager.startPayment $payment, [\"TAP\"]", "wait \"type\":\"State.EmvCapture\"")
        assertFalse(collected, collected.contains("\"error\""))
        assertTrue(call("PosCardReaderManager.cancel").contains("CANCELLED_BY_MERCHANT"))
        assertTrue(call("PosCardReaderManager.completePayment").contains("\"success\":true"))
        checkoutPaysThroughPaymentCardReader()
        // a declined card ends the payment declined
        call("""PosCardReaderManager.reportSimulatedReaderConfig "NONE", "CHARGE_DECLINED"""")
        val declined = run("PosCardReaderManager.startPayment $payment, [\"TAP\"]", "wait \"type\":\"Declined\"")
        assertFalse(declined, declined.contains("\"error\""))
        assertTrue(call("PosCardReaderManager.completePayment").contains("\"success\":true"))
        // disconnect
        val disconnect = run("PosCardReaderManager.disconnect", "wait {\"type\":\"State.Disconnected\"}")
        assertFalse(disconnect, disconnect.contains("\"error\""))
    }

    /** Checkout's card payment through PaymentCardReader, built as PosNextReactPackage builds it, on the Ready simulated reader. */
    private fun checkoutPaysThroughPaymentCardReader() {
        val reader = PaymentCardReader(LocationProvider(reactAppContext = host.context, interactiveLocationsEnabled = false), PaymentAnalyticsReporter(host.context))
        val tender = Tender.CreditCard.CardReader(configuration = Tender.CreditCard.CardReader.Configuration(false, setOf(Tender.CreditCard.CardReader.EntryMode.TAP),
            null, listOf("visa"), Tender.CreditCard.CardReader.TeldeDorCaptureMethod.MANUAL, false))
        val payment = Payment(amount = BigDecimal("12.50"), requestToken = "t-2", tender = tender, transactionType = CheckoutTransactionType.SALE)
        val paid = GlobalScope.async {
            reader.process(payment, PaymentAttributes(1, 2, 3, 4)) { card ->
                card as CardData.Stripe
                Result.success(Transaction(currency = payment.currency, amount = payment.amount, amountOut = BigDecimal.ZERO, kind = Transaction.Kind.SALE,
                    status = Transaction.Status.SUCCESS, gateway = "stripe", uniqueToken = "t-2", createdAt = "now",
                    details = TransactionDetails.StripeCreditCard(card.paymentIntentId, card.device, card.last4, card.brand)))
            }
        }
        while (!paid.isCompleted) ReactHost.idle()
        val processed = runBlocking { paid.await() }
        assertTrue("$processed", processed is Result.Success && processed.value.processedAmount.compareTo(BigDecimal("12.50")) == 0)
        assertTrue(printed.toString().contains("CheckoutSDKModule.analyticsEvent"))
        assertTrue(call("PosCardReaderManager.completePayment").contains("\"success\":true"))
    }

    @Test
    fun partnerPlatformDisconnectNeedsNoSession() {
        assertEquals(
            """{"call":"PaymentPartnerPlatformSDKModule.disconnect","resolve":true}""",
            call("""PaymentPartnerPlatformSDKModule.disconnect "SN-1""""),
        )
    }

    @Test
    fun countryMismatchIsRecognisedOnlyFromTheWholeMessage() {
        val message = "Your reader is registered elsewhere. Please register to a Location in US. " +
            "See https://stripe.com/docs/terminal/fleet/locations for more information."
        assertTrue(matchRegex(message))
        assertFalse(matchRegex("$message Extra."))
    }
}
