package com.shopify.cardreader

import com.shopify.pos.stripewrapper.controllers.matchRegex
import host.ReactHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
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

    private val config = "\"{\\\"simulatedReaderConfig\\\":{\\\"isSimulated\\\":true,\\\"updateType\\\":\\\"NONE\\\",\\\"cardType\\\":\\\"VISA\\\"}," +
        "\\\"appleQuaneVexConfig\\\":{\\\"shopName\\\":\\\"Shop\\\",\\\"isPermitted\\\":false},\\\"isEmbeddedReaderSupported\\\":false," +
        "\\\"teldeDorLocation\\\":{\\\"locationId\\\":\\\"tml_simulated\\\"},\\\"offlinePaymentConfiguration\\\":null}\""

    @Test
    fun setupRefusesCallsBeforeInitialize() {
        assertTrue(call("PosCardReaderManager.currentState").contains("\"reject\""))
        assertTrue(call("PosCardReaderManager.initialize $config").contains("""{"call":"PosCardReaderManager.initialize","resolve":true}"""))
        assertTrue(call("PosCardReaderManager.currentState").contains("State."))
    }

    @Test
    fun scanStartsDiscovery() {
        call("PosCardReaderManager.initialize $config")
        call("PosCardReaderManager.disconnect")
        val scan = call("""PosCardReaderManager.startScan "STRIPE_BLUETOOTH", "5"""")
        assertTrue(scan, scan.contains("\"success\":true"))
        call("""PosCardReaderManager.reportStripeConnectionToken "pst_simulated"""")
        call("PosCardReaderManager.stopScan")
    }

    @Test
    fun transitionsFromTheWrongStateAreReportedNotThrown() {
        call("PosCardReaderManager.initialize $config")
        val result = call("PosCardReaderManager.completePayment")
        assertTrue(result, result.contains("\"success\":false") && result.contains("--> `Ready`"))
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
