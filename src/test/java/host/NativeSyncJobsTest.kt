package host

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.io.StringReader
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** One started sync (device id other than the location id); the database module reads and writes what it synced, then the sync jobs run. */
@RunWith(RobolectricTestRunner::class)
class NativeSyncJobsTest {
    private lateinit var out: List<String>
    private fun has(call: String, vararg texts: String) = out.first { it.startsWith("""{"call":"$call"""") }.let { l -> texts.forEach { assertTrue(l, l.contains(it)) } }
    private fun event(text: String) = assertTrue(text, out.any { it.contains(text) })
    private fun q(s: String) = ReactHost.json(s)

    @Test
    fun syncedDataIsReadWrittenAndSyncJobsRun() {
        HostExample.backend()
        val d = "localhost:" + System.getProperty("backend.port", "18483")
        val calls = """NativeSyncSDKModule.initializeDatabase
NativeSyncSDKModule.start {"shopDomain":"$d","adminToken":"x","tokenType":"XAUTH","locationId":"1","deviceId":"7","startupState":"LOGIN","userId":"1","buildNumber":"1","userAgent":"POS","locale":"en","complianceDomain":"$d"}
wait DomainSyncComplete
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
NativeSyncSDKModule.immediatelySyncSmartGrid
NativeSyncSDKModule.immediatelySyncProducts
NativeSyncSDKModule.immediatelySyncDomain ${q("""{"domainName":"staff"}""")}
NativeSyncSDKModule.immediatelySync
NativeSyncSDKModule.pause "t"
NativeSyncSDKModule.resume
NativeSyncSDKModule.switchLocation "1", "8", null
wait DomainSyncComplete
NativeSyncSDKModule.teardown"""
        out = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true)).run(StringReader(calls))
        // products and variants, inventory
        has("DatabaseSDKModule.getProducts", "Coffee Mug", "Ground Coffee")
        has("DatabaseSDKModule.searchProductsByVariant", "Coffee Mug", """\"count\":1""")
        has("DatabaseSDKModule.getVariantsByBarcode", "COF-250")
        has("DatabaseSDKModule.getGiftCardProducts", "Gift Card")
        has("DatabaseSDKModule.getInUseInventoryQuantityNames", "on_hand")
        assertTrue(out.none { it.contains("getInUseInventoryQuantityNames") && it.contains("incoming") })
        // staff and roles, settings, extensions, smart grid (the location's layout)
        has("DatabaseSDKModule.getRetailRoles", "Manager", "refund_orders")
        has("DatabaseSDKModule.getDefaultRetailRole", "Cashier")
        has("DatabaseSDKModule.getPhysicalReceiptSettings", "Thank you for shopping")
        has("DatabaseSDKModule.getInstalledUiExtensions", """"resolve":"[]"""")
        has("DatabaseSDKModule.getSmartGridLayoutTiles", """\"productId\":11""", """\"collectionId\":31""")
        // database writes
        has("DatabaseSDKModule.getStaffMemberByPin", "Ben Till")
        has("DatabaseSDKModule.getStaffPins", """"resolve":"[\"5678\"]"""")
        has("DatabaseSDKModule.saveFulfillmentTask", """"resolve":"1"""")
        has("DatabaseSDKModule.getPendingManagerApprovalTimelineEventsByClientToken", """\"status\":\"Pending\"""", """\"approverId\":21""")
        has("DatabaseSDKModule.getPaymentProviders", """\"name\":\"Voucher\",\"custom\":true,\"enabled\":false""", "Cash")
        // sync jobs
        listOf("immediatelySyncSmartGrid", "immediatelySyncProducts", "immediatelySync", "teardown").forEach { has("NativeSyncSDKModule.$it", """"resolve":null""") }
        assertTrue(out.any { it.contains("DomainSyncComplete") && it.contains("staff") })
        listOf("PAUSING", "STOPPED", "SyncComplete", "ProductVariantsUpdated").forEach { event(it) }
        assertTrue(out.joinToString(), out.count { it.contains("StateChanged\",\"data\":\"RUNNING") } >= 3)
        assertTrue(out.joinToString(), out.none { it.contains("ReportError") || it.contains("DomainSyncFail") || it.contains("\"error\"") })
    }
}
