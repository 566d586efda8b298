/*
 * Drives the native sync module through a ReactHost against StandInBackend. It checks the JSON
 * lines each call prints, the events the sync sends and the requests the backend recorded. The
 * helpers read a list of output lines: has checks the last result of one call, event looks for a
 * text on any line, and clean rejects error reports and failed domain syncs. The first two tests
 * start a backend and put back, in a finally block, any backend data they change. Calls are given
 * one per line, with wait lines naming an event.
 */
package host

import app.storage.SharedPrefsStore
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * One started sync (device id other than the location id): calls refused before the start, the database module reads and writes
 * what it synced, the sync jobs run; a backend change synced now, a switch to location 2 (TSE compliance on) and to an unknown one.
 */
@RunWith(RobolectricTestRunner::class)
class NativeSyncJobsTest {
    private lateinit var out: List<String>
    /**
     * Only the last line for a call counts. For a call made twice, such as immediatelySync or
     * immediatelySyncProducts, the later result is checked; a call with no line makes last throw.
     */
    private fun has(call: String, vararg texts: String, lines: List<String> = out) =
        lines.last { it.startsWith("""{"call":"$call"""") }.let { l -> texts.forEach { assertTrue(l, l.contains(it)) } }
    private fun event(text: String, lines: List<String> = out) = assertTrue(text, lines.any { it.contains(text) })
    /**
     * Fails, listing all lines, when any line mentions ReportError or DomainSyncFail.
     */
    private fun clean(lines: List<String>) = assertTrue(lines.joinToString("\n"), lines.none { it.contains("ReportError") || it.contains("DomainSyncFail") })
    private fun q(s: String) = ReactHost.json(s)

    @Test
    fun syncedDataIsReadWrittenAndSyncJobsRun() {
        val backend = HostExample.backend()
        // logback made the log folder in the first test's files folder of this JVM; the app has its own from its first start
        java.io.File(RuntimeEnvironment.getApplication().filesDir, "logs").mkdirs()
        // Same default port as HostExample.backend, so both the shop domain and the compliance
        // domain name the backend just started.
        val d = "localhost:" + System.getProperty("backend.port", "18483")
        // The first four calls come before any start, and the first start lacks required fields,
        // so only the second start begins the sync.
        val calls = """NativeSyncSDKModule.immediatelySync
NativeSyncSDKModule.teardown
NativeSyncSDKModule.immediatelySyncProducts
NativeSyncSDKModule.immediatelySyncSmartGrid
NativeSyncSDKModule.initializeDatabase
NativeSyncSDKModule.start {"shopDomain":"$d","adminToken":"x"}
NativeSyncSDKModule.start {"shopDomain":"$d","adminToken":"x","tokenType":"XAUTH","locationId":"1","deviceId":"7","startupState":"LOGIN","userId":"1","buildNumber":"1","userAgent":"POS","locale":"en","complianceDomain":"$d"}
wait DomainSyncComplete
DatabaseSDKModule.getInventoryLevel 1, 1101
DatabaseSDKModule.getProducts ${q("""{"offset":0,"limit":10}""")}
DatabaseSDKModule.searchProductsByVariant "Mug", 0, 10, true
DatabaseSDKModule.getVariantsByBarcode "036000291452", 0, 10
DatabaseSDKModule.getGiftCardProducts 0, 10
DatabaseSDKModule.getInUseInventoryQuantityNames
DatabaseSDKModule.getRetailRoles 0, 10, false
DatabaseSDKModule.getDefaultRetailRole
DatabaseSDKModule.getPhysicalReceiptSettings
DatabaseSDKModule.getInstalledUiExtensions
DatabaseSDKModule.getSmartGridLayoutTiles
DatabaseSDKModule.updateStaffMember ${q("""{"staffMember":{"id":22,"updatedAt":"2026-01-04T00:00:00Z","name":"Ben Till","email":"b@x","pin":"5678","hasPOSAccess":true,"canInitializePos":false,"active":true,"accountType":"REGULAR","isShopOwner":false,"identityOwned":false,"isSynced":true},"roleId":2}""")}
DatabaseSDKModule.getStaffMemberByPin "5678"
DatabaseSDKModule.removeStaffMember 21
DatabaseSDKModule.getStaffPins
DatabaseSDKModule.saveFulfillmentTask ${q("""{"id":null,"createdAt":"2026-01-01T10:00:00Z","updatedAt":"2026-01-01T10:00:00Z","orderId":5,"locationId":1,"action":"fulfill","context":null,"staffMemberId":21}""")}
DatabaseSDKModule.saveManagerApprovalTimelineEvent ${q("""{"event":{"row":{"recordId":0,"approverId":21,"approveeId":22,"locationId":1,"deviceId":7,"savedCartId":null,"status":"Active","retailRolePermissionTag":"apply_discounts","approvedAt":1000,"clientToken":"tok"}}}""")}
DatabaseSDKModule.moveActiveToPendingManagerApprovalTimelineEvents "tok"
DatabaseSDKModule.getPendingManagerApprovalTimelineEventsByClientToken "tok"
DatabaseSDKModule.updatePaymentProvider ${q("""{"id":2,"name":"Voucher","custom":true,"enabled":false,"requiresActivation":false,"settings":[],"directGateway":null,"appGateway":null}""")}
DatabaseSDKModule.getPaymentProviders
NativeSyncSDKModule.updateToken "y"
NativeSyncSDKModule.updateDeviceId "seven"
NativeSyncSDKModule.updateDeviceId "9"
NativeSyncSDKModule.updateComplianceToken "z", "soon"
NativeSyncSDKModule.reportApplicationIssuesWithLog "t"
wait LogUploaded
NativeSyncSDKModule.immediatelySyncSmartGrid
NativeSyncSDKModule.immediatelySyncProducts
NativeSyncSDKModule.immediatelySyncDomain ${q("""{"domainName":"everything"}""")}
NativeSyncSDKModule.immediatelySync
NativeSyncSDKModule.pause "t"
NativeSyncSDKModule.resume"""
        val host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true))
        // out holds every line of the first run, in order; the assertions below read it both by
        // position and by call.
        out = host.run(StringReader(calls))
        // Staff and stock changes on the backend: the staff domain and the products synced now write them.
        @Suppress("UNCHECKED_CAST") val white = (backend.store.list("products")[0]["variants"] as List<MutableMap<String, Any?>>)[0]
        val ben = backend.store.list("staffMembers")[1]
        val was = ben.toMap() to white.toMap()
        ben += mapOf("name" to "Ben Renamed", "updatedAt" to "2026-06-01T00:00:00Z")
        white += mapOf("inventory" to mapOf("gid://shopify/Location/1" to 20), "updatedAt" to java.time.Instant.now().toString()); backend.store.derive()
        // Syncs the staff domain and the products again, then reads the changed member and the
        // variant's stock back from the app's database.
        val synced = try { host.run(StringReader("NativeSyncSDKModule.immediatelySyncDomain ${q("""{"domainName":"staff"}""")}\nwait DomainSyncComplete\nDatabaseSDKModule.getStaffMemberByPin \"5678\"\n" +
            "NativeSyncSDKModule.immediatelySyncProducts\nDatabaseSDKModule.getInventoryLevel 1, 1101")) }
            finally { ben.putAll(was.first); white.putAll(was.second); backend.store.derive() }
        // Switches to location 2 with device 7 and waits for its bulk import before reading that
        // location's staff and stock.
        val moved = host.run(StringReader("NativeSyncSDKModule.switchLocation \"2\", \"7\", null\nwait BulkImportComplete\nDatabaseSDKModule.getStaffMembers 0, 50, []\nDatabaseSDKModule.getInventoryLevel 2, 1101"))
        // An unknown location 99 is refused with LocationInvalid, and then teardown ends the sync.
        val refused = host.run(StringReader("NativeSyncSDKModule.switchLocation \"99\", \"7\", null\nwait LocationInvalid\nNativeSyncSDKModule.teardown"))
        // refused before the start: no sync yet, a start payload without its fields
        out.take(4).forEach { assertTrue(it, it.contains("\"reject\"") && it.contains("jobManager is null")) }
        has("NativeSyncSDKModule.start", "MissingFieldException", "locationId")
        // products and variants, inventory
        has("DatabaseSDKModule.getInventoryLevel", """\"available\":24""", """\"locationId\":1""", """{\"name\":\"on_hand\",\"quantity\":24""")
        has("DatabaseSDKModule.getProducts", "Coffee Mug", "Ground Coffee")
        has("DatabaseSDKModule.searchProductsByVariant", "Coffee Mug", """\"count\":1""")
        has("DatabaseSDKModule.getVariantsByBarcode", "COF-250")
        has("DatabaseSDKModule.getGiftCardProducts", "Gift Card")
        has("DatabaseSDKModule.getInUseInventoryQuantityNames", "on_hand")
        // Only quantity names in use are listed: on_hand appears and incoming does not.
        assertTrue(out.none { it.contains("getInUseInventoryQuantityNames") && it.contains("incoming") })
        // staff and roles, settings, extensions, smart grid (the location's layout)
        has("DatabaseSDKModule.getRetailRoles", "Manager", "refund_orders")
        has("DatabaseSDKModule.getDefaultRetailRole", "Cashier")
        has("DatabaseSDKModule.getPhysicalReceiptSettings", "Thank you for shopping")
        has("DatabaseSDKModule.getInstalledUiExtensions", "reg-51", "reg-52")
        has("DatabaseSDKModule.getSmartGridLayoutTiles", """\"productId\":11""", """\"collectionId\":31""")
        // database writes
        has("DatabaseSDKModule.getStaffMemberByPin", "Ben Till")
        // After member 21 is removed and member 22 gets pin 5678, the pins are exactly that one
        // pin.
        has("DatabaseSDKModule.getStaffPins", """"resolve":"[\"5678\"]"""")
        // The first fulfilment task, saved with a null id, resolves to "1".
        has("DatabaseSDKModule.saveFulfillmentTask", """"resolve":"1"""")
        // The event is saved as Active, moved to Pending by its client token, and read back by
        // that same token.
        has("DatabaseSDKModule.getPendingManagerApprovalTimelineEventsByClientToken", """\"status\":\"Pending\"""", """\"approverId\":21""")
        // The updated provider keeps its name and custom flag, enabled is now false, and Cash is
        // still listed.
        has("DatabaseSDKModule.getPaymentProviders", """\"name\":\"Voucher\",\"custom\":true,\"enabled\":false""", "Cash")
        // sync jobs and the events they send
        listOf("initializeDatabase", "immediatelySyncSmartGrid", "immediatelySyncProducts", "immediatelySync").forEach { has("NativeSyncSDKModule.$it", """"resolve":null""") }
        // Events that the initial and later syncs send: completion, the staff domain, locale,
        // features, compliance, post-payment message, smart grid, variants, log upload, and
        // initial sync progress at steps 1 and 5 of 7.
        listOf("InitialSyncComplete\",\"data\":\"20", """\"domainName\":\"staff\"}""", "LocationLocaleUpdated\",\"data\":\"en-US", "LocationFeaturesUpdated\",\"data\":\"[\\\"local_pickup",
            "ComplianceRequiredUpdated\",\"data\":\"{\\\"tseCompliance\\\":false", "postPaymentMessage\\\":\\\"Thanks!", "SmartGridUpdated", "ProductVariantsUpdated",
            "SyncComplete", "{\"event\":\"NativeSyncSDKModule.LogUploaded\",\"data\":null}", """InitialSyncProgress","data":"{\"name\":\"STARTED\",\"step\":1,\"totalSteps\":7}""",
            """{\"name\":\"PAYMENT\",\"step\":5""").forEach { event(it) }
        // The unknown domain name passed to immediatelySyncDomain appears on no line.
        assertTrue(out.none { it.contains("everything") })
        // After pause has sent PAUSING, resume brings the state back to RUNNING.
        assertTrue(out.dropWhile { !it.contains("\"PAUSING\"") }.any { it.contains("StateChanged\",\"data\":\"RUNNING") })
        // Exactly one line in the whole run reports an error.
        assertTrue(out.count { it.contains("\"error\"") } == 1)
        clean(out)
        // the new token reaches the Admin API; the new device id (not "seven") the log upload
        assertTrue(backend.requests.any { it.startsWith("/admin/api/unversioned/graphql y ") })
        assertTrue(backend.requests.any { it.startsWith("/admin/retail_logs.json y ") && Regex("\"device_id\":\\s*9").containsMatchIn(it) })
        // a staff change synced now; the new location's staff, inventory and compliance (with the new compliance token)
        has("DatabaseSDKModule.getStaffMemberByPin", "Ben Renamed", lines = synced)
        has("DatabaseSDKModule.getInventoryLevel", """\"available\":20""", lines = synced)
        has("DatabaseSDKModule.getStaffMembers", "Cleo Harbour", lines = moved)
        // A staff member that location 2's list should not show is absent from it.
        assertTrue(moved.none { it.contains("Ada Owner") })
        has("DatabaseSDKModule.getInventoryLevel", """\"available\":3""", """\"locationId\":2""", lines = moved)
        // TSE compliance is on for location 2, and the switch registers the device.
        event("tseCompliance\\\":true", moved)
        event("DEVICE_REGISTERED", moved)
        // The compliance token z from updateComplianceToken is sent as a bearer token in a request
        // about location 2.
        assertTrue(backend.requests.any { it.startsWith("/graphql null Bearer z ") && it.contains("Location/2") })
        clean(synced + moved)
        // an unknown location: LocationInvalid, then teardown stops the sync
        event("LocationInvalid\",\"data\":\"\\\"NOT_FOUND", refused)
        has("NativeSyncSDKModule.teardown", """"resolve":null""", lines = refused)
        event("STOPPED", refused)
    }

    @Test
    fun switchingLocationWhilePausedStartsTheNewLocation() {
        val backend = HostExample.backend()
        java.io.File(RuntimeEnvironment.getApplication().filesDir, "logs").mkdirs()
        val d = "localhost:" + System.getProperty("backend.port", "18483")
        // Snapshot of the TSE devices; retainAll in the finally drops any device the switch
        // registers, so afterwards the store holds only the original devices.
        val devices = backend.store.list("tseDevices").toList()
        val host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true))
        val moved = try {
            // Starts, waits for the first domain sync, then pauses and waits until the state is
            // PAUSED, so the switch below happens while paused.
            host.run(StringReader("""NativeSyncSDKModule.initializeDatabase
NativeSyncSDKModule.start {"shopDomain":"$d","adminToken":"x","tokenType":"XAUTH","locationId":"1","deviceId":"7","startupState":"LOGIN","userId":"1","buildNumber":"1","userAgent":"POS","locale":"en","complianceDomain":"$d"}
wait DomainSyncComplete
NativeSyncSDKModule.pause "t"
wait StateChanged","data":"PAUSED"""))
            // The teardown runs after the switch's lines are taken, so moved holds only the switch
            // and the stock read.
            host.run(StringReader("NativeSyncSDKModule.switchLocation \"2\", \"7\", null\nwait BulkImportComplete\nDatabaseSDKModule.getInventoryLevel 2, 1101"))
                .also { host.run(StringReader("NativeSyncSDKModule.teardown")) }
        } finally { backend.store.list("tseDevices").retainAll(devices) }
        // Stock at location 2 shows that the new location was imported even though the sync was
        // paused.
        has("DatabaseSDKModule.getInventoryLevel", """\"available\":3""", """\"locationId\":2""", lines = moved)
    }

    @Test
    fun aStartAfterALocationSwitchOpensTheSwitchedToDatabase() {
        val app = RuntimeEnvironment.getApplication()
        // the legacy database of an early install is still there; the switch stored the new location's database name
        app.openOrCreateDatabase("pos.db", 0, null).close()
        // initializeDatabase resolves null and the stored name is still pos-5.db, so the existing
        // pos.db does not replace it.
        SharedPrefsStore(app).putString("DATABASE_NAME", "pos-5.db")
        val host = ReactHost.start(app, PrintStream(ByteArrayOutputStream(), true))
        assertEquals(listOf("""{"call":"NativeSyncSDKModule.initializeDatabase","resolve":null}"""), host.call("NativeSyncSDKModule.initializeDatabase"))
        assertEquals("pos-5.db", SharedPrefsStore(app).getString("DATABASE_NAME"))
    }
}
