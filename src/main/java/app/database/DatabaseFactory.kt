/*
 * Converts a raw search string into an FTS match expression and builds a ShopDatabase over a
 * caller-supplied driver. createDatabase can create the schema first. It then enables foreign key
 * enforcement on the driver's connection before handing back the database. Each table gets its own
 * adapter bundle, so Instant timestamps and list-valued columns convert to and from their stored
 * column types.
 */
package app.database

import com.squareup.sqldelight.db.SqlDriver

object DatabaseFactory {
  /**
   * Every double quote is removed before quoting, so input text cannot close a quoted term early;
   * for example ab "cd becomes ab cd, then "ab"* "cd"*. An empty query yields the single term ""*,
   * and a double space gives an empty term between its neighbours.
   */
  fun toFtsQuery(query: String) =
    query.replace("\"", "").quoteTerms()

  // Wraps each space-separated term in quotes and appends a prefix wildcard.
  private fun String.quoteTerms(): String =
    split(" ").map { "\"$it\"*" }
      .joinToString(" ")

  fun createDatabase(
    driver: SqlDriver,
    createSchema: Boolean = false
  ): ShopDatabase {
    // With the default false, no tables are created here, so the schema must already exist on the
    // database behind the driver.
    if (createSchema) {
      ShopDatabase.Schema.create(driver)
    }

    driver.execute(null, "PRAGMA foreign_keys=ON", 0)

    // Each table's adapter bundle pairs its typed columns with converters: InstantAdapter for
    // every timestamp column, stringListAdapter for flat lists such as tags and option values, and
    // nestedListAdapter for variant options, with a new InstantAdapter instance per column.
    return ShopDatabase(
      driver = driver,
      productAdapter = Product2.Adapters2(
        tagsAdapter = ColumnAdapters.stringListAdapter,
        createdAtAdapter = InstantAdapter(),
        updatedAtAdapter = InstantAdapter(),
        variantContextualPricingUpdatedAtAdapter = InstantAdapter()
      ),
      variantAdapter = Variant.VariantAdapter(
        createdAtAdapter = InstantAdapter(),
        updatedAtAdapter = InstantAdapter(),
        optionsAdapter = ColumnAdapters.nestedListAdapter,
        contextualPricingUpdatedAtAdapter = InstantAdapter()
      ),
      productOptionAdapter = ProductOption2.Adapter2(
        optionValuesAdapter = ColumnAdapters.stringListAdapter
      ),
      staffMemberAdapter = StaffMember2.UpdatedAtAdapter(
        updatedAtAdapter = InstantAdapter()
      ),
      retailRoleAdapter = RetailRole2.RetailRoleAdapter(
        updatedAtAdapter = InstantAdapter()
      ),
      savedCartAdapter = SavedCart.SavedCartAdapters(
        createdAtAdapter = InstantAdapter(),
        updatedAtAdapter = InstantAdapter()
      ),
      lineItemAdapter = LineItem2.LineItemAdapters(
        createdAtAdapter = InstantAdapter(),
        updatedAtAdapter = InstantAdapter()
      ),
      cartDiscountAdapter = CartDiscount.CartDiscountAdapters(
        createdAtAdapter = InstantAdapter(),
        updatedAtAdapter = InstantAdapter()
      ),
      lineItemDiscountAdapter = LineItemDiscount.LineItemDiscountAdapters(
        createdAtAdapter = InstantAdapter(),
        updatedAtAdapter = InstantAdapter()
      ),
      inventoryLevelAdapter = InventoryLevel.Adapters(
        updatedAtAdapter = InstantAdapter(),
      ),
      productTranslationAdapter = ProductTranslation.ProductTranslationAdapter(
        optionsAdapter = ColumnAdapters.stringListAdapter,
        updatedAtAdapter = InstantAdapter()
      ),
      variantTranslationAdapter = VariantTranslation.VariantTranslationAdapter(
        optionsAdapter = ColumnAdapters.nestedListAdapter,
        updatedAtAdapter = InstantAdapter()
      ),
      fulfillmentTaskAdapter = FulfillmentTask.TaskAdapters(
        createdAtAdapter = InstantAdapter(),
        updatedAtAdapter = InstantAdapter()
      )
    )
  }
}
