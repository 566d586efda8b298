/*
 * Converts product, option, variant and inventory records from two sources into the shared
 * ProductWithRelations, VariantWithRelations and InventoryLevelWithRelations models. The two
 * sources are the paginated product query fragments and bulk import rows. Each source has its own
 * parallel mappers, so a field added to a model must be mapped in both. String ids go through
 * toLongId, except inventory level ids, which use toLongIdOrNull so that an unparseable level id
 * drops the level rather than the whole record. Bundle sections and named inventory quantities
 * come from small private helpers that the top-level mappers call while building a model.
 */
package admin.models

import app.admin.toLongId
import app.admin.toLongIdOrNull
import app.database.InventoryQuantity2
import app.database.ProductOption2
import app.serializers.InventoryLevelWithRelations
import app.serializers.ProductWithRelations
import app.serializers.VariantWithRelations
import bulkimport.BulkImportProduct
import bulkimport.BulkImportVariant
import com.admin.fragment.OfflineVariantAttributes
import com.admin.fragment.ProductInformation
import com.admin.queries.PaginatedProductsQuery

/**
 * Builds a bundle section only when both bundle flags are true (null counts as false) and the
 * first components section has an app; otherwise returns null. Only the first components section
 * is read. Missing min or max totals become 0, so a product with only a max of 5 yields min 0 and
 * max 5.
 */
private fun ProductInformation.bundleComponentsFromInformation(): ProductWithRelations.Sections.Section? = if (
	this.hasVariantWithBundleComponents == true &&
	this.hasVariantsThatRequiresComponents == true &&
	this.sectionOwnership?.componentsSection
		?.firstOrNull()
		?.app != null
) {
	ProductWithRelations.Sections.Section(
		minComponentCount = this.minTotalComponentsQuantities?.toLong() ?: 0,
		maxComponentCount = this.maxTotalComponentsQuantities?.toLong() ?: 0,
		app = this.sectionOwnership?.componentsSection
			?.firstOrNull()
			?.app
			?.let {
				ProductWithRelations.Sections.App2(
					id = it.id.toLongId(),
					name = it.title,
					firstParty = it.shopifyDeveloped
				)
			}!!
	)
} else {
	null
}

/**
 * Same rule as bundleComponentsFromInformation, except the flags here are non-null and the
 * component counts are copied unchanged.
 */
private fun BulkImportProduct.bundleComponentsFromProduct(): ProductWithRelations.Sections.Section? = if (
	this.hasVariantWithBundleComponents &&
	this.hasVariantsThatRequiresComponents &&
	this.sectionOwnership?.componentsSection
		?.firstOrNull()
		?.app != null
) {
	ProductWithRelations.Sections.Section(
		minComponentCount = this.minTotalComponentsQuantities,
		maxComponentCount = this.maxTotalComponentsQuantities,
		app = this.sectionOwnership?.componentsSection
			?.firstOrNull()
			?.app
			?.let {
				ProductWithRelations.Sections.App2(
					id = it.id.toLongId(),
					name = it.title,
					firstParty = it.shopifyDeveloped
				)
			}!!
	)
} else {
	null
}

/**
 * Wraps the optional section in a mutable list: one element when a bundle section exists, empty
 * otherwise.
 */
private fun ProductInformation.toBundleSection(): MutableList<ProductWithRelations.Sections.Section> =
	listOfNotNull(bundleComponentsFromInformation()).toMutableList()

/**
 * Bulk import counterpart of toBundleSection, yielding zero or one section.
 */
private fun BulkImportProduct.toBundleSectionFromProduct(): MutableList<ProductWithRelations.Sections.Section> =
	listOfNotNull(bundleComponentsFromProduct()).toMutableList()

// Quantity with the given name, or 0 when there is none.
private fun List<BulkImportVariant.InventoryItem.InventoryLevel.InventoryQuantity>.qty(name: String): Long =
	this.firstOrNull { it.name == name }?.quantity ?: 0

/**
 * JvmName keeps the two qty extensions from clashing on the JVM, where both erase to a List
 * receiver with the same String parameter. Here the quantity is converted to Long, and a null
 * quantity or no entry with that name gives 0.
 */
@JvmName("offlineQty")
private fun List<OfflineVariantAttributes.Quantity>.qty(name: String): Long =
	this.firstOrNull { it.name == name }?.quantity?.toLong() ?: 0

