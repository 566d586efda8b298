package app

import app.admin.IdConverter
import app.admin.QueryFilter
import app.jobs.SyncEntityType
import app.jobs.toDomainName
import bridge.shopify.pos.nativesync.NativeSyncDomainName
import com.admin.queries.GetSmartGridTilesQuery
import com.admin.queries.ProductRecommendationAppsQuery
import com.admin.queries.TeldeDorReadersSupportedQuery
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NativeSyncRulesTest {
    private fun sha256(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun operationIdsAreTheHashOfTheirDocuments() {
        assertEquals(sha256(GetSmartGridTilesQuery.OPERATION_DOCUMENT), GetSmartGridTilesQuery.OPERATION_ID)
        assertEquals(sha256(ProductRecommendationAppsQuery.OPERATION_DOCUMENT), ProductRecommendationAppsQuery.OPERATION_ID)
        assertEquals(sha256(TeldeDorReadersSupportedQuery.OPERATION_DOCUMENT), TeldeDorReadersSupportedQuery.OPERATION_ID)
    }

    @Test
    fun entityTypesMapToTheirDomainOrNone() {
        assertEquals(NativeSyncDomainName.PRODUCTS_AND_INVENTORY, SyncEntityType.TRANSLATIONS.toDomainName())
        assertEquals(NativeSyncDomainName.DEVICE, SyncEntityType.SMART_GRID_TILES.toDomainName())
        assertNull(SyncEntityType.ADMIN_TOKEN.toDomainName())
    }

    @Test
    fun inventoryItemIdIsReadFromTheLevelId() {
        assertEquals(42L, IdConverter.extractInventoryItemId("gid://shopify/InventoryLevel/7?inventory_item_id=42"))
    }

    @Test
    fun filterValuesHaveTheirQuotesEscaped() {
        assertEquals("title:'it\\'s'", QueryFilter("title").equalTo("it's").clause)
    }
}
