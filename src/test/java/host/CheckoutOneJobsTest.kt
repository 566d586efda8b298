/*
 * Robolectric tests of CheckoutSDKModule's cart and payment jobs on the Checkout One flow.
 * startACart turns the backend's checkoutOne flag on before the host starts. After initialize, it
 * forces the migrator state and stops the test unless getIsCheckoutOneEnabled resolves true. Only
 * then does it build a cart of two line items and a 5.00 discount. backToClassic turns the flag
 * off again after each test.
 */
package host

import com.shopify.standin.backend.StandInBackend
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.StringReader
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Checkout's jobs through CheckoutSDKModule on the Checkout One flow, forced on, the stand-in backend's shop set on Checkout One. */
@RunWith(RobolectricTestRunner::class)
class CheckoutOneJobsTest {
    private lateinit var backend: StandInBackend
    private lateinit var host: ReactHost

    /**
     * Prefixes the module name and joins the answer lines, as in CheckoutJobsTest.
     */
    private fun call(line: String) = host.call("CheckoutSDKModule.$line").joinToString("\n")

    /**
     * Same argument shape as CheckoutJobsTest.item, with the price as a parameter. The repeated
     * character still sets the line item's uuid.
     */
    private fun item(uuid: Char, quantity: Int, variant: Int, price: String) = "\"{\\\"uuid\\\":\\\"" + "$uuid".repeat(8) + "-1111-1111-1111-111111111111\\\"," +
        "\\\"quantity\\\":$quantity,\\\"price\\\":{\\\"amount\\\":\\\"$price\\\",\\\"currency\\\":\\\"USD\\\"}," +
        "\\\"item\\\":{\\\"type\\\":\\\"Product\\\",\\\"variantId\\\":$variant,\\\"productId\\\":11}}\""

    @Before
    fun startACart() {
        backend = HostExample.backend()
        // Set before ReactHost.start and before any job runs, so the module sees the shop on
        // Checkout One from its first call.
        backend.checkoutOne = true
        AndroidKeyStoreStandIn.install()
        host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true))
        call("initialize " + CheckoutJobsTest.CONFIG)
        // Forced on: the support check reports the card reader's SDK, and the card reader manager, one per
        // process, is left to CardReaderModulesTest.
        call("setCheckoutOneMigratorState \"FORCE_CHECKOUT_ONE\"")
        call("start")
        // The migrator state is set before start. This check makes any later failure about the
        // cart rather than about which flow is on.
        assertTrue(call("getIsCheckoutOneEnabled").contains("\"resolve\":true"))
        call("startDraftCheckoutFlow \"INSTORE\", false, null, false, null")
        call("addLineItem ${item('1', 2, 1101, "12.50")}, null, false")
        call("addLineItem ${item('2', 1, 1201, "8.00")}, null, false")
        // 2 × 12.50 + 1 × 8.00 = 33.00, less 5.00 gives 28.00 before the backend's pricing.
        call("setDiscount \"{\\\"type\\\":\\\"com.shopify.pos.checkout.domain.CheckoutDiscount.FixedAmount\\\",\\\"value\\\":\\\"5.00\\\",\\\"title\\\":\\\"Five off\\\"}\"")
    }

    @After
    fun backToClassic() {
        // Puts the backend flag back to false.
        backend.checkoutOne = false
    }

    @Test
    fun aCartNegotiatedWithTheBackendIsPaidIntoAnOrder() {
        val synced = call("syncDraftCheckout")
        // On this flow the sync answers a session token starting c1-session- and the total 30.24.
        assertTrue(synced, synced.contains("sessionToken\\\":\\\"c1-session-") && synced.contains("totalPrice\\\":{\\\"amount\\\":\\\"30.24"))
        call("startCheckoutFlow")
        // Cash of 40.00 against the 30.24 due is accepted. The wait line keeps the script running
        // until orderCreated arrives.
        val order = host.run(StringReader(listOf(
            "CheckoutSDKModule.addPayment \"{\\\"amount\\\":\\\"30.24\\\",\\\"tender\\\":{\\\"type\\\":\\\"Cash\\\",\\\"amountIn\\\":\\\"40.00\\\"},\\\"transactionType\\\":0}\"",
            "CheckoutSDKModule.completePaymentFlow",
            "wait orderCreated",
        ).joinToString("\n"))).joinToString("\n")
        // The order's total must equal the synced 30.24.
        assertTrue(order, order.contains("\"event\":\"CheckoutSDKModule.orderCreated\"") && order.contains("\\\"totalPrice\\\":{\\\"amount\\\":\\\"30.24\\\""))
    }

    @Test
    fun anUnknownVariantFailsTheSync() {
        // Variant 9999 is added to the otherwise valid cart, and the following sync must fail with
        // InvalidVariantId.
        call("addLineItem ${item('9', 1, 9999, "4.00")}, null, false")
        val synced = call("syncDraftCheckout")
        assertTrue(synced, synced.contains("\"type\\\":\\\"Failure") && synced.contains("InvalidVariantId"))
    }
}