fun ProductInformation.Option.toOptionModel(productId: Long) = ProductOption2(
	id = this.id.toLongId(),
	name = this.name,
	optionValues = this.values,
	productId = productId
)

fun BulkImportProduct.Option.toOptionModel(productId: Long) = ProductOption2(
	id = this.id.toLongId(),
	name = this.name,
	optionValues = this.values,
	productId = productId
)

/**
 * The caller supplies the level id and location id, and every copied quantity is stamped with
 * those same two ids so the rows link back to this level. incoming and available are picked out of
 * the quantity list by name: a list holding only available=3 gives available 3 and incoming 0.
 */
fun OfflineVariantAttributes.InventoryLevel.toInventoryLevel(
	variantId: Long,
	id: Long,
	locationId: Long
) = InventoryLevelWithRelations(
	id = id,
	variantId = variantId,
	incoming = this.quantities.qty("incoming"),
	available = this.quantities.qty("available"),
	updatedAt = this.updatedAt,
	locationId = locationId,
	quantities = this.quantities.map {
		InventoryQuantity2(
			name = it.name,
			quantity = it.quantity.toLong(),
			inventoryLevelId = id,
			locationId = locationId
		)
	}.toMutableList()
)

/**
 * Parses the product id once and reuses it as the productId of every option. Nullable bundle flags
 * from the query become false, and counts are converted to Long.
 */
fun PaginatedProductsQuery.Product.toProduct(): ProductWithRelations {
	val productInformation = this.fragments.productInformation
	val id = productInformation.id.toLongId()

	return ProductWithRelations(
		id = id,
		createdAt = productInformation.createdAt,
		updatedAt = productInformation.updatedAt,
		title = productInformation.title,
		description = productInformation.description,
		featuredImage = productInformation.featuredImage?.transformedSrc,
		isGiftCard = productInformation.isGiftCard,
		tracksInventory = productInformation.tracksInventory,
		vendor = productInformation.vendor,
		minVariantPrice = productInformation.priceRangeV2.minVariantPrice.amount,
		maxVariantPrice = productInformation.priceRangeV2.maxVariantPrice.amount,
		productType = productInformation.productType,
		tags = productInformation.tags,
		numVariants = productInformation.totalVariants.toLong(),
		totalAvailableInventory = productInformation.totalAvailableInventory?.toLong(),
		totalInventory = productInformation.totalInventory.toLong(),
		options = productInformation.options.map {
			it.toOptionModel(
				productId = id
			)
		}.toMutableList(),
		hasOnlyDefaultVariant = productInformation.hasOnlyDefaultVariant,
		hasInStockVariants = productInformation.hasInStockVariants,
		sections = productInformation.toBundleSection(),
		hasVariantWithBundleComponents = productInformation.hasVariantWithBundleComponents ?: false,
		hasVariantsThatRequiresComponents = productInformation.hasVariantsThatRequiresComponents
			?: false
	)
}

/**
 * Unlike the query mapper, this also fills in contextual prices and a translation. The translation
 * is built only when the translations list is non-null and non-empty; otherwise it stays null.
 */
fun BulkImportProduct.toProductModel(): ProductWithRelations {
	val id = this.id.toLongId()

	return ProductWithRelations(
		id = id,
		createdAt = this.createdAt,
		updatedAt = this.updatedAt,
		title = this.title,
		description = this.description,
		featuredImage = this.featuredImage?.transformedSrc,
		isGiftCard = this.isGiftCard,
		tracksInventory = this.tracksInventory,
		vendor = this.vendor,
		minVariantPrice = this.priceRangeV2.minVariantPrice.amount,
		maxVariantPrice = this.priceRangeV2.maxVariantPrice.amount,
		productType = this.productType,
		tags = this.tags,
		numVariants = this.totalVariants,
		totalAvailableInventory = this.totalAvailableInventory,
		totalInventory = this.totalInventory,
		options = this.options.map { it.toOptionModel(productId = id) }.toMutableList(),
		hasOnlyDefaultVariant = this.hasOnlyDefaultVariant,
		hasInStockVariants = this.hasInStockVariants,
		sections = this.toBundleSectionFromProduct(),
		hasVariantWithBundleComponents = this.hasVariantWithBundleComponents,
		hasVariantsThatRequiresComponents = this.hasVariantsThatRequiresComponents,
		minVariantContextualPrice = this.contextualPricing?.minVariantPricing?.price?.amount,
		maxVariantContextualPrice = this.contextualPricing?.maxVariantPricing?.price?.amount,
		translation = this.translations?.takeIf { it.isNotEmpty() }?.let {
			toLocalizedProduct(
				value = it,
				product = this
			)
		}
	)
}

