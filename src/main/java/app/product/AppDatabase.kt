/*
 * Sets up the SQLite store for catalog, cart, staff, inventory and manager-approval data on top of
 * SQLDelight. It has one class that takes a driver and a set of column adapters, and builds one
 * query object per area. Its Schema object either builds the newest schema from nothing or walks
 * an older database up to it. Every query object gets this instance and the same driver, so they
 * all share the transacter that TransacterImpl provides. Schema.create writes the whole version-60
 * schema in one pass, while Schema.migrate runs numbered steps in ascending order, so both paths
 * must end in the same tables, indexes and triggers.
 */
package app.product

import app.database.CartDiscount
import app.database.FulfillmentTask
import app.database.InventoryLevel
import app.database.LineItem2
import app.database.LineItemDiscount
import app.database.Product2
import app.database.ProductOption2
import app.database.ProductTranslation
import app.database.RetailRole2
import app.database.SavedCart
import app.database.ShopDatabase
import app.database.StaffMember2
import app.database.Variant
import app.database.VariantTranslation
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * The SqlDriver is only a constructor parameter: it goes to TransacterImpl and to each query
 * object and is not kept as a property. The adapters are public vals, so any code holding this
 * database can read them, including the query objects, which receive this instance.
 */
internal class AppDatabase(
  driver: SqlDriver,
  val cartDiscountAdapter: CartDiscount.CartDiscountAdapters,
  val fulfillmentTaskAdapter: FulfillmentTask.TaskAdapters,
  val inventoryLevelAdapter: InventoryLevel.Adapters,
  val lineItemAdapter: LineItem2.LineItemAdapters,
  val lineItemDiscountAdapter: LineItemDiscount.LineItemDiscountAdapters,
  val productAdapter: Product2.Adapters2,
  val productOptionAdapter: ProductOption2.Adapter2,
  val productTranslationAdapter: ProductTranslation.ProductTranslationAdapter,
  val retailRoleAdapter: RetailRole2.RetailRoleAdapter,
  val savedCartAdapter: SavedCart.SavedCartAdapters,
  val staffMemberAdapter: StaffMember2.UpdatedAtAdapter,
  val variantAdapter: Variant.VariantAdapter,
  val variantTranslationAdapter: VariantTranslation.VariantTranslationAdapter
) : TransacterImpl(driver), ShopDatabase {
  /**
   * Properties are set top to bottom, and each query object gets this before the constructor has
   * finished. So a query object's constructor may read the adapters, which are constructor
   * properties assigned first, but must not read a query property declared below it, which is
   * still null at that point on the JVM.
   */
  override val cartDiscountQueriesImpl: CartDiscountQueriesImpl = CartDiscountQueriesImpl(this, driver)
  override val ftsTablesQueries: FtsTablesQueriesImpl = FtsTablesQueriesImpl(this, driver)
  override val locationQueries: LocationQueriesImpl = LocationQueriesImpl(this, driver)
  override val inventoryLevelQueries: InventoryLevelQueriesImpl = InventoryLevelQueriesImpl(this, driver)
  override val inventoryQuantityQueries: InventoryQuantityQueries = InventoryQuantityQueries(this, driver)
  override val inventoryNameQueries: InventoryNameQueries = InventoryNameQueries(this, driver)
  override val inventoryQuantityNameQueries: InventoryQuantityNameQueriesImpl =
      InventoryQuantityNameQueriesImpl(this, driver)
  override val inventoryQueries: InventoryQueries = InventoryQueries(this, driver)
  override val lineItemDiscountQueries: LineItemDiscountQueries = LineItemDiscountQueries(this, driver)
  override val lineItemTaxLineQueries: LineItemTaxLineQueries = LineItemTaxLineQueries(this, driver)
  override val cartDiscountQueries: CartDiscountQueries = CartDiscountQueries(this, driver)
  override val cartTaxQueries: CartTaxQueries = CartTaxQueries(this, driver)
  override val managerApprovalCustomSaleQueries: ManagerApprovalCustomSaleQueries =
      ManagerApprovalCustomSaleQueries(this, driver)
  override val fulfillmentTaskQueries: ManagerApprovalExchangeDetailsQueriesImpl =
      ManagerApprovalExchangeDetailsQueriesImpl(this, driver)
  override val productComponentsSectionQueries: ManagerApprovalLineItemDiscountDetailsQueries =
      ManagerApprovalLineItemDiscountDetailsQueries(this, driver)
  override val managerApprovalLineItemTaxQueries: ManagerApprovalLineItemTaxQueries =
      ManagerApprovalLineItemTaxQueries(this, driver)
  override val lineItemTaxEditQueries: LineItemTaxEditQueriesImpl = LineItemTaxEditQueriesImpl(this, driver)
  override val managerApprovalOfflinePaymentDetailsQueries: ManagerApprovalOfflinePaymentDetailsQueries =
      ManagerApprovalOfflinePaymentDetailsQueries(this, driver)
  override val managerApprovalRefundDetailsQueries: ManagerApprovalRefundDetailsQueriesImpl =
      ManagerApprovalRefundDetailsQueriesImpl(this, driver)
  override val managerApprovalCartDiscountQueries: ManagerApprovalCartDiscountQueries =
      ManagerApprovalCartDiscountQueries(this, driver)
  override val sqlProductQueries: SqlProductQueries = SqlProductQueries(this, driver)
  override val productAppOwnerQueries: ProductAppOwnerQueriesImpl = ProductAppOwnerQueriesImpl(this, driver)
  override val productVariantQueries: ProductVariantQueries = ProductVariantQueries(this, driver)
  override val productOptionQueries: ProductOptionQueriesImpl = ProductOptionQueriesImpl(this, driver)
  override val productTranslationQueries: ProductTranslationQueriesImpl =
      ProductTranslationQueriesImpl(this, driver)
  override val retailRoleQueries: RetailRoleQueriesImpl = RetailRoleQueriesImpl(this, driver)
  override val retailRolePermissionQueries: RetailRolePermissionQueriesImpl =
      RetailRolePermissionQueriesImpl(this, driver)
  override val variantOptionQueries: VariantOptionQueries = VariantOptionQueries(this, driver)
  override val staffMemberQueries: StaffMemberQueries = StaffMemberQueries(this, driver)
  override val inventoryNamedQueries: InventoryNamedQueries = InventoryNamedQueries(this, driver)
  override val productImageQueries: ProductImageQueries = ProductImageQueries(this, driver)
  override val variantQueries: VariantQueriesImpl = VariantQueriesImpl(this, driver)
  override val variantTranslationQueries: VariantTranslationQueries = VariantTranslationQueries(this, driver)
  override val inventoryTransacterBase: InventoryTransacterBase = InventoryTransacterBase(this, driver)

  /**
   * A stateless singleton that follows SQLDelight's SqlDriver.Schema contract: create builds an
   * empty database at the current version, and migrate moves a database from a lower stored
   * version up to version. Neither method keeps any state between calls.
   */
  object Schema : SqlDriver.Schema {
    // This must be one past the highest threshold in migrate. The last block runs for oldVersion
    // <= 59 and leaves the database at 60. Raising this number without a new migrate block, and
    // without matching SQL in create, would leave migrated and freshly created databases with
    // different schemas.
    override val version: Int
      get() = 60

    // Every statement runs with a null identifier and 0 parameters, so nothing is cached and no
    // values are bound. Tables come in no dependency order. SQLite stores foreign key clauses
    // without checking that the parent table exists, so a table may name a parent created further
    // down. Indexes follow all the tables, and the three FTS5 tables come last, after the
    // staffMember triggers that write to one of them.
    override fun create(driver: SqlDriver) {
      // productId is an INTEGER PRIMARY KEY, so it is the rowid alias and allows at most one row
      // per product. appId points at productAppOwner, which is created further down in this
      // method.
      driver.execute(null, """CREATE TABLE productComponentsSection(
    |    productId INTEGER PRIMARY KEY,
    |
    |    minComponentCount INTEGER NOT NULL,
    |    maxComponentCount INTEGER NOT NULL,
    |
    |    appId INTEGER NOT NULL,
    |
    |    FOREIGN KEY (productId) REFERENCES product(id),
    |    FOREIGN KEY (appId) REFERENCES productAppOwner(id)
    |)""".trimMargin(), 0)
      // Prices are TEXT and flags are INTEGER. The title column uses NOCASE collation, so
      // comparisons and product_title_index ignore ASCII case: 'Mug' and 'mug' match. Columns with
      // a DEFAULT are the ones that migrate adds later with ALTER TABLE. For example, numVariants
      // comes in step 1 and hasInStockVariants in step 27. SQLite allows adding a NOT NULL column
      // only when it has a non-null default.
      driver.execute(null, """CREATE TABLE product (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    createdAt INTEGER NOT NULL,
    |    updatedAt INTEGER NOT NULL,
    |    title TEXT COLLATE NOCASE NOT NULL,
    |    description TEXT NOT NULL,
    |    featuredImage TEXT,
    |    isGiftCard INTEGER NOT NULL,
    |    tracksInventory INTEGER NOT NULL,
    |    vendor TEXT NOT NULL,
    |    minVariantPrice TEXT NOT NULL,
    |    maxVariantPrice TEXT NOT NULL,
    |    productType TEXT NOT NULL,
    |    tags TEXT NOT NULL,
    |    totalInventory INTEGER NOT NULL,
    |    totalAvailableInventory INTEGER,
    |    isPlaceholder INTEGER,
    |    numVariants INTEGER NOT NULL DEFAULT 0,
    |    hasOnlyDefaultVariant INTEGER NOT NULL DEFAULT 0,
    |    hasInStockVariants INTEGER NOT NULL DEFAULT 0,
    |    minVariantContextualPrice TEXT,
    |    maxVariantContextualPrice TEXT,
    |    variantContextualPricingUpdatedAt INTEGER NOT NULL DEFAULT 0,
    |    hasVariantWithBundleComponents INTEGER NOT NULL DEFAULT 0,
    |    hasVariantsThatRequiresComponents INTEGER NOT NULL DEFAULT 0
    |)""".trimMargin(), 0)
      // Despite its column name, lineItemId here points at
      // managerApprovalLineItemTaxEditDetails.id, not at lineItem. Each row is one tax line
      // attached to an edit-details row, and manager_approval_line_item_tax_index supports lookups
      // by that parent.
      driver.execute(null, """CREATE TABLE managerApprovalLineItemTax (
    |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |  lineItemId INTEGER NOT NULL,
    |  enabled INTEGER NOT NULL,
    |  title TEXT NOT NULL,
    |  rate TEXT NOT NULL,
    |
    |  FOREIGN KEY (lineItemId) REFERENCES managerApprovalLineItemTaxEditDetails(id)
    |)""".trimMargin(), 0)
      // product_id links each variant to product and is indexed below. taxable and
      // inventoryIsTracked default to 1, so a row inserted without them counts as taxable and
      // tracked, while position defaults to 1. The contextual price columns and
      // contextualPricingUpdatedAt were added in steps 44 and 46, which is why the timestamp
      // defaults to 0.
      driver.execute(null, """CREATE TABLE variant (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    createdAt INTEGER NOT NULL,
    |    updatedAt INTEGER NOT NULL,
    |    title TEXT NOT NULL,
    |    price TEXT,
    |    taxable INTEGER DEFAULT 1,
    |    sku TEXT,
    |    barcode TEXT,
    |    displayName TEXT,
    |    image TEXT,
    |    options TEXT NOT NULL,
    |    product_id INTEGER NOT NULL,
    |    inventoryAtLocation INTEGER,
    |    inventoryAtAllLocations INTEGER,
    |    inventoryIsTracked INTEGER NOT NULL DEFAULT 1,
    |    position INTEGER NOT NULL DEFAULT 1,
    |    compareAtPrice TEXT,
    |    inventoryPolicy TEXT,
    |    contextualPrice TEXT,
    |    contextualCompareAtPrice TEXT,
    |    contextualPricingUpdatedAt INTEGER NOT NULL DEFAULT 0,
    |    requiresComponents INTEGER NOT NULL DEFAULT 0,
    |    FOREIGN KEY (product_id) REFERENCES product(id)
    |)""".trimMargin(), 0)
      // name uses NOCASE collation like product.title, so role names differing only in ASCII case
      // compare equal. isHidden and isDefault are INTEGER flags with no default, so every insert
      // must supply them.
      driver.execute(null, """CREATE TABLE retailRole (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    updatedAt INTEGER NOT NULL,
    |    name TEXT COLLATE NOCASE NOT NULL,
    |    isHidden INTEGER NOT NULL,
    |    isDefault INTEGER NOT NULL
    |)""".trimMargin(), 0)
      // One row per product, since productId is the primary key. There is no foreign key: step 47
      // rebuilt the table without the one step 45 had, so deleting a product leaves its
      // translation row in place. title uses NOCASE like product.title, and both of its indexes
      // come from step 51.
      driver.execute(null, """CREATE TABLE productTranslation (
    |  productId INTEGER PRIMARY KEY NOT NULL,
    |  title TEXT COLLATE NOCASE,
    |  description TEXT,
    |  options TEXT NOT NULL,
    |  updatedAt INTEGER NOT NULL
    |)""".trimMargin(), 0)
      // Links to uiExtension only through the text column registrationUuid; there is no foreign
      // key and no index, so matching the two tables compares strings directly.
      driver.execute(null, """CREATE TABLE uiExtensionPoint (
    |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |  target TEXT NOT NULL,
    |  registrationUuid TEXT NOT NULL
    |)""".trimMargin(), 0)
      // posUpdateRequired and the app-owner flag default to 0 because steps 39 and 43 added them
      // with ALTER TABLE. apiVersion, extensionName and extensionDescription are nullable because
      // steps 55 and 38 added them without a default.
      driver.execute(null, """CREATE TABLE uiExtension (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    appId INTEGER NOT NULL,
    |    appTitle TEXT NOT NULL,
    |    appDescription TEXT,
    |    appIconUrl TEXT,
    |    scriptUrl TEXT NOT NULL,
    |    uuid TEXT NOT NULL,
    |    registrationUuid TEXT NOT NULL,
    |    uiExtensionVersion TEXT NOT NULL,
    |    extensionName TEXT,
    |    extensionDescription TEXT,
    |    posUpdateRequired INTEGER NOT NULL DEFAULT 0,
    |    appDevelopedByShopify INTEGER NOT NULL DEFAULT 0,
    |    apiVersion TEXT
    |)""".trimMargin(), 0)
      // This has the same columns as cartDiscount but belongs to a line item rather than a cart.
      // amount and value are TEXT, and applicable is a nullable flag, so NULL is a third state
      // next to 0 and 1. Its index, named line_item_discount_cart_id_index, covers lineItemId.
      driver.execute(null, """CREATE TABLE lineItemDiscount (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    lineItemId INTEGER NOT NULL,
    |    createdAt INTEGER NOT NULL,
    |    updatedAt INTEGER NOT NULL,
    |    title TEXT NOT NULL,
    |    type TEXT NOT NULL,
    |    value TEXT NOT NULL,
    |    externalId TEXT,
    |    amount TEXT NOT NULL,
    |    code TEXT,
    |    codeType TEXT,
    |    applicable INTEGER,
    |    nonApplicableReason TEXT,
    |
    |    FOREIGN KEY (lineItemId) REFERENCES lineItem(id)
    |)""".trimMargin(), 0)
      // This is one of several detail tables whose eventId points at managerApprovalTimelineEvent.
      // Each has an eventId index so the details of one event can be fetched without a full scan.
      // The amount is kept as TEXT next to its currency code.
      driver.execute(null, """CREATE TABLE managerApprovalExchangeDetails (
    |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |  eventId INTEGER NOT NULL,
    |  amount TEXT NOT NULL,
    |  currencyCode TEXT NOT NULL,
    |
    |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
    |)""".trimMargin(), 0)
      // The primary key (name, inventoryLevelId, locationId) allows one quantity per name, level
      // and location. For example, (n, 12, 3) can exist once, and (n, 12, 4) is a separate row.
      // The two-column foreign key matches inventoryLevel's two-column primary key, which gives
      // SQLite the unique index that a composite foreign key must refer to.
      driver.execute(null, """CREATE TABLE inventoryQuantity (
    |    name TEXT NOT NULL,
    |    quantity INTEGER NOT NULL,
    |    inventoryLevelId INTEGER NOT NULL,
    |    locationId INTEGER NOT NULL,
    |
    |    PRIMARY KEY (name, inventoryLevelId, locationId),
    |    FOREIGN KEY (inventoryLevelId, locationId) REFERENCES inventoryLevel(id, locationId)
    |)""".trimMargin(), 0)
      // This holds a cart-wide tax change recorded for an approval event: whether the tax is
      // enabled, its title and its rate as TEXT. eventId is indexed like the other detail tables.
      driver.execute(null, """CREATE TABLE managerApprovalCartEditTaxDetails (
    |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |  eventId INTEGER NOT NULL,
    |  enabled INTEGER NOT NULL,
    |  title TEXT NOT NULL,
    |  rate TEXT NOT NULL,
    |
    |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
    |)""".trimMargin(), 0)
      // This is the parent of managerApprovalLineItemTax rows. variantId is a nullable INTEGER
      // here, while step 11 had declared it TEXT, and step 14 recreated the table in this form.
      // uuid is indexed separately from eventId so rows can also be found by uuid.
      driver.execute(null, """CREATE TABLE managerApprovalLineItemTaxEditDetails (
    |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |  eventId INTEGER NOT NULL,
    |  itemTitle TEXT,
    |  variantId INTEGER,
    |  uuid TEXT,
    |
    |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
    |)""".trimMargin(), 0)
      // This has no foreign keys. The (orderId, locationId) index serves lookups by orderId alone
      // or by both columns, but not by locationId alone, because SQLite uses a multi-column index
      // only from its leftmost column.
      driver.execute(null, """CREATE TABLE fulfillmentTask (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    createdAt INTEGER NOT NULL,
    |    updatedAt INTEGER NOT NULL,
    |    orderId  INTEGER NOT NULL,
    |    locationId INTEGER NOT NULL,
    |    action TEXT,
    |    context TEXT,
    |    staffMemberId INTEGER NOT NULL
    |)""".trimMargin(), 0)
      // The primary key (variantId, name) does not include locationId. So a variant holds one
      // quantity per name whatever the location, and inserting the same variant and name for a
      // second location conflicts with the existing row.
      driver.execute(null, """CREATE TABLE inventoryNamedQuantity (
    |    variantId INTEGER NOT NULL,
    |    name TEXT NOT NULL,
    |    locationId INTEGER NOT NULL,
    |    quantity INTEGER NOT NULL,
    |    PRIMARY KEY (variantId, name)
    |)""".trimMargin(), 0)
      // Keyed by (id, locationId), so one id may appear once per location. A composite key is not
      // a rowid alias and has no AUTOINCREMENT, so every insert must supply id. updatedAt defaults
      // to 0 because step 32 added it by ALTER TABLE.
      driver.execute(null, """CREATE TABLE inventoryLevel (
    |    id INTEGER NOT NULL,
    |    variantId INTEGER NOT NULL,
    |    incoming INTEGER NOT NULL,
    |    available INTEGER NOT NULL,
    |    locationId INTEGER NOT NULL,
    |    updatedAt INTEGER NOT NULL DEFAULT 0,
    |
    |    PRIMARY KEY (id, locationId),
    |    FOREIGN KEY (variantId) REFERENCES variant(id)
    |)""".trimMargin(), 0)
      // ON DELETE CASCADE removes a name's rows here when that name is deleted from
      // inventoryQuantityName, provided foreign key enforcement is on for the connection. The
      // primary key (name, compriseName) stops the same pair from being stored twice.
      driver.execute(null, """CREATE TABLE inventoryQuantityComprises (
    |  name TEXT NOT NULL,
    |  compriseName TEXT NOT NULL,
    |  FOREIGN KEY (name) REFERENCES inventoryQuantityName (name) ON DELETE CASCADE,
    |  PRIMARY KEY (name, compriseName)
    |)""".trimMargin(), 0)
      // This stores only a title and an enabled flag per tax line, with no rate column, unlike
      // managerApprovalLineItemTax. The index on lineItemId, despite its cart_id name, serves the
      // per-line-item lookup.
      driver.execute(null, """CREATE TABLE lineItemTaxLine (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    lineItemId INTEGER NOT NULL,
    |    title TEXT NOT NULL,
    |    enabled INTEGER NOT NULL,
    |
    |    FOREIGN KEY (lineItemId) REFERENCES lineItem(id)
    |)""".trimMargin(), 0)
      // The name itself is the text primary key that inventoryQuantityComprises refers to. isInUse
      // defaults to 1, so a name inserted without it is in use, and displayName may be NULL.
      driver.execute(null, """CREATE TABLE inventoryQuantityName (
    |  name TEXT PRIMARY KEY NOT NULL,
    |  isInUse INTEGER NOT NULL DEFAULT 1,
    |  displayName TEXT
    |)""".trimMargin(), 0)
      // This is the parent that every managerApproval detail table points to through eventId.
      // savedCartId is nullable and has no foreign key, so an event may exist without a cart.
      // clientToken is TEXT here, while step 7 had created it as INTEGER. status and savedCartId
      // each get an index below.
      driver.execute(null, """CREATE TABLE managerApprovalTimelineEvent (
    |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |  approverId INTEGER NOT NULL,
    |  approveeId INTEGER NOT NULL,
    |  locationId INTEGER NOT NULL,
    |  deviceId INTEGER NOT NULL,
    |  savedCartId INTEGER,
    |  status TEXT NOT NULL,
    |  retailRolePermissionTag TEXT NOT NULL,
    |  approvedAt INTEGER NOT NULL,
    |  clientToken TEXT
    |)""".trimMargin(), 0)
      // name uses NOCASE collation. role_id is nullable, so a staff member may have no retail
      // role. The insert and delete triggers below mirror id, name, email and phone into
      // staffMember_fts_table, using the staff id as the rowid there.
      driver.execute(null, """CREATE TABLE staffMember (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    updatedAt INTEGER NOT NULL,
    |    name TEXT COLLATE NOCASE NOT NULL,
    |    firstName TEXT,
    |    lastName TEXT,
    |    phone TEXT,
    |    email TEXT NOT NULL,
    |    pin TEXT,
    |    hasPOSAccess INTEGER NOT NULL, -- Gates access in POS app only (determined by POS access admin checkbox for Admin staff, and by plan for POS app-only staff)
    |    canInitializePos INTEGER NOT NULL, -- True when staff has all required admin user permissions to initialize POS
    |    active INTEGER NOT NULL, -- Gates access in Admin and POS app
    |    isShopOwner INTEGER NOT NULL,
    |    accountType TEXT NOT NULL,
    |    identityOwned INTEGER NOT NULL,
    |    isSynced INTEGER NOT NULL, -- True when staff record is inserted during syncing
    |    role_id INTEGER,
    |    FOREIGN KEY (role_id) REFERENCES retailRole(id)
    |)""".trimMargin(), 0)
      // A role has any number of permission rows, each with a text tag and an access type. The
      // retailRole_id index below supports fetching all permissions of one role.
      driver.execute(null, """CREATE TABLE retailRolePermission (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    accessType TEXT NOT NULL,
    |    tag TEXT NOT NULL,
    |    retailRole_id INTEGER NOT NULL,
    |    FOREIGN KEY (retailRole_id) REFERENCES retailRole(id)
    |)""".trimMargin(), 0)
      // percentage, amount, currencyCode and code are all nullable, so a single row can describe a
      // percentage discount, a fixed amount with currency, or a code, leaving the unused fields
      // NULL.
      driver.execute(null, """CREATE TABLE managerApprovalCartDiscountDetails (
    |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |  eventId INTEGER NOT NULL,
    |  percentage TEXT,
    |  amount TEXT,
    |  currencyCode TEXT,
    |  code TEXT,
    |
    |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
    |)""".trimMargin(), 0)
      // variantId and productId are nullable and have no foreign key, so a line item need not
      // point at a catalog row. productId was added in step 26, and attributedUserId in step 5.
      // price is TEXT and quantity an INTEGER. The only foreign key is cartId to savedCart,
      // indexed by line_item_cart_id_index.
      driver.execute(null, """CREATE TABLE lineItem (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    cartId INTEGER NOT NULL,
    |    createdAt INTEGER NOT NULL,
    |    updatedAt INTEGER NOT NULL,
    |    variantId INTEGER,
    |    quantity INTEGER NOT NULL,
    |    title TEXT,
    |    price TEXT NOT NULL,
    |    isGiftCard INTEGER NOT NULL,
    |    code TEXT,
    |    taxable INTEGER NOT NULL,
    |    attributedUserId TEXT,
    |    productId INTEGER,
    |
    |    FOREIGN KEY (cartId) REFERENCES savedCart(id)
    |)""".trimMargin(), 0)
      // One row per variant, since variantId is the primary key. productId is indexed so all
      // translations of one product's variants can be read together. Like productTranslation, this
      // has no foreign keys after step 47.
      driver.execute(null, """CREATE TABLE variantTranslation (
    |  variantId INTEGER PRIMARY KEY NOT NULL,
    |  productId INTEGER NOT NULL,
    |  options TEXT NOT NULL,
    |  updatedAt INTEGER NOT NULL
    |)""".trimMargin(), 0)
      // uuid has its own index besides eventId, so a custom sale detail can be found by uuid
      // without knowing its event.
      driver.execute(null, """CREATE TABLE managerApprovalCustomSaleDetails (
    |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |  eventId INTEGER NOT NULL,
    |  title TEXT,
    |  amount TEXT NOT NULL,
    |  currencyCode TEXT NOT NULL,
    |  uuid TEXT,
    |
    |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
    |)""".trimMargin(), 0)
      // id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the rowid alias. An insert
      // that omits id gets one more than the current largest id.
      driver.execute(null, """CREATE TABLE productAppOwner(
    |    id INTEGER PRIMARY KEY,
    |    name TEXT NOT NULL,
    |    developedByShopify INTEGER NOT NULL
    |)""".trimMargin(), 0)
      // product_id is nullable, so an option row may exist without a product, and optionValues is
      // TEXT NOT NULL.
      driver.execute(null, """CREATE TABLE productOption (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    name TEXT,
    |    optionValues TEXT NOT NULL,
    |    product_id INTEGER,
    |    FOREIGN KEY (product_id) REFERENCES product(id)
    |)""".trimMargin(), 0)
      // Discounts applied to a whole cart. This has the same columns as lineItemDiscount, with
      // cartId in place of lineItemId and indexed by cart_discount_cart_id_index.
      driver.execute(null, """CREATE TABLE cartDiscount (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    cartId INTEGER NOT NULL,
    |    createdAt INTEGER NOT NULL,
    |    updatedAt INTEGER NOT NULL,
    |    title TEXT NOT NULL,
    |    type TEXT NOT NULL,
    |    value TEXT NOT NULL,
    |    externalId TEXT,
    |    amount TEXT NOT NULL,
    |    code TEXT,
    |    codeType TEXT,
    |    applicable INTEGER,
    |    nonApplicableReason TEXT,
    |
    |    FOREIGN KEY (cartId) REFERENCES savedCart(id)
    |)""".trimMargin(), 0)
      // Refund details for an approval event, as an amount and currency code, both required.
      driver.execute(null, """CREATE TABLE managerApprovalRefundDetails (
    |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |  eventId INTEGER NOT NULL,
    |  amount TEXT NOT NULL,
    |  currencyCode TEXT NOT NULL,
    |
    |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
    |)""".trimMargin(), 0)
      // This has the same shape as managerApprovalRefundDetails. Step 59 added it as the last
      // table in migrate.
      driver.execute(null, """CREATE TABLE managerApprovalOfflinePaymentDetails (
    |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |  eventId INTEGER NOT NULL,
    |  amount TEXT NOT NULL,
    |  currencyCode TEXT NOT NULL,
    |
    |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
    |)""".trimMargin(), 0)
      // This has no priceOverride columns, because step 58 removed them. variantId is a nullable
      // INTEGER, and uuid is indexed next to eventId.
      driver.execute(null, """CREATE TABLE managerApprovalLineItemDiscountDetails (
    |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |  eventId INTEGER NOT NULL,
    |  itemTitle TEXT,
    |  variantId INTEGER,
    |  percentage TEXT,
    |  fixedAmountCurrencyCode TEXT,
    |  fixedAmountAmount TEXT,
    |  uuid TEXT,
    |
    |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
    |)""".trimMargin(), 0)
      // totalPrice is TEXT with default '0.00', so a cart inserted without it starts at that
      // string. migrationRetryCount defaults to 0 but is nullable, so NULL can still be stored
      // explicitly. Most customer fields are nullable, so a cart may have no customer.
      driver.execute(null, """CREATE TABLE savedCart (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    createdAt INTEGER NOT NULL,
    |    updatedAt INTEGER NOT NULL,
    |    customerId TEXT,
    |    customerPhone TEXT,
    |    customerEmail TEXT,
    |    customerTaxExempt INTEGER,
    |    note TEXT,
    |    autoFulfill INTEGER NOT NULL,
    |    customerName TEXT,
    |    totalPrice TEXT NOT NULL DEFAULT '0.00',
    |    allowAutomaticDiscounts INTEGER NOT NULL DEFAULT 0,
    |    migrationRetryCount INTEGER DEFAULT 0
    |)""".trimMargin(), 0)
      // Free-form key and value pairs per cart. Nothing makes (cartId, key) unique, so the same
      // key may appear more than once for one cart.
      driver.execute(null, """CREATE TABLE cartNoteAttribute (
    |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    |    cartId INTEGER NOT NULL,
    |    key TEXT NOT NULL,
    |    value TEXT NOT NULL,
    |
    |    FOREIGN KEY (cartId) REFERENCES savedCart(id)
    |)""".trimMargin(), 0)
      driver.execute(null, """CREATE INDEX product_id_index ON product(id)""", 0)
      driver.execute(null, """CREATE INDEX product_title_index ON product(title)""", 0)
      driver.execute(null, """CREATE INDEX product_created_at_index ON product(createdAt)""", 0)
      // DESC in an index declaration sets its stored order. The variant, inventoryLevel and
      // translation indexes below that sort updatedAt or contextualPricingUpdatedAt descending
      // follow the same form.
      driver.execute(null, """CREATE INDEX product_updated_at_index ON product(updatedAt DESC)""", 0)
      driver.execute(null, """CREATE INDEX product_is_gift_card_index ON product(isGiftCard)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_line_item_tax_index ON managerApprovalLineItemTax(lineItemId)""", 0)
      driver.execute(null, """CREATE INDEX variant_product_id_index ON variant(product_id)""", 0)
      driver.execute(null, """CREATE INDEX variant_updated_at_index ON variant(updatedAt DESC)""", 0)
      driver.execute(null, """CREATE INDEX variant_ctx_pricing_index ON variant(contextualPricingUpdatedAt DESC)""", 0)
      driver.execute(null, """CREATE INDEX product_translation_updated_at_index ON productTranslation(updatedAt DESC)""", 0)
      driver.execute(null, """CREATE INDEX product_translation_title_index ON productTranslation(title)""", 0)
      driver.execute(null, """CREATE INDEX line_item_discount_cart_id_index ON lineItemDiscount(lineItemId)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_exchange_details_event_id_index ON managerApprovalExchangeDetails(eventId)""", 0)
      // The primary key of inventoryQuantity starts with name, so it cannot serve lookups by
      // (inventoryLevelId, locationId). This index does.
      driver.execute(null, """CREATE INDEX inventory_quantity_inventory_level_id_location_id_index ON inventoryQuantity(inventoryLevelId, locationId)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_cart_edit_tax_details_event_id_index ON managerApprovalCartEditTaxDetails(eventId)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_line_item_tax_edit_details_event_id_index ON managerApprovalLineItemTaxEditDetails(eventId)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_line_item_tax_edit_details_uuid_index ON managerApprovalLineItemTaxEditDetails(uuid)""", 0)
      driver.execute(null, """CREATE INDEX fulfillmentTask_orderIdWithLocation ON fulfillmentTask (orderId, locationId)""", 0)
      // The index leads with variantId, so it serves lookups by variant, or by variant and
      // location, but not by location alone.
      driver.execute(null, """CREATE INDEX inventory_level_variant_id_index ON inventoryLevel(variantId, locationId)""", 0)
      driver.execute(null, """CREATE INDEX inventory_level_updated_at_index ON inventoryLevel(updatedAt DESC)""", 0)
      // This trigger stores the staff id both as the FTS rowid and in the id column, and the
      // delete trigger finds rows by that rowid. For example, inserting staff 42 with name N
      // writes an FTS row with rowid 42, id 42 and name N.
      driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_staffmember_insert
      |    AFTER INSERT ON staffMember
      |        BEGIN INSERT INTO staffMember_fts_table (rowid, id, name, email, phone)
      |        VALUES(new.id, new.id, new.name, new.email, new.phone);
      |END""".trimMargin(), 0)
      driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_staffmember_update
      |    AFTER UPDATE ON staffMember
      |        WHEN old.name <> new.name OR old.email <> new.email OR old.phone <> new.phone
      |        BEGIN UPDATE staffMember SET name = new.name, email = new.email, phone = new.phone
      |        WHERE rowid = old.id;
      |END""".trimMargin(), 0)
      // This removes the FTS row whose rowid equals the deleted staff id. That only matches
      // because the insert trigger, and the copy in step 37, set the rowid to the id.
      driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_staffmember_delete
      |    AFTER DELETE ON staffMember
      |        BEGIN DELETE FROM staffMember_fts_table
      |        WHERE rowid = old.id;
      |END""".trimMargin(), 0)
      driver.execute(null, """CREATE INDEX line_item_tax_line_cart_id_index ON lineItemTaxLine(lineItemId)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_event_status_index ON managerApprovalTimelineEvent(status)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_event_saved_cart_id_index ON managerApprovalTimelineEvent(savedCartId)""", 0)
      driver.execute(null, """CREATE INDEX staffMember_role_id_index ON staffMember(role_id)""", 0)
      driver.execute(null, """CREATE INDEX retailRolePermission_retailRole_id_index ON retailRolePermission(retailRole_id)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_cart_discount_details_event_id_index ON managerApprovalCartDiscountDetails(eventId)""", 0)
      driver.execute(null, """CREATE INDEX line_item_cart_id_index ON lineItem(cartId)""", 0)
      driver.execute(null, """CREATE INDEX product_variant_translation_id_index ON variantTranslation(productId)""", 0)
      driver.execute(null, """CREATE INDEX product_variant_translation_updated_at_index ON variantTranslation(updatedAt DESC)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_custom_sale_details_event_id_index ON managerApprovalCustomSaleDetails(eventId)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_custom_sale_details_uuid_index ON managerApprovalCustomSaleDetails(uuid)""", 0)
      driver.execute(null, """CREATE INDEX productOption_product_id_index ON productOption(product_id)""", 0)
      driver.execute(null, """CREATE INDEX cart_discount_cart_id_index ON cartDiscount(cartId)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_refund_details_event_id_index ON managerApprovalRefundDetails(eventId)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_offline_payment_details_event_id_index ON managerApprovalOfflinePaymentDetails(eventId)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_line_item_discount_details_event_id_index ON managerApprovalLineItemDiscountDetails(eventId)""", 0)
      driver.execute(null, """CREATE INDEX manager_approval_line_item_discount_details_uuid_index ON managerApprovalLineItemDiscountDetails(uuid)""", 0)
      driver.execute(null, """CREATE INDEX cart_note_attribute_cart_id_index ON cartNoteAttribute(cartId)""", 0)
      // FTS5 indexes every column given without the UNINDEXED option, so id and productId are
      // tokenised for matching like the text columns. No trigger created in this method writes to
      // variant_fts_table or variant_translation_fts_table.
      driver.execute(null, """CREATE VIRTUAL TABLE variant_fts_table USING fts5(
      |    id,
      |    displayName,
      |    barcode,
      |    sku,
      |    description,
      |    vendor,
      |    tags,
      |    productId
      |)""".trimMargin(), 0)
      // These four columns match what the staffMember insert trigger writes. Any column added here
      // would also need adding to that trigger and to the copy in step 37.
      driver.execute(null, """CREATE VIRTUAL TABLE staffMember_fts_table USING fts5(
      |    id,
      |    name,
      |    email,
      |    phone
      |)""".trimMargin(), 0)
      // Step 48 created this table. It combines translated title, displayName and description with
      // productId in one FTS5 index, and has no trigger here to fill it.
      driver.execute(null, """CREATE VIRTUAL TABLE variant_translation_fts_table USING fts5(
      |    id,
      |    title,
      |    displayName,
      |    description,
      |    productId
      |)""".trimMargin(), 0)
    }

    // Each block upgrades the schema by one version; all steps between oldVersion and newVersion run in order.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
      // A block with threshold k runs when oldVersion <= k < newVersion. For 45 to 60, that is the
      // fifteen blocks k = 45 to 59, and this block is skipped; a database already at 60 runs
      // none. Existing product rows receive numVariants 0 through the required default.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """ALTER TABLE product ADD COLUMN numVariants INTEGER NOT NULL DEFAULT 0""", 0)
      }
      // Every variant that already exists gets position 1, because SQLite fills an added NOT NULL
      // column with its default.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, """ALTER TABLE variant ADD COLUMN position INTEGER NOT NULL DEFAULT 1""", 0)
      }
      if (oldVersion <= 3 && newVersion > 3) {
        // This block creates the cart tables in their early form. Later blocks add
        // savedCart.customerName (5), totalPrice (6), allowAutomaticDiscounts (24) and
        // migrationRetryCount (53), and lineItem.attributedUserId (5) and productId (26). Only
        // after all of them does the shape match create.
        driver.execute(null, """CREATE TABLE savedCart (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    createdAt INTEGER NOT NULL,
            |    updatedAt INTEGER NOT NULL,
            |    customerId TEXT,
            |    customerPhone TEXT,
            |    customerEmail TEXT,
            |    customerTaxExempt INTEGER,
            |    note TEXT,
            |    autoFulfill INTEGER NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE TABLE cartNoteAttribute (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    cartId INTEGER NOT NULL,
            |    key TEXT NOT NULL,
            |    value TEXT NOT NULL,
            |
            |    FOREIGN KEY (cartId) REFERENCES savedCart(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX cart_note_attribute_cart_id_index ON cartNoteAttribute(cartId)""", 0)
        // lineItem depends on savedCart, so it is created after it within this block. Its index is
        // created right away so old and new databases get the same index name.
        driver.execute(null, """CREATE TABLE lineItem (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    cartId INTEGER NOT NULL,
            |    createdAt INTEGER NOT NULL,
            |    updatedAt INTEGER NOT NULL,
            |    variantId INTEGER,
            |    quantity INTEGER NOT NULL,
            |    title TEXT,
            |    price TEXT NOT NULL,
            |    isGiftCard INTEGER NOT NULL,
            |    code TEXT,
            |    taxable INTEGER NOT NULL,
            |
            |    FOREIGN KEY (cartId) REFERENCES savedCart(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX line_item_cart_id_index ON lineItem(cartId)""", 0)
        // cartDiscount and lineItemDiscount are created with their full column sets here, and no
        // later block alters them. This matches create.
        driver.execute(null, """CREATE TABLE cartDiscount (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    cartId INTEGER NOT NULL,
            |    createdAt INTEGER NOT NULL,
            |    updatedAt INTEGER NOT NULL,
            |    title TEXT NOT NULL,
            |    type TEXT NOT NULL,
            |    value TEXT NOT NULL,
            |    externalId TEXT,
            |    amount TEXT NOT NULL,
            |    code TEXT,
            |    codeType TEXT,
            |    applicable INTEGER,
            |    nonApplicableReason TEXT,
            |
            |    FOREIGN KEY (cartId) REFERENCES savedCart(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX cart_discount_cart_id_index ON cartDiscount(cartId)""", 0)
        // lineItemDiscount comes after lineItem, which its foreign key names. Its index name, with
        // cart_id, is the same one create uses.
        driver.execute(null, """CREATE TABLE lineItemDiscount (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    lineItemId INTEGER NOT NULL,
            |    createdAt INTEGER NOT NULL,
            |    updatedAt INTEGER NOT NULL,
            |    title TEXT NOT NULL,
            |    type TEXT NOT NULL,
            |    value TEXT NOT NULL,
            |    externalId TEXT,
            |    amount TEXT NOT NULL,
            |    code TEXT,
            |    codeType TEXT,
            |    applicable INTEGER,
            |    nonApplicableReason TEXT,
            |
            |    FOREIGN KEY (lineItemId) REFERENCES lineItem(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX line_item_discount_cart_id_index ON lineItemDiscount(lineItemId)""", 0)
      }
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null, """ALTER TABLE product ADD COLUMN hasOnlyDefaultVariant INTEGER NOT NULL DEFAULT 0""", 0)
      }
      // Both columns are nullable with no default, so existing carts and line items simply read
      // NULL for them.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null, """ALTER TABLE savedCart ADD COLUMN customerName TEXT""", 0)
        driver.execute(null, """ALTER TABLE lineItem ADD COLUMN attributedUserId TEXT""", 0)
      }
      // Every cart already stored gets totalPrice '0.00', because an added NOT NULL column needs a
      // default.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null, """ALTER TABLE savedCart ADD COLUMN totalPrice TEXT NOT NULL DEFAULT '0.00'""", 0)
      }
      if (oldVersion <= 7 && newVersion > 7) {
        // This is the first manager-approval schema. clientToken is INTEGER, and two tables
        // (ItemDiscountDetails and ItemTaxEditDetails) have names that create does not use. Step 9
        // drops the detail tables and step 12 drops this event table, and step 14 recreates them
        // all in today's form.
        driver.execute(null, """CREATE TABLE managerApprovalTimelineEvent (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  approverId INTEGER NOT NULL,
            |  approveeId INTEGER NOT NULL,
            |  locationId INTEGER NOT NULL,
            |  deviceId INTEGER NOT NULL,
            |  savedCartId INTEGER,
            |  status TEXT NOT NULL,
            |  retailRolePermissionTag TEXT NOT NULL,
            |  approvedAt INTEGER NOT NULL,
            |  clientToken INTEGER
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_event_status_index ON managerApprovalTimelineEvent(status)""", 0)
        driver.execute(null, """CREATE INDEX manager_approval_event_saved_cart_id_index ON managerApprovalTimelineEvent(savedCartId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalCustomSaleDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  title TEXT,
            |  amount TEXT NOT NULL,
            |  currencyCode TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_custom_sale_details_event_id_index ON managerApprovalCustomSaleDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalCartEditTaxDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  enabled INTEGER NOT NULL,
            |  title TEXT NOT NULL,
            |  rate TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_cart_edit_tax_details_event_id_index ON managerApprovalCartEditTaxDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalExchangeDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  amount TEXT NOT NULL,
            |  currencyCode TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_exchange_details_event_id_index ON managerApprovalExchangeDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalItemDiscountDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  itemTitle TEXT,
            |  variantId TEXT NOT NULL,
            |  percentage TEXT,
            |  priceOverrideCurrencyCode TEXT,
            |  priceOverrideAmount TEXT,
            |  fixedAmountCurrencyCode TEXT,
            |  fixedAmountAmount TEXT,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_item_discount_details_event_id_index ON managerApprovalItemDiscountDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalRefundDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  amount TEXT NOT NULL,
            |  currencyCode TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_refund_details_event_id_index ON managerApprovalRefundDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalCartDiscountDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  percentage TEXT,
            |  amount TEXT,
            |  currencyCode TEXT,
            |  code TEXT,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_cart_discount_details_event_id_index ON managerApprovalCartDiscountDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalItemTaxEditDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  savedCartId INTEGER,
            |  status TEXT NOT NULL,
            |  itemTitle TEXT,
            |  variantId TEXT NOT NULL,
            |  enabled INTEGER NOT NULL,
            |  title TEXT NOT NULL,
            |  rate TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_item_tax_edit_details_event_id_index ON managerApprovalItemTaxEditDetails(eventId)""", 0)
      }
      if (oldVersion <= 8 && newVersion > 8) {
        // FTS5 cannot change an existing table's columns. So the table is renamed to free its
        // name, recreated with the new columns, filled from the renamed copy, and then the copy is
        // dropped.
        driver.execute(null, """ALTER TABLE variant_fts_table RENAME TO temp_variant_fts_table""", 0)

        driver.execute(null, """CREATE VIRTUAL TABLE variant_fts_table USING fts5(
            |    id,
            |    displayName,
            |    barcode,
            |    sku,
            |    productId
            |)""".trimMargin(), 0)

        driver.execute(null, """INSERT INTO variant_fts_table(id, displayName, barcode, sku, productId)
            |	SELECT id, displayName, barcode, sku, productId
            |	FROM temp_variant_fts_table""".trimMargin(), 0)

        driver.execute(null, """DROP TABLE temp_variant_fts_table""", 0)
        // IF EXISTS lets this run whether or not an earlier build created these triggers. Dropping
        // them first also matters because CREATE TRIGGER IF NOT EXISTS below would keep an
        // existing definition unchanged.
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_insert""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_delete""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_update""", 0)
        // The insert trigger sets rowid to the variant id, so that the delete trigger at this step
        // can match FTS rows by rowid = old.id.
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_variants_insert
            |    AFTER INSERT ON variant
            |        BEGIN INSERT INTO variant_fts_table (rowid, id, productId, displayName, barcode, sku)
            |        VALUES(new.id, new.id, new.product_id, new.displayName, new.barcode, new.sku);
            |END""".trimMargin(), 0)
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_variants_update
            |    AFTER UPDATE ON variant
            |        WHEN old.displayName <> new.displayName OR old.barcode <> new.barcode OR old.sku <> new.sku
            |        BEGIN UPDATE variant SET displayName = new.displayName, barcode = new.barcode, sku = new.sku
            |        WHERE rowid = old.id;
            |END""".trimMargin(), 0)
        // The delete trigger removes the FTS row with the deleted variant's rowid. Steps 14 to 18
        // each drop this trigger again, and step 19 recreates it.
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_variants_delete
            |    AFTER DELETE ON variant
            |        BEGIN DELETE FROM variant_fts_table
            |        WHERE rowid = old.id;
            |END""".trimMargin(), 0)
      }
      if (oldVersion <= 9 && newVersion > 9) {
        // This block adds detailsJson and drops all seven detail tables from step 7. Each DROP
        // INDEX has no IF EXISTS, so the indexes created in step 7 must be present or the
        // statement fails. The indexes go before their tables.
        driver.execute(null, """ALTER TABLE managerApprovalTimelineEvent ADD COLUMN detailsJson TEXT""", 0)
        driver.execute(null, """DROP INDEX manager_approval_custom_sale_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_cart_edit_tax_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_exchange_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_item_discount_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_refund_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_cart_discount_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_item_tax_edit_details_event_id_index""", 0)
        driver.execute(null, """DROP TABLE managerApprovalCustomSaleDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalCartEditTaxDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalExchangeDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalItemDiscountDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalRefundDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalCartDiscountDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalItemTaxEditDetails""", 0)
      }
      if (oldVersion <= 10 && newVersion > 10) {
        // DROP TABLE has no IF EXISTS here, so a database at this step must contain
        // product_fts_table. The product triggers are dropped with IF EXISTS and are recreated in
        // step 13 against variant_fts_table.
        driver.execute(null, """DROP TABLE product_fts_table""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_products_insert""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_products_delete""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_products_update""", 0)
      }
      if (oldVersion <= 11 && newVersion > 11) {
        // Step 11 brings the detail tables back against the event table, which still exists from
        // step 7. This block adds uuid to custom sale details and makes managerApprovalLineItemTax
        // a child of managerApprovalLineItemTaxEditDetails. Here variantId is TEXT, and step 14
        // later redefines it.
        driver.execute(null, """CREATE TABLE managerApprovalCustomSaleDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  title TEXT,
            |  amount TEXT NOT NULL,
            |  currencyCode TEXT NOT NULL,
            |  uuid TEXT,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_custom_sale_details_event_id_index ON managerApprovalCustomSaleDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalCartDiscountDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  percentage TEXT,
            |  amount TEXT,
            |  currencyCode TEXT,
            |  code TEXT,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_cart_discount_details_event_id_index ON managerApprovalCartDiscountDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalCartEditTaxDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  enabled INTEGER NOT NULL,
            |  title TEXT NOT NULL,
            |  rate TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_cart_edit_tax_details_event_id_index ON managerApprovalCartEditTaxDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalExchangeDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  amount TEXT NOT NULL,
            |  currencyCode TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_exchange_details_event_id_index ON managerApprovalExchangeDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalLineItemDiscountDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  itemTitle TEXT,
            |  variantId TEXT NOT NULL,
            |  percentage TEXT,
            |  priceOverrideCurrencyCode TEXT,
            |  priceOverrideAmount TEXT,
            |  fixedAmountCurrencyCode TEXT,
            |  fixedAmountAmount TEXT,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_line_item_discount_details_event_id_index ON managerApprovalLineItemDiscountDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalRefundDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  amount TEXT NOT NULL,
            |  currencyCode TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_refund_details_event_id_index ON managerApprovalRefundDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalLineItemTaxEditDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  itemTitle TEXT,
            |  variantId TEXT,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_line_item_tax_edit_details_event_id_index ON managerApprovalLineItemTaxEditDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalLineItemTax (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  lineItemId INTEGER NOT NULL,
            |  enabled INTEGER NOT NULL,
            |  title TEXT NOT NULL,
            |  rate TEXT NOT NULL,
            |
            |  FOREIGN KEY (lineItemId) REFERENCES managerApprovalLineItemTaxEditDetails(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_line_item_tax_index ON managerApprovalLineItemTax(lineItemId)""", 0)
      }
      if (oldVersion <= 12 && newVersion > 12) {
        // Every manager-approval index and table is removed, the event table included. Child
        // tables go before managerApprovalTimelineEvent, their foreign key parent. Nothing in this
        // block creates them again; step 14 does.
        driver.execute(null, """DROP INDEX manager_approval_line_item_tax_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_custom_sale_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_cart_edit_tax_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_exchange_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_line_item_discount_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_refund_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_cart_discount_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_line_item_tax_edit_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_event_status_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_event_saved_cart_id_index""", 0)
        driver.execute(null, """DROP TABLE managerApprovalLineItemTax""", 0)
        driver.execute(null, """DROP TABLE managerApprovalCustomSaleDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalCartEditTaxDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalExchangeDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalLineItemDiscountDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalRefundDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalCartDiscountDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalLineItemTaxEditDetails""", 0)
        driver.execute(null, """DROP TABLE managerApprovalTimelineEvent""", 0)
      }
      if (oldVersion <= 13 && newVersion > 13) {
        // This uses the same rename-recreate-copy pattern as step 8, now adding description,
        // vendor and tags. The new column list matches the one in create.
        driver.execute(null, """ALTER TABLE variant_fts_table RENAME TO temp_variant_fts_table""", 0)

        driver.execute(null, """CREATE VIRTUAL TABLE variant_fts_table USING fts5(
            |    id,
            |    displayName,
            |    barcode,
            |    sku,
            |    description,
            |    vendor,
            |    tags,
            |    productId
            |)""".trimMargin(), 0)

        // Each copied row looks up its product through correlated subqueries. For example, a row
        // with productId 7 takes product 7's description, vendor and tags, and if product 7 does
        // not exist, all three are NULL. rowid is not listed, so new FTS rowids are assigned
        // automatically.
        driver.execute(null, """INSERT INTO variant_fts_table(id, displayName, barcode, sku, productId, description, vendor, tags)
            |	SELECT id, displayName, barcode, sku, productId, (SELECT description FROM product WHERE id=productId), (SELECT vendor FROM product WHERE id=productId), (SELECT tags FROM product WHERE id=productId)
            |	FROM temp_variant_fts_table""".trimMargin(), 0)

        // The old variant triggers are dropped before new ones are created with IF NOT EXISTS,
        // which would otherwise leave the step-8 definitions in place.
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_insert""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_update""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_delete""", 0)
        driver.execute(null, """DROP TABLE temp_variant_fts_table""", 0)

        // The insert trigger copies the product's description, vendor and tags at the moment the
        // variant is inserted. If the product row is inserted later, after_products_insert fills
        // those columns in.
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_variants_insert
            |    AFTER INSERT ON variant
            |        BEGIN INSERT INTO variant_fts_table (rowid, id, productId, displayName, barcode, sku, description, vendor, tags)
            |        VALUES(new.id, new.id, new.product_id, new.displayName, new.barcode, new.sku, (SELECT description FROM product WHERE id=new.product_id), (SELECT vendor FROM product WHERE id=new.product_id), (SELECT tags FROM product WHERE id=new.product_id));
            |END""".trimMargin(), 0)
        // This trigger refreshes only displayName, barcode and sku on the FTS row with rowid =
        // old.id. The product-derived columns are maintained by the product triggers instead.
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_variants_update
            |    AFTER UPDATE ON variant
            |        WHEN old.displayName <> new.displayName OR old.barcode <> new.barcode OR old.sku <> new.sku
            |        BEGIN UPDATE variant_fts_table SET displayName = new.displayName, barcode = new.barcode, sku = new.sku
            |        WHERE rowid = old.id;
            |END""".trimMargin(), 0)
        // When a product's description, vendor or tags change, every FTS row with that productId
        // is updated. For example, a new vendor on product 7 rewrites all of product 7's variant
        // rows. The three product columns are NOT NULL, so the <> tests catch any change.
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_products_update
            |    AFTER UPDATE ON product
            |        WHEN old.description <> new.description OR old.vendor <> new.vendor OR old.tags <> new.tags
            |        BEGIN UPDATE variant_fts_table SET description = new.description, vendor = new.vendor, tags = new.tags
            |        WHERE productId = old.id;
            |END""".trimMargin(), 0)
        // This covers variants inserted before their product. Their FTS rows got NULL from the
        // subqueries, and inserting the product fills description, vendor and tags for every row
        // with that productId.
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_products_insert
            |    AFTER INSERT ON product
            |        BEGIN UPDATE variant_fts_table SET description = new.description, vendor = new.vendor, tags = new.tags
            |        WHERE productId = new.id;
            |END""".trimMargin(), 0)
      }
      if (oldVersion <= 14 && newVersion > 14) {
        // This block removes after_variants_delete and recreates the approval tables dropped in
        // step 12, with clientToken as TEXT and variantId as a nullable INTEGER in the line-item
        // details. The table shapes here are the ones create uses, apart from columns later steps
        // add or remove.
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_delete""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalTimelineEvent (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  approverId INTEGER NOT NULL,
            |  approveeId INTEGER NOT NULL,
            |  locationId INTEGER NOT NULL,
            |  deviceId INTEGER NOT NULL,
            |  savedCartId INTEGER,
            |  status TEXT NOT NULL,
            |  retailRolePermissionTag TEXT NOT NULL,
            |  approvedAt INTEGER NOT NULL,
            |  clientToken TEXT
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_event_status_index ON managerApprovalTimelineEvent(status)""", 0)
        driver.execute(null, """CREATE INDEX manager_approval_event_saved_cart_id_index ON managerApprovalTimelineEvent(savedCartId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalCustomSaleDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  title TEXT,
            |  amount TEXT NOT NULL,
            |  currencyCode TEXT NOT NULL,
            |  uuid TEXT,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_custom_sale_details_event_id_index ON managerApprovalCustomSaleDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalCartDiscountDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  percentage TEXT,
            |  amount TEXT,
            |  currencyCode TEXT,
            |  code TEXT,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_cart_discount_details_event_id_index ON managerApprovalCartDiscountDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalCartEditTaxDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  enabled INTEGER NOT NULL,
            |  title TEXT NOT NULL,
            |  rate TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_cart_edit_tax_details_event_id_index ON managerApprovalCartEditTaxDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalExchangeDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  amount TEXT NOT NULL,
            |  currencyCode TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_exchange_details_event_id_index ON managerApprovalExchangeDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalLineItemDiscountDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  itemTitle TEXT,
            |  variantId INTEGER,
            |  percentage TEXT,
            |  priceOverrideCurrencyCode TEXT,
            |  priceOverrideAmount TEXT,
            |  fixedAmountCurrencyCode TEXT,
            |  fixedAmountAmount TEXT,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_line_item_discount_details_event_id_index ON managerApprovalLineItemDiscountDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalRefundDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  amount TEXT NOT NULL,
            |  currencyCode TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_refund_details_event_id_index ON managerApprovalRefundDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalLineItemTaxEditDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  itemTitle TEXT,
            |  variantId INTEGER,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_line_item_tax_edit_details_event_id_index ON managerApprovalLineItemTaxEditDetails(eventId)""", 0)
        driver.execute(null, """CREATE TABLE managerApprovalLineItemTax (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  lineItemId INTEGER NOT NULL,
            |  enabled INTEGER NOT NULL,
            |  title TEXT NOT NULL,
            |  rate TEXT NOT NULL,
            |
            |  FOREIGN KEY (lineItemId) REFERENCES managerApprovalLineItemTaxEditDetails(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_line_item_tax_index ON managerApprovalLineItemTax(lineItemId)""", 0)
      }
      if (oldVersion <= 15 && newVersion > 15) {
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_delete""", 0)
        // Both uuid columns are nullable with no default, so existing rows get NULL. Each gets its
        // own index, matching create.
        driver.execute(null, """ALTER TABLE managerApprovalLineItemTaxEditDetails ADD COLUMN uuid TEXT""", 0)
        driver.execute(null, """ALTER TABLE managerApprovalLineItemDiscountDetails ADD COLUMN uuid TEXT""", 0)
        driver.execute(null, """CREATE INDEX manager_approval_line_item_discount_details_uuid_index ON managerApprovalLineItemDiscountDetails(uuid)""", 0)
        driver.execute(null, """CREATE INDEX manager_approval_line_item_tax_edit_details_uuid_index ON managerApprovalLineItemTaxEditDetails(uuid)""", 0)
      }
      if (oldVersion <= 16 && newVersion > 16) {
        // This repeats the drop from steps 14 and 15. With IF EXISTS it does nothing when the
        // trigger is already gone.
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_delete""", 0)
        driver.execute(null, """CREATE INDEX manager_approval_custom_sale_details_uuid_index ON managerApprovalCustomSaleDetails(uuid)""", 0)
      }
      if (oldVersion <= 17 && newVersion > 17) {
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_delete""", 0)
        // The metafield tables exist only from this step to step 29, which drops them all. None
        // appears in create.
        driver.execute(null, """CREATE TABLE metafield (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    ownerGid TEXT NOT NULL,
            |    definitionId INTEGER NOT NULL,
            |    createdAt INTEGER NOT NULL,
            |    updatedAt INTEGER NOT NULL,
            |    metafieldType TEXT NOT NULL,
            |    metafieldKey TEXT NOT NULL,
            |    metafieldValue TEXT NOT NULL,
            |    definitionPinnedPosition INTEGER NOT NULL,
            |    definitionName TEXT NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX metafield_id_index ON metafield(id)""", 0)
        driver.execute(null, """CREATE TABLE productMetafieldReference (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    metafieldId INTEGER NOT NULL,
            |    title TEXT NOT NULL,
            |
            |    FOREIGN KEY (metafieldId) REFERENCES metafield(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX product_metafield_reference_metafield_id_index ON productMetafieldReference(metafieldId)""", 0)
        driver.execute(null, """CREATE TABLE productVariantMetafieldReference (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    metafieldId INTEGER NOT NULL,
            |    productId INTEGER NOT NULL,
            |    title TEXT NOT NULL,
            |    FOREIGN KEY (metafieldId) REFERENCES metafield(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX product_variant_metafield_reference_metafield_id_index ON productVariantMetafieldReference(metafieldId)""", 0)
        driver.execute(null, """CREATE TABLE mediaImageMetafieldReference (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    metafieldId INTEGER NOT NULL,
            |    title TEXT,
            |    imageUrl TEXT,
            |
            |    FOREIGN KEY (metafieldId) REFERENCES metafield(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX media_image_metafield_reference_metafield_id_index ON mediaImageMetafieldReference(metafieldId)""", 0)
      }
      if (oldVersion <= 18 && newVersion > 18) {
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_delete""", 0)
        // SQLite cannot remove NOT NULL from a column in place. So definitionPinnedPosition
        // becomes nullable by copying every row into metafield_temp, dropping metafield, and
        // renaming the copy. metafield_id_index is dropped with the old table and this block does
        // not recreate it.
        driver.execute(null, """CREATE TABLE metafield_temp(
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    ownerGid TEXT NOT NULL,
            |    definitionId INTEGER NOT NULL,
            |    createdAt INTEGER NOT NULL,
            |    updatedAt INTEGER NOT NULL,
            |    metafieldType TEXT NOT NULL,
            |    metafieldKey TEXT NOT NULL,
            |    metafieldValue TEXT NOT NULL,
            |    definitionPinnedPosition INTEGER,
            |    definitionName TEXT NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """INSERT INTO metafield_temp(id, ownerGid, definitionId, createdAt, updatedAt, metafieldType, metafieldKey, metafieldValue, definitionPinnedPosition, definitionName)
            |  SELECT id, ownerGid, definitionId, createdAt, updatedAt, metafieldType, metafieldKey, metafieldValue, definitionPinnedPosition, definitionName
            |  FROM metafield""".trimMargin(), 0)
        driver.execute(null, """DROP INDEX metafield_id_index""", 0)
        driver.execute(null, """DROP TABLE metafield""", 0)
        driver.execute(null, """ALTER TABLE metafield_temp RENAME TO metafield""", 0)
      }
      if (oldVersion <= 19 && newVersion > 19) {
        // This rebuilds the five FTS triggers exactly as in step 13: drop each one, then recreate
        // it, so the IF NOT EXISTS creations cannot keep an older definition. This brings
        // after_variants_delete back after steps 14 to 18 had removed it.
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_insert""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_update""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_delete""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_products_update""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_products_insert""", 0)
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_variants_insert
            |    AFTER INSERT ON variant
            |        BEGIN INSERT INTO variant_fts_table (rowid, id, productId, displayName, barcode, sku, description, vendor, tags)
            |        VALUES(new.id, new.id, new.product_id, new.displayName, new.barcode, new.sku, (SELECT description FROM product WHERE id=new.product_id), (SELECT vendor FROM product WHERE id=new.product_id), (SELECT tags FROM product WHERE id=new.product_id));
            |END""".trimMargin(), 0)
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_variants_update
            |    AFTER UPDATE ON variant
            |        WHEN old.displayName <> new.displayName OR old.barcode <> new.barcode OR old.sku <> new.sku
            |        BEGIN UPDATE variant_fts_table SET displayName = new.displayName, barcode = new.barcode, sku = new.sku
            |        WHERE rowid = old.id;
            |END""".trimMargin(), 0)
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_variants_delete
            |    AFTER DELETE ON variant
            |        BEGIN DELETE FROM variant_fts_table
            |        WHERE rowid = old.id;
            |END""".trimMargin(), 0)
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_products_update
            |    AFTER UPDATE ON product
            |        WHEN old.description <> new.description OR old.vendor <> new.vendor OR old.tags <> new.tags
            |        BEGIN UPDATE variant_fts_table SET description = new.description, vendor = new.vendor, tags = new.tags
            |        WHERE productId = old.id;
            |END""".trimMargin(), 0)
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_products_insert
            |    AFTER INSERT ON product
            |        BEGIN UPDATE variant_fts_table SET description = new.description, vendor = new.vendor, tags = new.tags
            |        WHERE productId = new.id;
            |END""".trimMargin(), 0)
      }
      if (oldVersion <= 20 && newVersion > 20) {
        driver.execute(null, """ALTER TABLE variant ADD COLUMN compareAtPrice TEXT""", 0)
      }
      if (oldVersion <= 21 && newVersion > 21) {
        // The type, key and name columns move out of metafield. Only the six remaining columns are
        // copied, and the definition details are not carried into metafieldDefinition, which is
        // created empty after the table that references it.
        driver.execute(null, """CREATE TABLE metafield_temp (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    ownerGid TEXT NOT NULL,
            |    definitionId INTEGER NOT NULL,
            |    createdAt INTEGER NOT NULL,
            |    updatedAt INTEGER NOT NULL,
            |    metafieldValue TEXT NOT NULL,
            |
            |    FOREIGN KEY (definitionId) REFERENCES metafieldDefinition(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """INSERT INTO metafield_temp(id, ownerGid, definitionId, createdAt, updatedAt, metafieldValue)
            |  SELECT id, ownerGid, definitionId, createdAt, updatedAt, metafieldValue
            |  FROM metafield""".trimMargin(), 0)
        driver.execute(null, """DROP TABLE metafield""", 0)
        driver.execute(null, """ALTER TABLE metafield_temp RENAME TO metafield""", 0)
        driver.execute(null, """CREATE TABLE metafieldDefinition (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    key TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    pinnedPosition INTEGER,
            |    typeCategory TEXT NOT NULL,
            |    typeName TEXT NOT NULL,
            |    ownerType TEXT NOT NULL
            |)""".trimMargin(), 0)
        // Rows that already exist read 'Product' as their productTitle, because an added NOT NULL
        // column needs a default.
        driver.execute(null, """ALTER TABLE productVariantMetafieldReference ADD COLUMN productTitle TEXT NOT NULL DEFAULT 'Product'""", 0)
      }
      if (oldVersion <= 22 && newVersion > 22) {
        // All five variant and product triggers are dropped here and no later step recreates them.
        // So from this version on, nothing in the schema keeps variant_fts_table in step with
        // variant or product, and create defines none either.
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_insert""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_update""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_variants_delete""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_products_update""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_products_insert""", 0)
      }
      if (oldVersion <= 23 && newVersion > 23) {
        // Existing definitions get 0 for both timestamps.
        driver.execute(null, """ALTER TABLE metafieldDefinition ADD COLUMN createdAt INTEGER NOT NULL DEFAULT 0""", 0)
        driver.execute(null, """ALTER TABLE metafieldDefinition ADD COLUMN updatedAt INTEGER NOT NULL DEFAULT 0""", 0)
      }
      if (oldVersion <= 24 && newVersion > 24) {
        driver.execute(null, """ALTER TABLE savedCart ADD COLUMN allowAutomaticDiscounts INTEGER NOT NULL DEFAULT 0""", 0)
      }
      if (oldVersion <= 25 && newVersion > 25) {
        // These match the definitions in create and are not changed by any later step.
        driver.execute(null, """CREATE TABLE inventoryQuantityName (
            |  name TEXT PRIMARY KEY NOT NULL,
            |  isInUse INTEGER NOT NULL DEFAULT 1,
            |  displayName TEXT
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE TABLE inventoryNamedQuantity (
            |    variantId INTEGER NOT NULL,
            |    name TEXT NOT NULL,
            |    locationId INTEGER NOT NULL,
            |    quantity INTEGER NOT NULL,
            |    PRIMARY KEY (variantId, name)
            |)""".trimMargin(), 0)
      }
      if (oldVersion <= 26 && newVersion > 26) {
        driver.execute(null, """ALTER TABLE lineItem ADD COLUMN productId INTEGER""", 0)
      }
      if (oldVersion <= 27 && newVersion > 27) {
        driver.execute(null, """ALTER TABLE product ADD COLUMN hasInStockVariants INTEGER NOT NULL DEFAULT 0""", 0)
      }
      if (oldVersion <= 28 && newVersion > 28) {
        // This is the first inventoryLevel, with an AUTOINCREMENT id that is unique on its own.
        // namedQuantity has an id column that is not a key. Step 31 rebuilds both around a (id,
        // locationId) key.
        driver.execute(null, """CREATE TABLE inventoryLevel (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    variantId INTEGER NOT NULL,
            |    incoming INTEGER NOT NULL,
            |    available INTEGER NOT NULL,
            |    locationId INTEGER NOT NULL,
            |
            |    FOREIGN KEY (variantId) REFERENCES variant(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE TABLE namedQuantity (
            |    id INTEGER NOT NULL,
            |    name TEXT NOT NULL,
            |    quantity INTEGER NOT NULL,
            |    inventoryLevelId INTEGER NOT NULL,
            |
            |    FOREIGN KEY (inventoryLevelId) REFERENCES inventoryLevel(id)
            |)""".trimMargin(), 0)
      }
      if (oldVersion <= 29 && newVersion > 29) {
        // Each DROP INDEX has no IF EXISTS, so the three reference indexes from step 17 must
        // exist. The tables use IF EXISTS, and each index is dropped before its table.
        driver.execute(null, """DROP INDEX product_variant_metafield_reference_metafield_id_index""", 0)
        driver.execute(null, """DROP TABLE IF EXISTS productVariantMetafieldReference""", 0)
        driver.execute(null, """DROP INDEX product_metafield_reference_metafield_id_index""", 0)
        driver.execute(null, """DROP TABLE IF EXISTS productMetafieldReference""", 0)
        driver.execute(null, """DROP INDEX media_image_metafield_reference_metafield_id_index""", 0)
        driver.execute(null, """DROP TABLE IF EXISTS mediaImageMetafieldReference""", 0)
        driver.execute(null, """DROP TABLE IF EXISTS metafield""", 0)
        driver.execute(null, """DROP TABLE IF EXISTS metafieldDefinition""", 0)
      }
      if (oldVersion <= 30 && newVersion > 30) {
        // This matches create, including the index on lineItemId.
        driver.execute(null, """CREATE TABLE lineItemTaxLine (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    lineItemId INTEGER NOT NULL,
            |    title TEXT NOT NULL,
            |    enabled INTEGER NOT NULL,
            |
            |    FOREIGN KEY (lineItemId) REFERENCES lineItem(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX line_item_tax_line_cart_id_index ON lineItemTaxLine(lineItemId)""", 0)
      }
      if (oldVersion <= 31 && newVersion > 31) {
        // inventoryLevel is rebuilt with a (id, locationId) primary key by the copy, drop and
        // rename pattern. Because id was unique before, every copied row keeps a distinct key.
        driver.execute(null, """CREATE TABLE tempInventoryLevel (
            |    id INTEGER NOT NULL,
            |    variantId INTEGER NOT NULL,
            |    incoming INTEGER NOT NULL,
            |    available INTEGER NOT NULL,
            |    locationId INTEGER NOT NULL,
            |
            |    PRIMARY KEY (id, locationId),
            |    FOREIGN KEY (variantId) REFERENCES variant(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """INSERT INTO tempInventoryLevel(id, variantId, incoming, available, locationId)
            |  SELECT id, variantId, incoming, available, locationId
            |  FROM inventoryLevel""".trimMargin(), 0)
        driver.execute(null, """DROP TABLE inventoryLevel""", 0)
        driver.execute(null, """ALTER TABLE tempInventoryLevel RENAME TO inventoryLevel""", 0)
        // namedQuantity gains locationId and a two-column foreign key to the rebuilt
        // inventoryLevel, which has already been renamed into place before this copy reads from
        // it.
        driver.execute(null, """CREATE TABLE tempNamedQuantity (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    name TEXT NOT NULL,
            |    quantity INTEGER NOT NULL,
            |    inventoryLevelId INTEGER NOT NULL,
            |    locationId INTEGER NOT NULL,
            |
            |    FOREIGN KEY (inventoryLevelId, locationId) REFERENCES inventoryLevel(id, locationId)
            |)""".trimMargin(), 0)
        // Each row's locationId comes from its inventory level. Level 12 at location 3 gives
        // location 3. A row whose inventoryLevelId matches no level gets NULL, which breaks NOT
        // NULL and stops the statement.
        driver.execute(null, """INSERT INTO tempNamedQuantity(id, name, quantity, inventoryLevelId, locationId)
            |    SELECT id, name, quantity, inventoryLevelId, (SELECT locationId FROM inventoryLevel WHERE id = inventoryLevelId)
            |    FROM namedQuantity""".trimMargin(), 0)
        driver.execute(null, """DROP TABLE namedQuantity""", 0)
        driver.execute(null, """ALTER TABLE tempNamedQuantity RENAME TO namedQuantity""", 0)
      }
      if (oldVersion <= 32 && newVersion > 32) {
        driver.execute(null, """ALTER TABLE inventoryLevel ADD COLUMN updatedAt INTEGER NOT NULL DEFAULT 0""", 0)
      }
      if (oldVersion <= 33 && newVersion > 33) {
        driver.execute(null, """ALTER TABLE variant ADD COLUMN inventoryPolicy TEXT""", 0)
      }
      if (oldVersion <= 34 && newVersion > 34) {
        // inventoryQuantity replaces namedQuantity and drops its synthetic id in favour of (name,
        // inventoryLevelId, locationId). If two namedQuantity rows share those three values, the
        // INSERT fails on the primary key.
        driver.execute(null, """CREATE TABLE inventoryQuantity (
            |    name TEXT NOT NULL,
            |    quantity INTEGER NOT NULL,
            |    inventoryLevelId INTEGER NOT NULL,
            |    locationId INTEGER NOT NULL,
            |
            |    PRIMARY KEY (name, inventoryLevelId, locationId),
            |    FOREIGN KEY (inventoryLevelId, locationId) REFERENCES inventoryLevel(id, locationId)
            |)""".trimMargin(), 0)
        driver.execute(null, """INSERT INTO inventoryQuantity(name, quantity, inventoryLevelId, locationId)
            |  SELECT name, quantity, inventoryLevelId, locationId
            |  FROM namedQuantity""".trimMargin(), 0)
        driver.execute(null, """DROP TABLE namedQuantity""", 0)
      }
      if (oldVersion <= 35 && newVersion > 35) {
        // This is the first form of uiExtension, with no appId. Step 36 drops and recreates it.
        driver.execute(null, """CREATE TABLE uiExtension (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    appTitle TEXT NOT NULL,
            |    appDescription TEXT,
            |    appIconUrl TEXT,
            |    scriptUrl TEXT NOT NULL,
            |    uuid TEXT NOT NULL,
            |    registrationUuid TEXT NOT NULL,
            |    uiExtensionVersion TEXT NOT NULL
            |)""".trimMargin(), 0)
      }
      if (oldVersion <= 36 && newVersion > 36) {
        // appId is NOT NULL with no default, which ALTER TABLE cannot add. So the table is dropped
        // and recreated, and any rows stored at version 36 are discarded.
        driver.execute(null, """DROP TABLE uiExtension""", 0)
        driver.execute(null, """CREATE TABLE uiExtension (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    appId INTEGER NOT NULL,
            |    appTitle TEXT NOT NULL,
            |    appDescription TEXT,
            |    appIconUrl TEXT,
            |    scriptUrl TEXT NOT NULL,
            |    uuid TEXT NOT NULL,
            |    registrationUuid TEXT NOT NULL,
            |    uiExtensionVersion TEXT NOT NULL
            |)""".trimMargin(), 0)
      }
      if (oldVersion <= 37 && newVersion > 37) {
        // This uses the same rename-recreate-copy pattern as the variant FTS table, applied to
        // staffMember_fts_table.
        driver.execute(null, """ALTER TABLE staffMember_fts_table RENAME TO temp_staffMember_fts_table""", 0)

        driver.execute(null, """CREATE VIRTUAL TABLE staffMember_fts_table USING fts5(
            |    id,
            |    name,
            |    email,
            |    phone
            |)""".trimMargin(), 0)

        // The copy sets rowid to the staff id, as the insert trigger does; the delete trigger
        // matches on it.
        driver.execute(null, """INSERT INTO staffMember_fts_table(rowid, id, name, email, phone)
            |	SELECT id, id, name, email, phone
            |	FROM temp_staffMember_fts_table""".trimMargin(), 0)

        // The staff triggers are dropped before recreation because CREATE TRIGGER IF NOT EXISTS
        // would keep an existing definition. The renamed copy is dropped only after its rows have
        // been copied.
        driver.execute(null, """DROP TRIGGER IF EXISTS after_staffmember_insert""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_staffmember_delete""", 0)
        driver.execute(null, """DROP TRIGGER IF EXISTS after_staffmember_update""", 0)
        driver.execute(null, """DROP TABLE temp_staffMember_fts_table""", 0)

        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_staffmember_insert
            |    AFTER INSERT ON staffMember
            |        BEGIN INSERT INTO staffMember_fts_table (rowid, id, name, email, phone)
            |        VALUES(new.id, new.id, new.name, new.email, new.phone);
            |END""".trimMargin(), 0)
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_staffmember_update
            |    AFTER UPDATE ON staffMember
            |        WHEN old.name <> new.name OR old.email <> new.email OR old.phone <> new.phone
            |        BEGIN UPDATE staffMember SET name = new.name, email = new.email, phone = new.phone
            |        WHERE rowid = old.id;
            |END""".trimMargin(), 0)
        driver.execute(null, """CREATE TRIGGER IF NOT EXISTS after_staffmember_delete
            |    AFTER DELETE ON staffMember
            |        BEGIN DELETE FROM staffMember_fts_table
            |        WHERE rowid = old.id;
            |END""".trimMargin(), 0)
      }
      if (oldVersion <= 38 && newVersion > 38) {
        // Both columns are nullable with no default, so existing extensions read NULL for them.
        driver.execute(null, """ALTER TABLE uiExtension ADD COLUMN extensionName TEXT""", 0)
        driver.execute(null, """ALTER TABLE uiExtension ADD COLUMN extensionDescription TEXT""", 0)
      }
      if (oldVersion <= 39 && newVersion > 39) {
        driver.execute(null, """ALTER TABLE uiExtension ADD COLUMN posUpdateRequired INTEGER NOT NULL DEFAULT 0""", 0)
      }
      if (oldVersion <= 40 && newVersion > 40) {
        // These match create: productAppOwner uses a rowid-alias id, and productComponentsSection
        // allows one row per product.
        driver.execute(null, """CREATE TABLE productAppOwner(
            |    id INTEGER PRIMARY KEY,
            |    name TEXT NOT NULL,
            |    developedByShopify INTEGER NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE TABLE productComponentsSection(
            |    productId INTEGER PRIMARY KEY,
            |
            |    minComponentCount INTEGER NOT NULL,
            |    maxComponentCount INTEGER NOT NULL,
            |
            |    appId INTEGER NOT NULL,
            |
            |    FOREIGN KEY (productId) REFERENCES product(id),
            |    FOREIGN KEY (appId) REFERENCES productAppOwner(id)
            |)""".trimMargin(), 0)
      }
      if (oldVersion <= 41 && newVersion > 41) {
        driver.execute(null, """CREATE TABLE uiExtensionPoint (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  target TEXT NOT NULL,
            |  registrationUuid TEXT NOT NULL
            |)""".trimMargin(), 0)
      }
      if (oldVersion <= 42 && newVersion > 42) {
        // This matches create, including ON DELETE CASCADE from inventoryQuantityName.
        driver.execute(null, """CREATE TABLE inventoryQuantityComprises (
            |  name TEXT NOT NULL,
            |  compriseName TEXT NOT NULL,
            |  FOREIGN KEY (name) REFERENCES inventoryQuantityName (name) ON DELETE CASCADE,
            |  PRIMARY KEY (name, compriseName)
            |)""".trimMargin(), 0)
      }
      if (oldVersion <= 43 && newVersion > 43) {
        driver.execute(null, """ALTER TABLE uiExtension ADD COLUMN appDevelopedByShopify INTEGER NOT NULL DEFAULT 0""", 0)
      }
      if (oldVersion <= 44 && newVersion > 44) {
        // These are nullable with no default, so existing products and variants read NULL
        // contextual prices until new values are written.
        driver.execute(null, """ALTER TABLE product ADD COLUMN minVariantContextualPrice TEXT""", 0)
        driver.execute(null, """ALTER TABLE product ADD COLUMN maxVariantContextualPrice TEXT""", 0)
        driver.execute(null, """ALTER TABLE variant ADD COLUMN contextualPrice TEXT""", 0)
        driver.execute(null, """ALTER TABLE variant ADD COLUMN contextualCompareAtPrice TEXT""", 0)
      }
      if (oldVersion <= 45 && newVersion > 45) {
        // This first form has foreign keys to product and variant. Step 47 drops both tables, and
        // with them any rows stored between steps 45 and 47.
        driver.execute(null, """CREATE TABLE productTranslation (
            |  productId INTEGER PRIMARY KEY NOT NULL,
            |  title TEXT,
            |  description TEXT,
            |  options TEXT NOT NULL,
            |  updatedAt INTEGER NOT NULL,
            |  FOREIGN KEY (productId) REFERENCES product(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE TABLE variantTranslation (
            |  variantId INTEGER PRIMARY KEY NOT NULL,
            |  productId INTEGER NOT NULL,
            |  options TEXT NOT NULL,
            |  updatedAt INTEGER NOT NULL,
            |  FOREIGN KEY (variantId) REFERENCES variant(id),
            |  FOREIGN KEY (productId) REFERENCES product(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX product_variant_translation_id_index ON variantTranslation(productId)""", 0)
      }
      if (oldVersion <= 46 && newVersion > 46) {
        // Existing variants get 0 as their contextual pricing timestamp.
        driver.execute(null, """ALTER TABLE variant ADD COLUMN contextualPricingUpdatedAt INTEGER NOT NULL DEFAULT 0""", 0)
      }
      if (oldVersion <= 47 && newVersion > 47) {
        // Both translation tables are dropped and recreated without foreign keys, so stored
        // translations are discarded. DROP TABLE also drops the table's indexes, which is why
        // product_variant_translation_id_index is created again below.
        driver.execute(null, """DROP TABLE productTranslation""", 0)
        driver.execute(null, """CREATE TABLE productTranslation (
            |  productId INTEGER PRIMARY KEY NOT NULL,
            |  title TEXT,
            |  description TEXT,
            |  options TEXT NOT NULL,
            |  updatedAt INTEGER NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """DROP TABLE variantTranslation""", 0)
        driver.execute(null, """CREATE TABLE variantTranslation (
            |  variantId INTEGER PRIMARY KEY NOT NULL,
            |  productId INTEGER NOT NULL,
            |  options TEXT NOT NULL,
            |  updatedAt INTEGER NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX product_variant_translation_id_index ON variantTranslation(productId)""", 0)
      }
      if (oldVersion <= 48 && newVersion > 48) {
        // This is a new FTS5 table with no data copied and no trigger to fill it.
        driver.execute(null, """CREATE VIRTUAL TABLE variant_translation_fts_table USING fts5(
            |    id,
            |    title,
            |    displayName,
            |    description,
            |    productId
            |)""".trimMargin(), 0)
      }
      if (oldVersion <= 49 && newVersion > 49) {
        driver.execute(null, """ALTER TABLE product ADD COLUMN variantContextualPricingUpdatedAt INTEGER NOT NULL DEFAULT 0""", 0)
      }
      if (oldVersion <= 50 && newVersion > 50) {
        // Step 51 drops productTranslation and with it this first index, then recreates it.
        driver.execute(null, """CREATE INDEX product_translation_updated_at_index ON productTranslation(updatedAt DESC)""", 0)
        driver.execute(null, """CREATE INDEX product_variant_translation_updated_at_index ON variantTranslation(updatedAt DESC)""", 0)
      }
      if (oldVersion <= 51 && newVersion > 51) {
        // title gets NOCASE collation by dropping and recreating productTranslation, so its rows
        // are discarded. Both of its indexes are recreated because DROP TABLE removed them.
        driver.execute(null, """DROP TABLE productTranslation""", 0)
        driver.execute(null, """CREATE TABLE productTranslation (
            |  productId INTEGER PRIMARY KEY NOT NULL,
            |  title TEXT COLLATE NOCASE,
            |  description TEXT,
            |  options TEXT NOT NULL,
            |  updatedAt INTEGER NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX product_translation_updated_at_index ON productTranslation(updatedAt DESC)""", 0)
        driver.execute(null, """CREATE INDEX product_translation_title_index ON productTranslation(title)""", 0)
      }
      if (oldVersion <= 52 && newVersion > 52) {
        // This matches create, including the (orderId, locationId) index.
        driver.execute(null, """CREATE TABLE fulfillmentTask (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    createdAt INTEGER NOT NULL,
            |    updatedAt INTEGER NOT NULL,
            |    orderId  INTEGER NOT NULL,
            |    locationId INTEGER NOT NULL,
            |    action TEXT,
            |    context TEXT,
            |    staffMemberId INTEGER NOT NULL
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX fulfillmentTask_orderIdWithLocation ON fulfillmentTask (orderId, locationId)""", 0)
      }
      if (oldVersion <= 53 && newVersion > 53) {
        // The column is nullable with default 0, so existing carts read 0 and an explicit NULL is
        // still allowed.
        driver.execute(null, """ALTER TABLE savedCart ADD COLUMN migrationRetryCount INTEGER DEFAULT 0""", 0)
      }
      if (oldVersion <= 54 && newVersion > 54) {
        // This block adds the product, inventory and variant indexes so migrated databases match
        // create. product_id_index is created only in create.
        driver.execute(null, """CREATE INDEX product_title_index ON product(title)""", 0)
        driver.execute(null, """CREATE INDEX product_created_at_index ON product(createdAt)""", 0)
        driver.execute(null, """CREATE INDEX product_updated_at_index ON product(updatedAt DESC)""", 0)
        driver.execute(null, """CREATE INDEX product_is_gift_card_index ON product(isGiftCard)""", 0)
        driver.execute(null, """CREATE INDEX inventory_level_variant_id_index ON inventoryLevel(variantId, locationId)""", 0)
        driver.execute(null, """CREATE INDEX inventory_level_updated_at_index ON inventoryLevel(updatedAt DESC)""", 0)
        driver.execute(null, """CREATE INDEX inventory_quantity_inventory_level_id_location_id_index ON inventoryQuantity(inventoryLevelId, locationId)""", 0)
        driver.execute(null, """CREATE INDEX variant_updated_at_index ON variant(updatedAt DESC)""", 0)
        driver.execute(null, """CREATE INDEX variant_ctx_pricing_index ON variant(contextualPricingUpdatedAt DESC)""", 0)
      }
      if (oldVersion <= 55 && newVersion > 55) {
        driver.execute(null, """ALTER TABLE uiExtension ADD COLUMN apiVersion TEXT""", 0)
      }
      if (oldVersion <= 56 && newVersion > 56) {
        // Existing products get 0 for both flags.
        driver.execute(null, """ALTER TABLE product ADD COLUMN hasVariantWithBundleComponents INTEGER NOT NULL DEFAULT 0""", 0)
        driver.execute(null, """ALTER TABLE product ADD COLUMN hasVariantsThatRequiresComponents INTEGER NOT NULL DEFAULT 0""", 0)
      }
      if (oldVersion <= 57 && newVersion > 57) {
        // Existing variants get 0 for requiresComponents.
        driver.execute(null, """ALTER TABLE variant ADD COLUMN requiresComponents INTEGER NOT NULL DEFAULT 0""", 0)
      }
      if (oldVersion <= 58 && newVersion > 58) {
        // This rebuilds managerApprovalLineItemDiscountDetails without its two priceOverride
        // columns, using a temp table, a copy, a drop and a rename.
        driver.execute(null, """CREATE TABLE temp_managerApprovalLineItemDiscountDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  itemTitle TEXT,
            |  variantId INTEGER,
            |  percentage TEXT,
            |  fixedAmountCurrencyCode TEXT,
            |  fixedAmountAmount TEXT,
            |  uuid TEXT,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        // Only rows with no price override are kept. For example, a row with priceOverrideAmount
        // '5.00' is not copied and is lost when the old table is dropped, while a row where it is
        // NULL keeps its id and other values.
        driver.execute(null, """INSERT INTO temp_managerApprovalLineItemDiscountDetails(id, eventId, itemTitle, variantId, percentage, fixedAmountCurrencyCode, fixedAmountAmount, uuid)
            |    SELECT id, eventId, itemTitle, variantId, percentage, fixedAmountCurrencyCode, fixedAmountAmount, uuid
            |    FROM managerApprovalLineItemDiscountDetails
            |    WHERE priceOverrideAmount IS NULL""".trimMargin(), 0)
        // Index names are shared across the whole schema. Both indexes are dropped with the old
        // table and created again on the renamed table below under the same names.
        driver.execute(null, """DROP INDEX manager_approval_line_item_discount_details_event_id_index""", 0)
        driver.execute(null, """DROP INDEX manager_approval_line_item_discount_details_uuid_index""", 0)
        driver.execute(null, """DROP TABLE managerApprovalLineItemDiscountDetails""", 0)
        driver.execute(null, """ALTER TABLE temp_managerApprovalLineItemDiscountDetails RENAME TO managerApprovalLineItemDiscountDetails""", 0)
        driver.execute(null, """CREATE INDEX manager_approval_line_item_discount_details_event_id_index ON managerApprovalLineItemDiscountDetails(eventId)""", 0)
        driver.execute(null, """CREATE INDEX manager_approval_line_item_discount_details_uuid_index ON managerApprovalLineItemDiscountDetails(uuid)""", 0)
      }
      if (oldVersion <= 59 && newVersion > 59) {
        // This is the last step. It creates managerApprovalOfflinePaymentDetails and its eventId
        // index, which brings a migrated database to version 60, the value of version.
        driver.execute(null, """CREATE TABLE managerApprovalOfflinePaymentDetails (
            |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |  eventId INTEGER NOT NULL,
            |  amount TEXT NOT NULL,
            |  currencyCode TEXT NOT NULL,
            |
            |  FOREIGN KEY (eventId) REFERENCES managerApprovalTimelineEvent(id)
            |)""".trimMargin(), 0)
        driver.execute(null, """CREATE INDEX manager_approval_offline_payment_details_event_id_index ON managerApprovalOfflinePaymentDetails(eventId)""", 0)
      }
    }
  }
}
