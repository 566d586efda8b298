package app.product

import app.database.Adapter2
import app.database.CartDiscountAdapters
import app.database.InventoryLevel2
import app.database.LineItemAdapters
import app.database.LineItemDiscountAdapters
import app.database.Product2
import app.database.ProductTranslationAdapter
import app.database.RetailRoleAdapter
import app.database.SavedCartAdapters
import app.database.ShopDatabase
import app.database.TaskAdapters
import app.database.UpdatedAtAdapter
import app.database.VariantAdapter
import app.database.VariantTranslationAdapter
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Returns the generated schema, used to create or migrate the tables through the driver.
 */
public fun KClass<ShopDatabase>.getSchema(): SqlDriver.Schema = AppDatabase.Schema

/**
 * The adapters are passed to the constructor by position, so their order must match its parameter
 * order. Two adapters of the same type could be swapped without a compile error.
 */
public fun KClass<ShopDatabase>.createDatabase(
  driver: SqlDriver,
  cartDiscountAdapter: CartDiscountAdapters,
  fulfillmentTaskAdapter: TaskAdapters,
  inventoryLevelAdapter: InventoryLevel2,
  lineItemAdapter: LineItemAdapters,
  lineItemDiscountAdapter: LineItemDiscountAdapters,
  productAdapter: Product2,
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
