package app.database

import app.product.createDatabase
import app.product.getSchema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/**
 * Exposes one query group per feature area. Because it is a Transacter, work across several groups
 * can run inside a single transaction.
 */
public interface ShopDatabase : Transacter {
  public val snapshotQueries: SnapshotQueries

  public val brandQueries: BrandQueries

  public val channelQueries: ChannelQueries

  public val updateQueries: UpdateQueries

  public val linkQueries: LinkQueries

  public val categoryQueries: CategoryQueries

  public val bundleQueries: BundleQueries

  public val tagQueries: TagQueries

  public val keyValueQueries: KeyValueQueries

  public val itemQueries: ItemQueries

  public val priceQueries: PriceQueries

  public val deviceQueries: DeviceQueries

  public val taskQueries: TaskQueries

  public val attributeQueries2: AttributeQueries2

  public val productOptionQueries: ProductOptionQueries

  public val shiftQueries: ShiftQueries

  public val messageQueries: MessageQueries

  public val sessionQueries: SessionQueries

  public val eventQueries: EventQueries

  public val settingQueries: SettingQueries

  public val channelQueries2: ChannelQueries2

  public val imageQueries: ImageQueries

  public val reportQueries: ReportQueries

  public val versionQueries: VersionQueries

  public val recordQueries: RecordQueries

  public val noteQueries: NoteQueries

  public val attributeQueries: AttributeQueries

  public val orderQueries: OrderQueries

  public val optionQueries: OptionQueries

  public val variantQueries: VariantQueries

  public val complianceQueries: ComplianceQueries

  public val labelQueries: LabelQueries

  public val productQueries: ProductQueries

  public companion object {
    /**
     * Evaluated on each access through getSchema, not cached in this property. The driver uses
     * this schema to create and migrate tables.
     */
    public val Schema: SqlDriver.Schema
      get() = ShopDatabase::class.getSchema()

    /**
     * Builds the database from a driver plus one adapter bundle per table that has custom column
     * types. The arguments go to createDatabase positionally, so reordering the parameters here or
     * there would pass the wrong adapter to a table. Any table that gains a column adapter needs a
     * new parameter in both places.
     */
    public operator fun invoke(
      driver: SqlDriver,
      cartDiscountAdapter: CartDiscount.CartDiscountAdapters,
      fulfillmentTaskAdapter: FulfillmentTask.TaskAdapters,
      inventoryLevelAdapter: InventoryLevel2.Adapters2,
      lineItemAdapter: LineItem2.LineItemAdapters,
      lineItemDiscountAdapter: LineItemDiscount.LineItemDiscountAdapters,
      productAdapter: Product2.Adapters2,
      productOptionAdapter: ProductOption2.Adapter2,
      productTranslationAdapter: ProductTranslation.ProductTranslationAdapter,
      retailRoleAdapter: RetailRole2.RetailRoleAdapter,
      savedCartAdapter: SavedCart.SavedCartAdapters,
      staffMemberAdapter: StaffMember2.UpdatedAtAdapter,
      variantAdapter: Variant.VariantAdapter,
      variantTranslationAdapter: VariantTranslation.VariantTranslationAdapter,
    ): ShopDatabase = ShopDatabase::class.createDatabase(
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
  }
}