fun BulkImportVariant.Option.toSelectedOption() = VariantWithRelations.Option(
	name = this.name,
	value = this.value
)

/**
 * inventoryAtLocation is the "available" quantity of the item's inventory level, or null when
 * there is no level; inventoryAtAllLocations is the variant's own total. locationId is not read
 * from the data: the caller passes it in, and it is written into the inventory level and its
 * quantities. A null requiresComponents becomes false.
 */
fun OfflineVariantAttributes.toVariant(locationId: Long) = VariantWithRelations(
	id = this.id.toLongId(),
	createdAt = this.createdAt,
	updatedAt = this.updatedAt,
	title = this.title,
	price = this.price,
	compareAtPrice = this.compareAtPrice,
	taxable = this.taxable,
	sku = this.sku,
	barcode = this.barcode,
	displayName = this.displayName,
	image = this.image?.url,
	inventoryIsTracked = this.inventoryItem.tracked,
	inventoryAtLocation = this.inventoryItem.inventoryLevel?.quantities?.qty("available"),
	inventoryAtAllLocations = this.inventoryQuantity?.toLong(),
	inventoryPolicy = this.inventoryPolicy,
	options = this.selectedOptions.map {
		VariantWithRelations.Option(
			name = it.name,
			value = it.value
		)
	}.toMutableList(),
	productId = this.product.id.toLongId(),
	position = this.position.toLong(),
	// Left out when the inventory level id can't be parsed.
	inventoryLevel = this.inventoryItem.inventoryLevel?.let { level ->
		level.id.toLongIdOrNull()?.let { levelId ->
			level.toInventoryLevel(
				variantId = this.id.toLongId(),
				id = levelId,
				locationId = locationId
			)
		}
	},
	requiresComponents = this.requiresComponents ?: false
)

/**
 * Bulk import counterpart of OfflineVariantAttributes.toVariant. It builds the inventory level
 * inline rather than through toInventoryLevel, and it adds contextual prices plus a translation,
 * the latter only when translations is non-empty.
 */
fun BulkImportVariant.toVariant(locationId: Long): VariantWithRelations {
	return VariantWithRelations(
		id = this.id.toLongId(),
		createdAt = this.createdAt,
		updatedAt = this.updatedAt,
		title = this.title,
		price = this.price,
		compareAtPrice = this.compareAtPrice,
		taxable = this.taxable,
		sku = this.sku,
		barcode = this.barcode,
		displayName = this.displayName,
		image = this.image?.url,
		inventoryIsTracked = this.inventoryItem.tracked,
		inventoryAtLocation = this.inventoryItem.inventoryLevel?.quantities?.qty("available"),
		inventoryAtAllLocations = this.inventoryQuantity,
		inventoryPolicy = this.inventoryPolicy,
		options = this.selectedOptions.map { it.toSelectedOption() }.toMutableList(),
		productId = this.productId.toLongId(),
		position = this.position,
		inventoryLevel = this.inventoryItem.inventoryLevel?.let {
			// A level whose id does not parse yields no inventory level, while the variant itself
			// is still built.
			val inventoryId = it.id.toLongIdOrNull() ?: return@let null
			InventoryLevelWithRelations(
				id = inventoryId,
				variantId = this.id.toLongId(),
				incoming = it.quantities.qty("incoming"),
				available = it.quantities.qty("available"),
				updatedAt = it.updatedAt,
				locationId = locationId,
				quantities = it.quantities.map { quantity ->
					InventoryQuantity2(
						name = quantity.name,
						quantity = quantity.quantity,
						inventoryLevelId = inventoryId,
						locationId = locationId
					)
				}.toMutableList()
			)
		},
		contextualCompareAtPrice = this.contextualPricing?.compareAtPrice?.amount,
		contextualPrice = this.contextualPricing?.price?.amount,
		translation = this.translations?.takeIf { it.isNotEmpty() }?.let {
			VariantTranslationMapper.toVariantTranslation(
				translations = it,
				variant = this
			)
		},
		requiresComponents = this.requiresComponents
	)
}
