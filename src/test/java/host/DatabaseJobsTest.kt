/*
 * Runs the examples/database.calls script once through a ReactHost against the backend, keeps only
 * the answer lines of calls as parsed JSON, and then checks each DatabaseSDKModule job's answers.
 * Answers are picked by job name and index in script order. r gives the n-th answer of a job as
 * its resolved text, a "reject:" string or "null". has checks substrings of that answer, and ids
 * turns a list answer into id strings. Adding, removing or reordering a job's calls in the script
 * shifts every later index for that job.
 */
package host

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.io.StringReader
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** examples/database.calls on one started sync: every AndroidDatabaseModule job, read against store.json. */
@RunWith(RobolectricTestRunner::class)
class DatabaseJobsTest {
    /**
     * Filled once, in script order, before any check reads it.
     */
    private lateinit var out: List<JsonObject>

    /** The n-th answer of a job: its resolved text, or "reject: message". */
    private fun r(job: String, n: Int = 0): String = out.filter { it["call"]?.jsonPrimitive?.content == "DatabaseSDKModule.$job" }[n].let {
        (it["resolve"] as? JsonPrimitive)?.content ?: it["reject"]?.let { e -> "reject: " + e.jsonObject["message"] } ?: "null"
    }
    /**
     * The failure message shows the job, its index and the whole answer.
     */
    private fun has(job: String, n: Int, vararg texts: String) = r(job, n).let { v -> texts.forEach { assertTrue("$job#$n: $v", v.contains(it)) } }
    /** The ids (approvals: record ids; quantity names: names) of a list answer, or of a search answer's items. */
    private fun ids(job: String, n: Int = 0): List<String> = Json.parseToJsonElement(r(job, n)).let { (it as? JsonObject)?.get("items") ?: it }.jsonArray
        .map { e -> e.jsonObject.let { o -> (o["row"]?.jsonObject?.get("recordId") ?: o["id"] ?: o["name"])!!.jsonPrimitive.content } }
    /**
     * Turns numbers into strings so they compare with ids' output. l() is the expected empty list.
     */
    private fun l(vararg ids: Int) = ids.map { it.toString() }

