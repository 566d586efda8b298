/*
 * Declares the database entry point: one object that exposes many query-group properties plus
 * SQLDelight transaction support, built from a driver and per-table column adapters. Callers build
 * it through the companion invoke, which forwards every argument to createDatabase. The
 * SqlDriver.Schema comes from the Schema property.
 */
package app.database

import app.product.createDatabase
import app.product.getSchema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/**
 * Extending Transacter lets callers wrap calls on several query properties in one transaction
 * block, so they commit or roll back together.
 */
public interface ShopDatabase : Transacter {
  public val cartDiscountQueriesImpl: ItemQueries

  public val ftsTablesQueries: PriceQueries

  public val locationQueries: KeyValueQueries

  public val inventoryLevelQueries: ImageQueries

  public val inventoryQuantityQueries: ComplianceQueries

  public val inventoryNameQueries: SettingQueries

  public val inventoryQuantityNameQueries: BundleQueries

  public val inventoryQueries: AttributeQueries2

  public val lineItemDiscountQueries: RecordQueries

  public val lineItemTaxLineQueries: NoteQueries

  public val cartDiscountQueries: AttributeQueries

  public val cartTaxQueries: ShiftQueries

  public val managerApprovalCustomSaleQueries: MessageQueries

  public val fulfillmentTaskQueries: OptionQueries

  public val productComponentsSectionQueries: VariantQueries

  public val managerApprovalLineItemTaxQueries: ChannelQueries2

  public val lineItemTaxEditQueries: ProductOptionQueries

  public val managerApprovalOfflinePaymentDetailsQueries: BrandQueries

  public val managerApprovalRefundDetailsQueries: CategoryQueries

  public val managerApprovalCartDiscountQueries: TaskQueries

  public val sqlProductQueries: SessionQueries

  public val productAppOwnerQueries: LabelQueries

  public val productVariantQueries: OrderQueries

  public val productOptionQueries: ChannelQueries

  public val productTranslationQueries: UpdateQueries

  public val retailRoleQueries: EventQueries

  public val retailRolePermissionQueries: DeviceQueries

  public val variantOptionQueries: TagQueries

  public val staffMemberQueries: ProductQueries

  public val inventoryNamedQueries: ReportQueries

  public val productImageQueries: SnapshotQueries

  public val variantQueries: VersionQueries

  public val variantTranslationQueries: LinkQueries

  /**
   * A Transacter exposed alongside the query groups, in addition to the one this interface itself
   * provides.
   */
  public val inventoryTransacterBase: Transacter

  public companion object {
    /**
     * Computed by calling getSchema on each read, since this property has a custom getter and no
     * backing field.
     */
    public val Schema: SqlDriver.Schema
      get() = ShopDatabase::class.getSchema()

    /**
     * Lets callers write ShopDatabase(driver, ...) like a constructor call. It passes the driver
     * and thirteen adapter bundles to createDatabase in the order they are declared, so a new
     * parameter must be added at the matching position in that argument list. The bundles shown
     * for LineItemDiscount and SavedCart hold Instant-to-Long ColumnAdapters for their createdAt
     * and updatedAt columns.
     */
    public operator fun invoke(
      driver: SqlDriver,
      cartDiscountAdapter: CartDiscount.CartDiscountAdapters,
      fulfillmentTaskAdapter: FulfillmentTask.TaskAdapters,
      inventoryLevelAdapter: InventoryLevel.Adapters,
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
