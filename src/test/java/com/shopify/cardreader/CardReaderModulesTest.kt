package com.shopify.cardreader

import com.shopify.cardreader.internal.CardReaderFactory
import com.shopify.cardreader.internal.stripe.StripeCardReaderScanner
import com.shopify.cardreader.internal.stripe.StripeLocationProviderImpl
import com.shopify.pos.stripewrapper.StripeEvent
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.controllers.matchRegex
import com.shopify.pos.checkout.ProcessPaymentListenerResponse
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.payment.ProcessPaymentTransactionFailure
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
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.toList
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

    private val uuid = "68d5e2b9-48c1-38ed-8e53-7d49c69bbb23"
    private val scan = """PosCardReaderManager.startScan "STRIPE_BLUETOOTH", "30""""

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
        assertTrue(call("PosCardReaderManager.configure $config").contains("\"resolve\":true"))
        assertTrue(call("PosCardReaderManager.configure \"{}\"").contains("\"reject\""))
        // the Tap to Pay support question is a JS method too, answered through its promise
        assertTrue(call("PosCardReaderManager.deviceSupportsQuaneVex").contains("\"resolve\":"))
        // the state machine refuses a transition from the wrong state, as a result, not a rejection
        val wrong = call("PosCardReaderManager.completePayment")
        assertTrue(wrong, wrong.contains("\"success\":false") && wrong.contains("--> `Ready`"))
        // discovery, and the connection token asked for through the RequestConnectionToken event:
        // a refused token ends the scan; the scan timeout is also the connect's, so it is long
        call("PosCardReaderManager.clearCachedSessionData")
        val refused = run(scan, "wait RequestConnectionToken", "PosCardReaderManager.failedStripeConnectionToken", "wait cardReaderConnectionError")
        assertTrue(refused, refused.contains("CannotFetchConnectionToken") && refused.contains("\"cardReaderConnectionError\":\"Unknown\""))
        val scanned = run(scan, "wait RequestConnectionToken",
            """PosCardReaderManager.reportStripeConnectionToken "pst_simulated"""", "wait PosCardReaderManager.ScanResult")
        assertTrue(scanned, scanned.contains("\"success\":true") && !scanned.contains("\"error\""))
        assertTrue(call("""PosCardReaderManager.retryScan "STRIPE_BLUETOOTH"""").contains("\"success\":true"))
        assertTrue(call("PosCardReaderManager.stopScan").contains("\"state\":{\"type\":\"State.Disconnected\"},\"success\":true"))
        assertTrue(call("PosCardReaderManager.stopScan").contains("\"success\":false"))
        // connect, from a scan (the token is kept)
        val connect = run(scan, """PosCardReaderManager.connect "$uuid"""", "wait \"type\":\"State.Ready\"")
        assertFalse(connect, connect.contains("\"error\""))
        assertTrue(call("PosCardReaderManager.getCardReaders").contains(uuid))
        assertTrue(call("""PosCardReaderManager.selectApplication "A0000000031010"""").contains("--> `AwaitApplicationSelection`"))
        assertTrue(call("""PosCardReaderManager.offlinePaymentAmount "USD"""").contains("\"resolve\":0"))
        // payment: an unknown entry mode rejects it; the simulated card is collected and processed
        assertTrue(call("PosCardReaderManager.startPayment $payment, [\"WAVE\"]").contains("Unsupported entry mode: WAVE"))
        val collected = run("PosCardReaderManager.startPayment $payment, [\"TAP\"]", "wait \"type\":\"State.EmvCapture\"")
        assertFalse(collected, collected.contains("\"error\""))
        assertTrue(call("PosCardReaderManager.cancel").contains("CANCELLED_BY_MERCHANT"))
        assertTrue(call("PosCardReaderManager.completePayment").contains("\"success\":true"))
        checkoutPaysThroughPaymentCardReader()
        // a payment intent that cannot be created leaves PreparePayment failed; retrying fails again
        val failed = run("PosCardReaderManager.startPayment ${payment.replace("12.50", "0")}, [\"TAP\"]", "wait failureReason")
        assertTrue(failed, failed.contains("\"failureReason\":{\"type\":\"Generic\"}"))
        assertTrue(call("PosCardReaderManager.retryPreparePayment").contains("\"success\":true"))
        assertTrue(call("PosCardReaderManager.cancel").contains("CANCELLED_BY_MERCHANT"))
        assertTrue(call("PosCardReaderManager.completePayment").contains("\"success\":true"))
        // a declined card ends the payment declined
        call("""PosCardReaderManager.reportSimulatedReaderConfig "NONE", "CHARGE_DECLINED"""")
        val declined = run("PosCardReaderManager.startPayment $payment, [\"TAP\"]", "wait \"type\":\"Declined\"")
        assertFalse(declined, declined.contains("\"error\""))
        assertTrue(call("PosCardReaderManager.completePayment").contains("\"success\":true"))
        // disconnect
        val disconnect = run("PosCardReaderManager.disconnect", "wait {\"type\":\"State.Disconnected\"}")
        assertFalse(disconnect, disconnect.contains("\"error\""))
        // a reader with an update: forceConnect, analytics, the update installed, forgetReader
        call("""PosCardReaderManager.reportSimulatedReaderConfig "AVAILABLE", "VISA"""")
        assertTrue(call("PosCardReaderManager.subscribeToAnalytics").contains("\"resolve\":true"))
        val forced = run("""PosCardReaderManager.forceConnect "$uuid"""", "wait AnalyticsEventCardReaderConnected", "wait \"type\":\"State.Ready\"")
        assertFalse(forced, forced.contains("\"error\""))
        val ota = run("""PosCardReaderManager.startOtaUpdates ["x"], false""", "wait AnalyticsEventCardReaderUpdateSuccess", "wait \"type\":\"State.Ready\"")
        assertTrue(ota, ota.contains("\"version\":\"2.1.0.0-1\"") && ota.contains("\"success\":true") && !ota.contains("\"error\""))
        assertTrue(call("PosCardReaderManager.unsubscribeFromAnalytics").contains("\"resolve\":true"))
        val forgotten = run("""PosCardReaderManager.forgetReader "$uuid"""", "wait {\"type\":\"State.Disconnected\"}", "PosCardReaderManager.getCardReaders")
        assertTrue(forgotten, forgotten.contains("\"resolve\":[]") && !forgotten.contains("AnalyticsEvent"))
    }

    /** Checkout's card payment through PaymentCardReader, built as PosNextReactPackage builds it, on the Ready simulated reader. */
    private fun checkoutPaysThroughPaymentCardReader() {
        val reader = PaymentCardReader(LocationProvider(reactAppContext = host.context, interactiveLocationsEnabled = false), PaymentAnalyticsReporter(host.context))
        val tender = Tender.CreditCard.CardReader(configuration = Tender.CreditCard.CardReader.Configuration(false, setOf(Tender.CreditCard.CardReader.EntryMode.TAP),
            null, listOf("visa"), Tender.CreditCard.CardReader.TeldeDorCaptureMethod.MANUAL, false))
        val payment = Payment(amount = BigDecimal("12.50"), requestToken = "t-2", tender = tender, transactionType = CheckoutTransactionType.SALE)
        val closure: suspend (CardData) -> Result<Transaction, ProcessPaymentTransactionFailure> = { card ->
            card as CardData.Stripe
            Result.success(Transaction(currency = payment.currency, amount = payment.amount, amountOut = BigDecimal.ZERO, kind = Transaction.Kind.SALE,
                status = Transaction.Status.SUCCESS, gateway = "stripe", uniqueToken = "t-2", createdAt = "now",
                details = TransactionDetails.StripeCreditCard(card.paymentIntentId, card.device, card.last4, card.brand)))
        }
        // retry needs a processed payment: on the Ready reader it reports the reader disconnected
        val early = await { reader.retry(payment, emptyList(), closure) }
        assertTrue("$early", early is Result.Error && early.error.error == CheckoutError.Payment.CardReader.ReaderDisconnected)
        val processed = await { reader.process(payment, PaymentAttributes(1, 2, 3, 4), closure) }
        assertTrue("$processed", processed is Result.Success && processed.value.processedAmount.compareTo(BigDecimal("12.50")) == 0)
        assertTrue(printed.toString().contains("CheckoutSDKModule.analyticsEvent"))
        // retried after processing, the earlier transactions stand; aborting completes the payment
        val retried = await { reader.retry(payment, (processed as Result.Success).value.transactions, closure) }
        assertTrue("$retried", retried is Result.Success && retried.value.transactions.size == 1)
        await { reader.abortPaymentSession() }
        assertTrue(call("PosCardReaderManager.currentState").contains("\"type\":\"State.Ready\""))
        val automatic = await {
            reader.processPaymentUsingAutomaticCapture(Payment(amount = BigDecimal("12.50"), requestToken = "t-3", tender = tender, transactionType = CheckoutTransactionType.SALE), PaymentAttributes(1, 2, 3, 4), { ProcessPaymentListenerResponse(true, true) }, closure)
        }
        assertTrue("$automatic", automatic is Result.Success && automatic.value.processedAmount.compareTo(BigDecimal("12.50")) == 0)
        assertTrue(call("PosCardReaderManager.completePayment").contains("\"success\":true"))
    }

    private fun <T> await(block: suspend () -> T): T {
        val job = GlobalScope.async { block() }
        while (!job.isCompleted) ReactHost.idle()
        return runBlocking { job.await() }
    }

    @Test
    fun partnerPlatformReaderCallsNeedNoSession() {
        for (line in listOf("disconnect \"SN-1\"", "forgetReader \"SN-1\"", "getCardReader", "updateAccessToken \"shpat_new\"")) {
            assertEquals("""{"call":"PaymentPartnerPlatformSDKModule.${line.substringBefore(' ')}","resolve":true}""", call("PaymentPartnerPlatformSDKModule.$line"))
        }
    }

    /** A discovery failure with no error of its own (here a generic one, as the SDK reports for most codes) ends the scan with an error, not as a finished scan. */
    @Test
    fun aGenericDiscoveryFailureEndsTheScanWithAnError() {
        val events = MutableSharedFlow<StripeEvent>(replay = 1)
        val wrapper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StripeWrapper::class.java)) { _, m, _ ->
            if (m.name == "discoverReaders") events.tryEmit(StripeEvent.DiscoveryFailed.GenericDiscoveryError)
            if (m.name == "subscribe") events else null
        } as StripeWrapper
        val readerConfig = CardReaderManagerConfig.fromJson(config.trim('"').replace("\\\"", "\""))
        val scanner = StripeCardReaderScanner(wrapper, { readerConfig }, CardReaderFactory(wrapper, { readerConfig }, StripeLocationProviderImpl(), Dispatchers.Unconfined))
        val ended = runBlocking { runCatching { scanner.scan(SDKDiscoveryMethod.STRIPE_BLUETOOTH).toList() } }
        assertTrue("$ended", ended.exceptionOrNull() is ConnectionResult.Error)
    }

    @Test
    fun countryMismatchIsRecognisedOnlyFromTheWholeMessage() {
        val message = "Your reader is registered elsewhere. Please register to a Location in US. " +
            "See https://stripe.com/docs/terminal/fleet/locations for more information."
        assertTrue(matchRegex(message))
        assertFalse(matchRegex("$message Extra."))
    }
}