    @Test
    fun everyDatabaseJobReadsAndWritesTheSyncedStore() {
        val backend = HostExample.backend()
        // The script's shop address is rewritten to the backend.port system property, or 18483
        // when it is unset.
        val calls = File("examples/database.calls").readText().replace("localhost:18483", "localhost:" + System.getProperty("backend.port", "18483"))
        // billing: the store ships only an expired add-on subscription; this test pays for one at location 2
        val paid = backend.subscribe(2, null)
        // Only lines starting with {"call" are kept, so other output is ignored. The finally block
        // removes the subscription even when the run throws.
        out = try { ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true)).run(StringReader(calls))
            .filter { it.startsWith("{\"call\"") }.map { Json.parseToJsonElement(it).jsonObject } } finally { backend.store.list("retailAddonSubscriptions").remove(paid) }
        // products and variants
        has("getProduct", 0, "\"title\":\"Coffee Mug\"", "\"numVariants\":2", "\"minVariantPrice\":\"12.50\"", "\"maxVariantPrice\":\"13.50\"")
        // A JSON null resolve has the content "null", so an absent product reads as "null".
        assertEquals("null", r("getProduct", 1))
        // Compared as ordered lists, so the order the job returns is part of the check.
        assertEquals(l(11, 13, 14, 12), ids("getProducts", 0))
        assertEquals(l(14, 13), ids("getProducts", 1))
        assertEquals(l(11, 12), ids("getProductsByProductIds", 1))
        // The second search's ids are sorted before comparing, so only its membership is checked.
        has("searchProductsByVariant", 0, "Coffee Mug", "\"count\":1"); assertEquals(l(11, 12), ids("searchProductsByVariant", 1).sorted()); has("searchProductsByVariant", 2, "\"count\":0")
        assertEquals(l(13, 14), ids("getGiftCardProducts", 0)); assertEquals(l(14), ids("getGiftCardProducts", 1))
        has("getVariant", 0, "\"sku\":\"MUG-B\"", "\"displayName\":\"Coffee Mug - Black\"", "\"compareAtPrice\":\"15.00\""); assertEquals("null", r("getVariant", 1))
        assertEquals(l(1101, 1201), ids("getVariants", 0)); assertEquals("[]", r("getVariants", 1))
        assertEquals(l(1101, 1102), ids("getVariantsByProductId", 0)); assertEquals("[]", r("getVariantsByProductId", 1))
        has("getVariantsByBarcode", 0, "COF-250"); assertEquals(l(1101, 1102), ids("getVariantsByBarcode", 1)); assertEquals("[]", r("getVariantsByBarcode", 2))
        // Five filter calls, 0 to 4, read at once. The last one matches nothing.
        assertEquals(listOf(l(1101, 1102), l(1102), l(1101), l(1101), l()), (0..4).map { ids("getVariantsBySearchAndFilter", it) })
        // inventory
        assertEquals(listOf("available", "on_hand", "committed", "incoming"), ids("getInventoryQuantityNames"))
        // For quantity names, ids takes each entry's name field.
        assertEquals(listOf("available", "on_hand", "committed"), ids("getInUseInventoryQuantityNames"))
        // staff and roles
        has("getStaffMember", 0, "Ada Owner", "\"name\":\"Manager\""); assertEquals("null", r("getStaffMember", 1))
        assertEquals(l(21, 22), ids("getStaffMembers", 0)); assertEquals(l(22), ids("getStaffMembers", 1))
        assertEquals(l(21, 22), ids("getStaffMembersByIds", 0)); assertEquals("[]", r("getStaffMembersByIds", 1))
        has("searchStaffMembers", 0, "Ada Owner", "\"count\":1"); assertEquals(l(21, 22), ids("searchStaffMembers", 1)); has("searchStaffMembers", 2, "\"count\":0")
        has("getStaffMemberByPin", 0, "Ada Owner"); assertEquals("null", r("getStaffMemberByPin", 1))
        // The second call returns 2 before 1, and the order is checked.
        assertEquals(l(1), ids("getRetailRoles", 0)); assertEquals(l(2, 1), ids("getRetailRoles", 1))
        has("getDefaultRetailRole", 0, "Cashier")
        assertEquals(l(21, 22, 24), ids("getStaffMembersByIds", 2))
        // Pins are compared as exact JSON text, including order.
        assertEquals("[\"1234\",\"5678\"]", r("getStaffPins", 0)); assertEquals("[\"5678\",\"4321\"]", r("getStaffPins", 1))
        // saved carts
        assertEquals(listOf("1", "2"), listOf(r("saveCart", 0), r("saveCart", 1)))
        assertEquals(l(1, 2), ids("getSavedCarts", 0)); assertEquals("2", r("getSavedCartCount", 0))
        has("getSavedCart", 0, "\"customerName\":\"Bob\"", "Ground Coffee 250g", "\"amount\":\"1.25\"", "\"title\":\"Sales tax\"", "\"code\":\"LOYAL\""); assertEquals("null", r("getSavedCart", 1))
        // The retry counts come back as 1, 2, then 0. After that, the count is 1 and only cart 2
        // is listed.
        assertEquals(listOf("1", "2", "0"), (0..2).map { r("increaseRetryCount", it) })
        assertEquals("1", r("getSavedCartCount", 1)); assertEquals(l(2), ids("getSavedCarts", 1))
        // fulfillment tasks: pages by offset and limit; a range of ids is deleted
        assertEquals(listOf(l(1, 2, 3), l(2), l(2, 3), l()), (0..3).map { ids("getFulfillmentTasks", it) })
        // manager-approval timeline
        assertEquals(l(1, 2, 3, 4, 5), ids("getManagerApprovalTimelineEventsByStatus", 0))
        has("getManagerApprovalTimelineEventsByStatus", 0, "\"code\":\"SAVE5\"", "\"uuid\":\"li-1\"", "\"title\":\"Custom sale\"")
        assertEquals("[]", r("getManagerApprovalTimelineEventsByStatus", 1))
        // Only events 1 to 4 are pending for the client token.
        assertEquals(l(1, 2, 3, 4), ids("getPendingManagerApprovalTimelineEventsByClientToken", 0))
        has("getPendingManagerApprovalTimelineEventsByClientToken", 0, "\"status\":\"Pending\""); assertEquals("[]", r("getPendingManagerApprovalTimelineEventsByClientToken", 1))
        // moves: pending -> active, active -> saved cart 2 -> active again; deletes: by code, custom (no code), line-item discount, by line item
        // uuid, every cart discount, by id, by status, by saved cart; each is read back by status
        assertEquals(listOf(l(), l(), l(1, 2, 3, 4, 5), l(2, 3, 4, 5), l(3, 4, 5), l(4, 5), l(5), l(5), l(), l(), l()),
            (2..12).map { ids("getManagerApprovalTimelineEventsByStatus", it) })
        // The fifth status read must show the events under saved cart 2.
        has("getManagerApprovalTimelineEventsByStatus", 4, "\"savedCartId\":2")
        // store settings
        assertEquals(l(1, 2), ids("getPaymentProviders")); has("getPaymentProviders", 0, "Cash", "Store credit voucher")
        // The second read shows provider changes made between the reads, and the third lists only
        // provider 2.
        has("getPaymentProviders", 1, "\"name\":\"Voucher\",\"custom\":true,\"enabled\":false", "Cheque"); assertEquals(l(2), ids("getPaymentProviders", 2))
        has("getPhysicalReceiptSettings", 1, "\"footer\":\"See you soon\"", "\"checkoutReceiptCopiesCount\":2")
        has("getRetailCountertopSetting", 0, "\"postPaymentMessage\":\"Thanks!\"")
        assertEquals(l(1, 2), ids("getRetailAddonSubscriptions", 0))
        has("getRetailAddonSubscriptions", 0, "\"locationName\":\"Main Street\",\"updatedAt\":\"2025-01-01T00:00:00Z\",\"expiresAt\":\"2026-01-01", "\"locationName\":\"Harbour Road\"")
        // Compared as exact text, so key order and both false values matter.
        assertEquals("{\"tseCompliance\":false,\"rtCompliance\":false}", r("getComplianceRequired"))
        // The first job is only checked for a key starting with flag_, and the tiles for a product
        // and a collection id.
        has("getGalraRio", 0, "\"flag_"); has("getSmartGridLayoutTiles", 0, "\"productId\":11", "\"collectionId\":31")
        // UI extensions
        has("getInstalledUiExtensions", 0, "\"registrationUuid\":\"reg-51\"", "\"registrationUuid\":\"reg-52\"")
        has("getInstalledUIExtensionsByExtensionPoint", 0, "reg-51", "reg-52"); assertEquals("[]", r("getInstalledUIExtensionsByExtensionPoint", 1))
        // A UI extension found by its registration uuid must report posUpdateRequired, and an
        // unknown uuid reads as "null".
        has("getUIExtensionWithRegistrationUuid", 0, "\"posUpdateRequired\":true"); assertEquals("null", r("getUIExtensionWithRegistrationUuid", 1))
        // The resolved strings are JSON text, so a single version keeps its quotes and a list
        // stays a JSON array.
        assertEquals(listOf("\"1.0.0\"", "\"1.7.0\"", "[\"2024-01\"]", "[\"2024-04\",\"unstable\"]"), listOf("getMinimumSupportedUIExtensionRendererVersion",
            "getMaximumSupportedUIExtensionRendererVersion", "getSupportedUiExtensionVersions", "getNoLongerSupportedUiExtensionVersions").map { r(it) })
        // harmless mistakes: malformed or incomplete JSON rejects, and nothing is written
        listOf("getProducts" to 2, "updateStaffMember" to 1, "saveCart" to 2, "saveFulfillmentTask" to 3, "saveManagerApprovalTimelineEvent" to 5,
            "updatePaymentProvider" to 1, "updatePhysicalReceiptSettings" to 1).forEach { (job, n) -> assertTrue(job, r(job, n).startsWith("reject:")) }
    }
}
