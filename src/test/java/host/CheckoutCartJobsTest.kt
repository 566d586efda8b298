/*
 * Each test starts the backend and the key store provider, then a fresh host, and drives
 * CheckoutSDKModule one call at a time. call returns every line a call printed, and result picks
 * the call's own final line and returns what it resolved or rejected with. draft parses that as
 * the checkout, unwrapping a "checkout" field when there is one. startCart initializes, starts the
 * manager and a draft flow, then sets the given items, whose JSON item builds. Amounts are checked
 * as the strings the checkout returns, traced from the item prices below.
 */
package host

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.StringReader
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Checkout's setup, cart, line item, customer, discount and shipping jobs through CheckoutSDKModule as PosNextReactPackage builds it. */
@RunWith(RobolectricTestRunner::class)
class CheckoutCartJobsTest {
    private lateinit var host: ReactHost

    private fun call(line: String) = host.call("CheckoutSDKModule.$line").joinToString("\n")

    /** What the call resolved (or rejected with), as text. */
    private fun result(line: String): String = call(line).lines().last { it.startsWith("{\"call\"") }.let { JSONObject(it) }
        .let { it.opt("resolve")?.toString() ?: it.opt("reject").toString() }

    /**
     * result skips other lines, such as events, by taking the last line that starts with {"call";
     * with neither resolve nor reject it gives the text "null".
     */
    private fun draft(line: String = "getCurrentDraftCheckout"): JSONObject = JSONObject(result(line)).let { it.optJSONObject("checkout") ?: it }

    private fun JSONObject.amount(key: String) = getJSONObject(key).getString("amount")

    private fun q(json: String) = JSONObject.quote(json)

    /**
     * The UUID's first group repeats n eight times, so item(2, …) gets 22222222-1111-…; productId
     * is variant / 100 with integer division, so 1101 gives 11.
     */
    private fun item(n: Int, quantity: Int, price: String, variant: Int, extra: String = "") =
        """{"uuid":"$n$n$n$n$n$n$n$n-1111-1111-1111-111111111111","quantity":$quantity,"price":{"amount":"$price","currency":"USD"},""" +
            """"item":{"type":"Product","variantId":$variant,"productId":${variant / 100}}$extra}"""

