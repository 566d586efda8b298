/*
 * Exposes the database schema and builds the database through extension functions on the
 * ShopDatabase class reference, so callers write ShopDatabase::class.createDatabase(...) and get
 * an AppDatabase typed as ShopDatabase. A driver uses the schema from getSchema to create or
 * migrate tables before createDatabase wraps that driver.
 */
package app.product

import app.database.ProductOption2.Adapter2
import app.database.CartDiscount.CartDiscountAdapters
import app.database.InventoryLevel
import app.database.LineItem2.LineItemAdapters
import app.database.LineItemDiscount.LineItemDiscountAdapters
import app.database.Product2
import app.database.ProductTranslation.ProductTranslationAdapter
import app.database.RetailRole2.RetailRoleAdapter
import app.database.SavedCart.SavedCartAdapters
import app.database.ShopDatabase
import app.database.FulfillmentTask.TaskAdapters
import app.database.StaffMember2.UpdatedAtAdapter
import app.database.Variant.VariantAdapter
import app.database.VariantTranslation.VariantTranslationAdapter
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Returns AppDatabase's schema object; the receiver only scopes the call and is never read.
 */
public fun KClass<ShopDatabase>.getSchema(): SqlDriver.Schema = AppDatabase.Schema

/**
 * Passes the driver and each table's adapter to AppDatabase by position, so the argument order
 * here must match its constructor's parameter order.
 */
public fun KClass<ShopDatabase>.createDatabase(
  driver: SqlDriver,
  cartDiscountAdapter: CartDiscountAdapters,
  fulfillmentTaskAdapter: TaskAdapters,
  inventoryLevelAdapter: InventoryLevel.Adapters,
  lineItemAdapter: LineItemAdapters,
  lineItemDiscountAdapter: LineItemDiscountAdapters,
  productAdapter: Product2.Adapters2,
  productOptionAdapter: Adapter2,
  productTranslationAdapter: ProductTranslationAdapter,
  retailRoleAdapter: RetailRoleAdapter,
  savedCartAdapter: SavedCartAdapters,
  staffMemberAdapter: UpdatedAtAdapter,
  variantAdapter: VariantAdapter,
  variantTranslationAdapter: VariantTranslationAdapter,
): ShopDatabase = AppDatabase(
  driver,
  cartDiscountAdapter,
  fulfillmentTaskAdapter,
  inventoryLevelAdapter,
  lineItemAdapter,
  lineItemDiscountAdapter,
  productAdapter,
  productOptionAdapter,
  productTranslationAdapter,
  retailRoleAdapter,
  savedCartAdapter,
  staffMemberAdapter,
  variantAdapter,
  variantTranslationAdapter
)
