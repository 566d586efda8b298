/*
 * Runs the cart, staff and manager-approval stores against one database built from a driver on the
 * Robolectric application, and checks the saved-cart bridge mapping. Most tests build a store from
 * query objects of the shared db field. They write rows through the store, or straight through a
 * query object, then read the rows back through the store's own lookup, count or delete methods.
 * Every timestamp uses the one fixed instant, so saved rows carry no clock-dependent values.
 */
package app.database

import app.bridge.mapSavedCart
import app.serializers.LineItemWithRelations
import app.serializers.ManagerApproval
import app.serializers.SavedCartWithRelations
import app.storage.SharedPrefsStore
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stores behind AndroidDatabaseModule's jobs, wired to the real database as SqlFulfillmentRepository wires them. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {
    /**
     * The Robolectric application, used both to create the database driver and to back the
     * SharedPrefsStore the staff store needs.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit 4 makes a new test-class instance for each test method, so this database and its
     * driver are created again for every test, always on the file name "pos-2.db".
     */
    private val db = DatabaseFactory.createDatabase(DatabaseDriverFactory(app).createDriver("pos-2.db", false))
    /**
     * An instant 1,000 ms after the epoch, passed as every created and updated time below.
     */
    private val at = Instant.fromEpochMilliseconds(1_000)

    @Test
    fun cartIsSavedWithItsRelationsReadBackAndDeleted() = runBlocking {
        // The cart repository is built from five query objects of the same database, so the cart,
        // its discounts and its line items' tax lines all land in one store.
        val carts = SqlCartRepository(db.inventoryNamedQueries, db.cartDiscountQueriesImpl, db.productVariantQueries, db.lineItemDiscountQueries, db.lineItemTaxLineQueries)
        // One line item titled "Mug" priced "9.50", carrying a single tax line titled "VAT", which
        // the read-back checks below expect to find again.
        val item = LineItemWithRelations(0, at, at, 0, 11, 2, "Mug", "9.50", false, null, true, emptyList(), null, 5, listOf(LineItemTaxLine(0, 0, "VAT", true)))
        // The cart carries a customer name "Ann", note "gift", total "19.00", a note attribute
        // table=4, the one item and one "STAFF" discount of value "10". Each of these is asserted
        // after the round trip.
        val cart = SavedCartWithRelations(0, null, at, at, "c1", "Ann", null, null, null, "gift", false, "19.00", true,
            hashMapOf("table" to "4"), mutableListOf(item),
            mutableListOf(CartDiscount(0, 0, at, at, "Staff", "percentage", "10", null, "1.90", "STAFF", null, true, null)))

        // saveSession returns the id that loadSession and deleteSession take.
        val id = carts.saveSession(cart)
        // loadSession returns a nullable cart, and the !! fails the test at once if nothing was
        // saved under that id.
        val back = carts.loadSession(id)!!

        // Four fields are compared as one list, so a failure message shows all of them together.
        assertEquals(listOf("Ann", "gift", "19.00", "4"), listOf(back.customerName, back.note, back.totalPrice, back.noteAttributes["table"]))
        assertEquals(listOf("Mug" to "9.50"), back.lineItems.map { it.title to it.price })
        // single() also fails unless exactly one line item came back.
        assertEquals(listOf("VAT"), back.lineItems.single().taxLines.map { it.title })
        assertEquals(listOf("STAFF" to "10"), back.cartDiscounts.map { it.code to it.value_ })
        carts.deleteSession(id)
        // Zero is expected, so the session just deleted must be the only one the store counts.
        assertEquals(0L, carts.countSessions())
    }

    @Test
    fun savedCartKeepsItsLegacyLocalNumberThroughTheBridge() {
        // The second constructor argument, 42, is the number the bridge is expected to carry
        // through as legacyLocalNumber.
        val cart = SavedCartWithRelations(5, 42, at, at, null, null, null, null, null, null, false, "9.00", true)

        assertEquals(42L, mapSavedCart(cart).toBridge().legacyLocalNumber)
    }

    @Test
    fun staffMemberIsFoundByPinAndAnUnknownPinFindsNone() = runBlocking {
        // The staff store takes four query objects and a SharedPrefsStore built on the same
        // application.
        val staff = StaffStore(db.staffMemberQueries, db.retailRoleQueries, db.retailRolePermissionQueries, db.ftsTablesQueries, SharedPrefsStore(app))
        // The row is written through the query object directly, with "1234" as the key that
        // loadRecordByKey looks up below.
        db.staffMemberQueries.insertProduct(StaffMember2(7, at, "Alice Moreau", "Alice", "Moreau", null, "alice@example.com", "1234", true, true, true, false, "regular", false, true, null))

        assertEquals("Alice Moreau", staff.loadRecordByKey("1234")?.name)
        // A key no row has gives null rather than an error.
        assertEquals(null, staff.loadRecordByKey("9999"))
        // Only the one inserted key is expected, so the staff table must hold no other synced
        // member here.
        assertEquals(setOf("1234"), staff.loadSyncedKeys())
    }

    @Test
    fun staffSearchWithAFullPageAnnouncesMoreResults() = runBlocking {
        val staff = StaffStore(db.staffMemberQueries, db.retailRoleQueries, db.retailRolePermissionQueries, db.ftsTablesQueries, SharedPrefsStore(app))
        db.staffMemberQueries.insertProduct(StaffMember2(7, at, "Alice Moreau", "Alice", "Moreau", null, "alice@example.com", "1234", true, true, true, false, "regular", false, true, null))
        db.staffMemberQueries.insertProduct(StaffMember2(8, at, "Bruno Moreau", "Bruno", "Moreau", null, "bruno@example.com", "5678", true, true, true, false, "regular", false, true, null))

        // Both members match "Moreau", and with the last argument at 1 the page holds one item.
        // Because count (2) is above the page size, hasNextPage is true.
        val page = staff.loadPagedRecords("Moreau", 0, 1)
        // items.size is an Int while count is a Long, hence the mixed 1 and 2L in the expected
        // list.
        assertEquals(listOf(1, 2L, true), listOf(page.items.size, page.count, page.hasNextPage))
    }

    @Test
    fun approvalIsSavedWithItsCartDiscountAndReadByStatus() = runBlocking {
        // The approval repository takes ten query objects, one for each kind of detail an approval
        // can carry.
        val approvals = ManagerApprovalRepository(db.managerApprovalCartDiscountQueries, db.managerApprovalCustomSaleQueries, db.cartDiscountQueries,
            db.productComponentsSectionQueries, db.cartTaxQueries, db.lineItemTaxEditQueries, db.managerApprovalLineItemTaxQueries,
            db.managerApprovalOfflinePaymentDetailsQueries, db.managerApprovalRefundDetailsQueries, db.fulfillmentTaskQueries)
        // The timeline row's status "Active" is what loadPendingEntities filters on, and "tok" is
        // its client token.
        val row = ManagerApprovalTimelineEvent(0, 1, 2, 3, 4, null, "Active", "apply_discounts", 1_000, "tok")
        approvals.saveSyncEntity(ManagerApproval(row, cartDiscount = ManagerApprovalCartDiscountDetails(0, 0, "15", null, null, "VIP")))

        val saved = approvals.loadPendingEntities("Active").single()
        assertEquals(listOf("tok", "VIP"), listOf(saved.row.clientToken, saved.cartDiscount?.code))
        // The delete is keyed by the discount code "VIP", and afterwards no "Active" approval
        // remains.
        approvals.deleteEntityByKey("VIP")
        assertEquals(emptyList<ManagerApproval>(), approvals.loadPendingEntities("Active"))
    }
}
