/*
 * Defines the serializable shapes of stored smart grid tiles as a sealed base plus one data class
 * per kind, each adding that kind's own fields. Every subclass gives typename a default of its own
 * OfferType, so code that builds a tile can leave it out. Type aliases give the tile mapper short
 * names for the other tile and referenceable classes.
 */
package admin.models

import kotlinx.serialization.Serializable

/**
 * One smart grid tile as stored: its kind and optional style; each kind adds its own fields.
 */
@Serializable
sealed class TileData {
    abstract val styleOverride: String?
    abstract val typename: OfferType
}

/**
 * collectionId has no default and cannot be null, so every collection tile names one collection.
 */
@Serializable
data class CollectionTileData(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.Collection,
    val collectionId: Long,
) : TileData()

/**
 * apiClientId has no default and cannot be null, so every cart promotion tile carries one.
 */
@Serializable
data class CartPromotionData(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.CartPromotion,
    val apiClientId: Long,
) : TileData()

/**
 * Both title and percentage are nullable, so a percentage tile may be stored without either.
 */
@Serializable
data class PercentageTileData(
    override val styleOverride: String?,
    override val typename: OfferType = OfferType.DiscountPercentage,
    val title: String?,
    val percentage: Double?,
) : TileData()

/**
 * The discount codes behind a discount code tile.
 */
@Serializable
data class DiscountCodeInfo(
    override val __typename: String,
    override val id: String,
    val title: String?,
    val codes: List<String>,
) : Referenceable()

// The names the tile mapper uses for the tile and referenceable classes beside this file.
typealias FixedAmountTileData = SmartGridLayoutTileDiscountFixedAmount
/**
 * FeeTileData and FulfillmentTileData are internal, so these two names are usable only inside this
 * module, while the other aliases are public.
 */
internal typealias FeeTileData = SmartGridLayoutTileFee
internal typealias FulfillmentTileData = SmartGridLayoutTileFulfillment
typealias EmbeddedAppTileData = SmartGridLayoutTileEmbeddedApp
typealias PosUiExtensionTileData = SmartGridLayoutTileUIExtension
typealias ShortcutTileData = SmartGridLayoutTileShortcut
typealias CollectionReferenceable = SmartGridCollectionReferenceable
typealias CartPromotionReferenceable = SmartGridCartPromotionReferenceable
