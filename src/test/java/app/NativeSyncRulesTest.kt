/*
 * Pins sync rules that cross several layers, one rule per test. The rules are operation ids
 * derived from query documents, the mapping from entity type to domain, inventory id parsing,
 * filter quoting, paging cursors, saved carts crossing the bridge, and auth-token expiry and
 * headers.
 */
package app

import app.admin.AuthToken
import app.admin.IdConverter
import app.admin.PageMapper
import app.bridge.mapSavedCart
import app.database.CartDiscount
import app.serializers.SavedCartWithRelations
import kotlinx.datetime.Instant
import app.admin.QueryFilter
import app.jobs.SyncEntityType
import app.jobs.toDomainName
import bridge.shopify.pos.nativesync.NativeSyncDomainName
import bridge.shopify.pos.nativesync.TokenType
import com.admin.queries.GetSmartGridTilesQuery
import com.admin.queries.ProductRecommendationAppsQuery
import com.admin.queries.TeldeDorReadersSupportedQuery
import java.security.MessageDigest
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: the paging rule logs through Android's Log.
@RunWith(RobolectricTestRunner::class)
class NativeSyncRulesTest {
    /**
     * Hex-encodes the SHA-256 digest of the UTF-8 text as lowercase two-digit pairs, which is the
     * form the stored OPERATION_ID strings must have.
     */
    private fun sha256(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun operationIdsAreTheHashOfTheirDocuments() {
        // Any edit to a query's document must come with a matching new id, or these assertions
        // fail.
        assertEquals(sha256(GetSmartGridTilesQuery.OPERATION_DOCUMENT), GetSmartGridTilesQuery.OPERATION_ID)
        assertEquals(sha256(ProductRecommendationAppsQuery.OPERATION_DOCUMENT), ProductRecommendationAppsQuery.OPERATION_ID)
        assertEquals(sha256(TeldeDorReadersSupportedQuery.OPERATION_DOCUMENT), TeldeDorReadersSupportedQuery.OPERATION_ID)
    }

    @Test
    fun entityTypesMapToTheirDomainOrNone() {
        // Translations belong to the products-and-inventory domain and smart grid tiles to the
        // device domain.
        assertEquals(NativeSyncDomainName.PRODUCTS_AND_INVENTORY, SyncEntityType.TRANSLATIONS.toDomainName())
        assertEquals(NativeSyncDomainName.DEVICE, SyncEntityType.SMART_GRID_TILES.toDomainName())
        // The admin token belongs to no sync domain, so it maps to null rather than to a default.
        assertNull(SyncEntityType.ADMIN_TOKEN.toDomainName())
    }

    @Test
    fun inventoryItemIdIsReadFromTheLevelId() {
        // The expected 42 is the inventory_item_id parameter, not the 7 in the path.
        assertEquals(42L, IdConverter.extractInventoryItemId("gid://shopify/InventoryLevel/7?inventory_item_id=42"))
    }

    @Test
    fun filterValuesHaveTheirQuotesEscaped() {
        // The value's single quote is escaped with a backslash inside single quotes. The Kotlin
        // literal's double backslash is one backslash in the clause itself.
        assertEquals("title:'it\\'s'", QueryFilter("title").equalTo("it's").clause)
    }

    @Test
    fun pagingStopsWithoutACursorEvenWhenMorePagesAreAnnounced() {
        // The items come from take(1) of each string, giving a and b. The cursor offered by
        // ifNextPage is the remainder of the last string, 2. The last lambda announces that more
        // pages exist.
        val page = PageMapper.toPage(listOf("a1", "b2"), { it }, { it.take(1) }, { it.drop(1) }, { true })
        assertEquals(listOf("a", "b"), page.items)
        assertEquals("2", page.ifNextPage("test") { it })
        // An empty page yields no cursor, so there is no next page despite the announcement.
        assertNull(PageMapper.toPage(emptyList<String>(), { it }, { it }, { it }, { true }).ifNextPage("test") { it })
        // When the announcement is false, there is no next page even though a cursor exists.
        assertNull(PageMapper.toPage(listOf("a1"), { it }, { it }, { it }, { false }).ifNextPage("test") { it })
    }

    @Test
    fun savedCartCrossesTheBridgeAndBackInWholeSeconds() {
        // This instant lies 900 ms past a whole second, so any truncation to seconds shows up in
        // the round trip.
        val at = Instant.fromEpochMilliseconds(1_700_000_000_900)
        val discount = CartDiscount(9, 5, at, at, "Promo", "percentage", "10.0", null, "1.00", "SAVE", null, true, null)
        val cart = SavedCartWithRelations(5, null, at, at, null, null, null, null, null, null, false, "9.00", true,
            cartDiscounts = mutableListOf(discount))
        val back = mapSavedCart(cart).toBridge()
        // After the round trip both timestamps are cut to whole seconds (1_700_000_000_900 ms
        // becomes 1_700_000_000 s), and the discount's id and cartId are renumbered to 1. Every
        // other field must survive unchanged.
        assertEquals(discount.copy(id = 1, cartId = 1, createdAt = Instant.fromEpochSeconds(1_700_000_000),
            updatedAt = Instant.fromEpochSeconds(1_700_000_000)), back.cartDiscounts.single())
        // The cart also comes back with id 1 after crossing the bridge.
        assertEquals(1L, back.id)
    }

    @Test
    fun tokenCountsAsExpiredWithinTheRefreshThresholdAndCarriesItsTypesHeader() {
        // The token expires 90 seconds from now, which leaves 30 seconds of slack on either side
        // of the thresholds below.
        val in90s = Clock.System.now().toEpochMilliseconds() + 90_000
        val compliance = AuthToken("shop.test", "abc", TokenType.IDENTITY, in90s)
        // With 90 s left, a 120-second refresh threshold counts the token as expired.
        assertTrue(compliance.isExpired(120.seconds))
        // A 60-second threshold does not count it as expired, and a token without an expiry time
        // never does.
        assertFalse(compliance.isExpired(60.seconds))
        assertFalse(compliance.copy(expiryTime = null).isExpired(120.seconds))
        assertEquals(mapOf("Authorization" to "Bearer abc"), compliance.headers)
        // An IDENTITY token is sent as a Bearer Authorization header. An XAUTH token goes in its
        // own access-token header, and both carry the raw token.
        assertEquals(mapOf("X-Shopify-Access-Token" to "abc"), compliance.copy(type = TokenType.XAUTH).headers)
    }
}
