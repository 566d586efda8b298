/*
 * Drives checkout module calls through ReactHost against the backend started by
 * HostExample.backend(). Before each test, startACart installs AndroidKeyStoreStandIn, starts the
 * host, initializes the module with CONFIG, starts it, opens a draft checkout and adds one line
 * item of two units at 12.50, so every test begins with that cart. Calls go in as text lines, and
 * results are checked by searching the joined output for escaped JSON fragments. Where a call must
 * be followed by waiting for an event, a multi-line script is run instead.
 */
package host

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.StringReader
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Checkout's jobs through CheckoutSDKModule as PosNextReactPackage builds it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
    private lateinit var host: ReactHost
    private val out = ByteArrayOutputStream()

    private fun call(line: String) = host.call("CheckoutSDKModule.$line").joinToString("\n")

    /**
     * host.run reads several lines as one script, so a "wait" line can follow the calls it waits
     * on.
     */
    private fun run(vararg lines: String) = host.run(StringReader(lines.joinToString("\n"))).joinToString("\n")

    /**
     * Builds a line item as a quoted JSON string argument. For example, item('1', 2, 1101) gives
     * uuid 11111111-1111-1111-1111-111111111111, quantity 2, variant 1101 and price 12.50 USD.
     */
    private fun item(uuid: Char, quantity: Int, variant: Int) = "\"{\\\"uuid\\\":\\\"" + "$uuid".repeat(8) + "-1111-1111-1111-111111111111\\\"," +
        "\\\"quantity\\\":$quantity,\\\"price\\\":{\\\"amount\\\":\\\"12.50\\\",\\\"currency\\\":\\\"USD\\\"}," +
        "\\\"item\\\":{\\\"type\\\":\\\"Product\\\",\\\"variantId\\\":$variant,\\\"productId\\\":11}}\""

    @Before
    fun startACart() {
        HostExample.backend()
        AndroidKeyStoreStandIn.install()
        host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(out, true))
        call("initialize " + CONFIG)
        call("start")
        call("startDraftCheckoutFlow \"INSTORE\", false, null, false, null")
        call("addLineItem ${item('1', 2, 1101)}, null, false")
    }

    @Test
    fun theBackgroundedCheckoutsReachJs() {
        // Idles up to 500 times and stops idling once the event text has been printed.
        repeat(500) { if (!"$out".contains("backgroundedCheckoutsUpdated")) ReactHost.idle() }
        assertTrue("$out".contains("\"event\":\"CheckoutSDKModule.backgroundedCheckoutsUpdated\""))
    }

    @Test
    fun cartItemsAreUpdatedAndAMissingItemIsRefused() {
        assertTrue(call("updateLineItem ${item('1', 3, 1101)}, false").contains("Success"))
        // No item with uuid '2' was ever added, so its update is refused with LineItemNotFound.
        assertTrue(call("updateLineItem ${item('2', 1, 1201)}, false").contains("LineItemNotFound"))
        assertTrue(call("getCurrentDraftCheckout").contains("\\\"quantity\\\":3"))
    }

    @Test
    fun aCartWithADiscountSyncs() {
        call("setDiscount \"{\\\"type\\\":\\\"com.shopify.pos.checkout.domain.CheckoutDiscount.FixedAmount\\\",\\\"value\\\":\\\"5.00\\\",\\\"title\\\":\\\"Five off\\\"}\"")
        val synced = call("syncDraftCheckout")
        // The items come to 2 × 12.50 = 25.00 before the 5.00 discount, and the test expects the
        // synced total from the backend to read 21.60.
        assertTrue(synced, synced.contains("\"resolve\"") && synced.contains("Five off") && synced.contains("checkoutToken\\\":\\\"") && synced.contains("totalPrice\\\":{\\\"amount\\\":\\\"21.60"))
    }

    @Test
    fun theNoteAndCustomerReachTheCart() {
        call("setNote \"gift wrap\", false")
        assertTrue(call("getCurrentDraftCheckout").contains("gift wrap"))
        assertTrue(call("setCustomer null, false").contains("\"resolve\""))
    }

    @Test
    fun aCheckoutWithPaymentDueIsNotCompleted() {
        call("startCheckoutFlow")
        val refused = call("completePaymentFlow")
        // No payment was added, so completing is refused with MissingTransactions.
        assertTrue(refused, refused.contains("\"type\\\":\\\"Failure") && refused.contains("DataValidation.MissingTransactions"))
    }

    @Test
    fun aCheckoutPaidInCashBecomesAnOrder() {
        call("startCheckoutFlow")
        val state = call("getPaymentFlowState").lines().last()
        // Paying exactly this amount, as both amount and amountIn, leaves nothing due, so
        // completion can succeed.
        val total = Regex("\\\\\"totalPrice\\\\\":\\{\\\\\"amount\\\\\":\\\\\"([0-9.]+)").findAll(state).last().groupValues[1] // the checkout's, after its line items'
        val order = run(
            "CheckoutSDKModule.addPayment \"{\\\"amount\\\":\\\"$total\\\",\\\"tender\\\":{\\\"type\\\":\\\"Cash\\\",\\\"amountIn\\\":\\\"$total\\\"},\\\"transactionType\\\":0}\"",
            "CheckoutSDKModule.completePaymentFlow",
            "wait orderCreated",
        )
        assertTrue(order, order.contains("\"event\":\"CheckoutSDKModule.orderCreated\"") && order.contains("\\\"order\\\":{\\\"id\\\":"))
    }

    companion object {
        /**
         * CONFIG is a JSON object passed as one quoted string argument, so its inner quotes are
         * escaped.
         */
        const val CONFIG = """"{\"accessToken\":{\"value\":\"token\",\"isIdentity\":false},\"shopDomain\":\"localhost:18483\",\"userAgent\":\"pos-android\",""" +
            """\"currency\":\"USD\",\"checkoutAttributes\":{\"location\":{\"locationId\":1,\"address\":{\"address1\":\"1 Main St\",\"address2\":\"\",""" +
            """\"city\":\"Ottawa\",\"province\":\"Ontario\",\"provinceCode\":\"ON\",\"zip\":\"K1A0B1\",\"country\":\"Canada\",\"countryCode\":\"CA\",""" +
            """\"phone\":\"\"}},\"shopId\":1,\"userId\":1,\"shopDeviceId\":1,\"globalDeviceId\":1,\"orderNumberFormatPrefix\":\"#\",""" +
            """\"orderNumberFormatSuffix\":\"\",\"buildNumber\":1}}""""
    }
}