    @Before
    fun startHost() {
        HostExample.backend()
        AndroidKeyStoreStandIn.install()
        host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true))
    }

    private fun startCart(vararg items: String) {
        // The order matters: the manager is initialized and started before a draft flow exists to
        // take line items.
        call("initialize " + CheckoutJobsTest.CONFIG)
        call("start")
        call("startDraftCheckoutFlow \"INSTORE\", false, null, false, null")
        call("setLineItems ${q(items.joinToString(",", "[", "]"))}, false")
    }

    @Test
    fun setupJobsConfigureTheManager() {
        // Before initialize no manager is configured, so even a setter is rejected.
        assertTrue(result("setUserId \"2\"").contains("CheckoutManagerNotConfiguredException"))
        assertEquals("{\"type\":\"IdleFlow\"}", result("initialize " + CheckoutJobsTest.CONFIG))
        // A second initialize is rejected, not repeated.
        assertTrue(result("initialize " + CheckoutJobsTest.CONFIG).contains("already initialized"))
        assertEquals("false", result("getIsCheckoutOneEnabled"))
        call("setCheckoutOneMigratorState \"FORCE_CHECKOUT_ONE\"")
        assertEquals("true", result("getIsCheckoutOneEnabled"))
        call("setCheckoutOneMigratorState \"SOMETIMES\"")
        assertEquals("false", result("getIsCheckoutOneEnabled"))
        for (line in listOf("setOrderNumberFormatPrefix \"POS-\"", "setOrderNumberFormatSuffix \"-A\"", "setUserId \"2\"", "setAuthToken \"token2\", false",
            "setLocation ${q("""{"locationId":1,"address":{"address1":"1 Main St","address2":"","city":"Ottawa","province":"Ontario","provinceCode":"ON","zip":"K1A0B1","country":"Canada","countryCode":"CA","phone":""}}""")}", "start"))
            // The line itself is the assertion message, naming the setter that failed.
            assertEquals(line, "true", result(line))
        // A non-numeric user id fails the number parse, whose message starts "For input string".
        assertTrue(result("setUserId \"two\"").contains("For input string"))
        assertTrue(result("setLocation ${q("""{"locationId":1}""")}").contains("SerializationException"))
        assertEquals("true", result("logout"))
        // logout unconfigures the manager, so a second logout is rejected like any call before
        // initialize.
        assertTrue(result("logout").contains("CheckoutManagerNotConfiguredException"))
    }

    @Test
    fun discountCombinationsSwitchOutsideADraftResolves() {
        call("initialize " + CheckoutJobsTest.CONFIG)
        assertEquals("true", result("setDiscountCombinationsEnabled true"))
    }

    @Test
    fun lineItemJobsKeepTheCartTotals() {
        startCart(item(1, 2, "12.50", 1101), item(2, 1, "13.50", 1102))
        assertTrue(result("getDraftCheckoutFlowState").contains("\"type\":\"Idle\""))
        // 2 × 12.50 + 1 × 13.50 = 38.50.
        assertEquals("38.50", draft().amount("subtotalPrice"))
        assertTrue(call("addLineItem ${q(item(3, 3, "8.00", 1201))}, null, false").contains("CheckoutSDKModule.draftCheckoutUpdated"))
        // Adding 3 × 8.00 = 24.00 gives 62.50.
        assertEquals("62.50", draft().amount("subtotalPrice"))
        call("updateLineItem ${q(item(1, 3, "12.50", 1101))}, false")
        call("updateLineItems ${q("[${item(2, 2, "13.50", 1102)},${item(3, 1, "8.00", 1201)}]")}, false")
        // Now 3 × 12.50 + 2 × 13.50 + 1 × 8.00 = 37.50 + 27.00 + 8.00 = 72.50.
        assertEquals("72.50", draft().amount("subtotalPrice"))
        call("removeLineItem \"22222222-1111-1111-1111-111111111111\", false")
        // Removing item 2's 27.00 leaves 72.50 − 27.00 = 45.50.
        assertEquals("45.50", draft().amount("subtotalPrice"))
        assertTrue(result("removeLineItem \"not-a-uuid\", false").contains("Invalid UUID"))
        assertTrue(result("setLineItems ${q("[{\"quantity\":1}]")}, false").contains("SerializationException"))
        val twoOff = item(1, 3, "12.50", 1101, ""","discounts":[{"type":"FixedAmount","title":"Two off","value":"2.00","amount":{"amount":"2.00","currency":"USD"}}]""")
        call("updateLineItem ${q(twoOff)}, false")
        // The item's 2.00 discount takes 45.50 to 43.50 before the sync.
        assertEquals("43.50", draft().amount("subtotalPrice"))
        // Synced: 35.50 + 8.00, plus 8% tax.
        assertEquals("46.98", draft("syncDraftCheckout").amount("totalPrice"))
        call("removeCustomLineItemDiscount ${q(twoOff)}, false")
        // Removing the custom discount restores 45.50.
        assertEquals("45.50", draft().amount("subtotalPrice"))
        // The whole cart replaced and synced: 28.50 less 5.00 plus 8% tax; then the checkout's tax line switched off (no tax).
        val bulk = """{"currency":"USD","totalPrice":{"amount":"0","currency":"USD"},"subtotalPrice":{"amount":"0","currency":"USD"},"totalTax":""" +
            """{"amount":"0","currency":"USD"},"locationId":1,"userId":1,"deviceId":1,"requiresSync":true,"lineItems":[${item(1, 1, "12.50", 1101)},${item(3, 2, "8.00", 1201)}],""" +
            """"discount":{"type":"com.shopify.pos.checkout.domain.CheckoutDiscount.FixedAmount","value":"5.00","title":"Five off"},""" +
            """"taxLines":[{"uuid":"44444444-1111-1111-1111-111111111111","rate":"0.08","title":"Sales tax"}]}"""
        assertEquals("true", result("bulkUpdateDraftCheckout ${q(bulk)}, \"INSTORE\", null"))
        assertEquals("25.38", draft().amount("totalPrice"))
        call("setTaxLineEnabled \"44444444-1111-1111-1111-111111111111\", false, false")
        // With the tax line disabled, the total equals the discounted subtotal of 23.50.
        assertEquals(listOf(false, "23.50"), draft().let { listOf(it.getJSONArray("taxLines").getJSONObject(0).getBoolean("enabled"), it.amount("totalPrice")) })
        assertEquals("23.50", draft("syncDraftCheckout").amount("totalPrice"))
        // An unknown tax line id is rejected.
        assertTrue(result("setTaxLineEnabled \"55555555-1111-1111-1111-111111111111\", false, false").contains("TaxLineNotFound"))
        // A reset takes a draft back from a checkout being started; none is.
        assertTrue(result("resetDraftCheckout").contains("InvalidDraftCheckoutState"))
        assertTrue(result("clearDraftCheckout false, \"forty-three\", false, \"INSTORE\", null").contains("For input string"))
        // Runs the call and a wait line as a script; the cleared draft then ends its
        // sourceIdentifier with the receipt number 43.
        val cleared = host.run(StringReader("CheckoutSDKModule.clearDraftCheckout false, \"43\", false, \"INSTORE\", null\nwait 1-1-43")).joinToString("\n")
        assertTrue(cleared, !cleared.contains("nothing printed") && draft().getString("sourceIdentifier") == "1-1-43")
        assertEquals("true", result("cancelDraftCheckout"))
        // Once the draft is cancelled no flow is left to cancel, so a second cancel is rejected.
        assertTrue(result("cancelDraftCheckout").contains("InvalidFlowException"))
    }

    @Test
    fun customerNoteAndDiscountJobsSync() {
        startCart(item(1, 3, "12.50", 1101), item(3, 1, "8.00", 1201))
        for (line in listOf("setNote \"gift wrap\", false", "setNoteAttributes ${q("""{"gift":"yes","wrap":"blue"}""")}, false",
            "removeNoteAttributes ${q("[\"gift\"]")}, false", "setCustomer ${q("""{"type":"Customer","id":501,"email":"jan@example.com"}""")}, false",
            "setRetailAttribution ${q("""{"userId":2,"deviceId":1,"locationId":1}""")}, false", "setReceiptNumber \"42\", false",
            "setAutoFulfill false, false", "setAllowOverselling false, false", "setAllowAutomaticDiscounts true, false", "setDiscountCombinationsEnabled true",
            "setDiscount ${q("""{"type":"com.shopify.pos.checkout.domain.CheckoutDiscount.Percentage","value":"10","title":"Ten percent"}""")}"))
            // Each of these results wraps its outcome, so the check looks for Success rather than
            // true.
            assertTrue(line, result(line).contains("Success"))
        assertTrue(result("setCustomer ${q("""{"type":"Customer"}""")}, false").contains("SerializationException"))
        assertTrue(result("setReceiptNumber \"forty-two\", false").contains("For input string"))
        val local = draft()
        // removeNoteAttributes dropped "gift", leaving only "wrap".
        assertEquals("{\"wrap\":\"blue\"}", local.getJSONObject("noteAttributes").toString())
        // The 10% discount on the 45.50 subtotal (3 × 12.50 + 8.00) is 4.55, and receipt number 42
        // ends the sourceIdentifier.
        assertEquals(listOf("gift wrap", "1-1-42", "501", "false", "false", "true", "true", "2", "4.55"), listOf(local.getString("note"),
            local.getString("sourceIdentifier"), local.getJSONObject("customerInfo").getString("id"), local.getString("autoFulfill"), local.getString("allowOversell"),
            local.getString("allowAutomaticDiscounts"), local.getString("isDiscountCombinationsEnabled"), local.getJSONObject("retailAttribution").getString("userId"),
            local.getJSONObject("discount").amount("amount")))
        // 45.50 less 10% is 40.95, plus 8% tax 3.28.
        assertEquals("44.23", draft("syncDraftCheckout").amount("totalPrice"))
        // No SUMMER code was applied, so removing it leaves the total unchanged.
        assertEquals("44.23", draft("removeCodeDiscount \"SUMMER\"").amount("totalPrice"))
        // With every discount gone: 45.50 × 1.08 = 49.14.
        assertEquals("49.14", draft("removeAllDiscounts true").amount("totalPrice"))
    }

    @Test
    fun shippingJobsPriceTheDelivery() {
        startCart(item(1, 3, "12.50", 1101), item(3, 1, "8.00", 1201))
        assertTrue(result("setFulfillmentType \"SHIPPING\", false").contains("Success"))
        // Shipping rates fail while the draft has no shipping address.
        assertTrue(result("getShippingRates").contains("Failure"))
        val home = """{"address1":"5 Harbour Rd","city":"Halifax","country":"Canada","countryCode":"CA","lastName":"Doe"}"""
        assertTrue(result("setShippingAddress ${q(home)}, false").contains("Success"))
        // The same address without a last name is rejected.
        assertTrue(result("setShippingAddress ${q(home.replace("Doe", ""))}, false").contains("LastNameIsEmpty"))
        val rates = result("getShippingRates")
        assertTrue(rates, rates.contains("\"handle\":\"standard\",\"price\":{\"amount\":\"9.00\"") && rates.contains("\"handle\":\"express\",\"price\":{\"amount\":\"23.00\""))
        call("setShippingLine ${q("""{"type":"Calculated","handle":"standard"}""")}, false")
        // 45.50 + 9.00 shipping, each taxed 8%.
        assertEquals("58.86", draft("syncDraftCheckout").amount("totalPrice"))
        assertEquals("true", result("setShippingAsDeliveryMethodEnabled true"))
        assertEquals("true", result("setDeliveryGroupingEnabled true"))
        val group = """[{"type":"Shipping","id":"group-1","isCustomShippingMethod":false,"lineItemIds":["11111111-1111-1111-1111-111111111111"]}]"""
        assertTrue(result("setDeliveryGroups ${q(group)}, false").contains("Success"))
        // Delivery-group rates need a checkout token, which this draft does not have.
        assertTrue(result("getDeliveryGroupShippingRates \"group-1\"").contains("MissingCheckoutToken"))
        assertTrue(result("removeOnlineOnlyFeatures false").contains("Success"))
        val synced = draft("syncDraftCheckout")
        // Removing online-only features dropped the shipping line and the address, so the total is
        // back to 45.50 × 1.08 = 49.14.
        assertEquals(listOf("49.14", true, true), listOf(synced.amount("totalPrice"), synced.isNull("shippingLine"), synced.isNull("shippingAddress")))
    }
}
