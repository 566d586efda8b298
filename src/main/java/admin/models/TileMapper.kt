/*
 * Turns one smart grid layout query result, a raw tile field map plus an optional referenceable,
 * into a typed tile paired with an optional referenceable. toTile reads the tile's "type" through
 * parseTileType and sends the map, and for some types the matching cast of the referenceable, to
 * one builder per type. Builders for tiles that need an id or an app either build the pair or give
 * up through fallbackTile, which logs a warning and returns the same placeholder link tile that
 * unknownTile builds. Builders without a referenceable wrap their data through wrapTile, which
 * leaves the referenceable null.
 */
package admin.models

import app.admin.IdConverter
import app.jobs.SyncLogger
import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import com.admin.queries.GetSmartGridLayoutQuery

/**
 * Handles the mapping of [GetSmartGridLayoutQuery.TilesWithReferenceable] tiles and their referenceables
 * to concrete [TileData] and referenceable types.
 *
 * There is a separate function that handles the mapping of each type of Tile.
 */
fun toTile(value: GetSmartGridLayoutQuery.TilesWithReferenceable): SmartGridLayoutTileWithReferenceable {
    // The raw tile is treated as field name to string value; every builder below reads its fields
    // from this map by key.
    val tile = value.tile as LinkedHashMap<String, String>
    val referenceable = value.referenceable
    // A missing or unrecognised "type" becomes OfferType.Unknown rather than an exception, so the
    // placeholder branch below handles it.
    val tileType = parseTileType(tile["type"])
    // The when has no else branch, so each OfferType value needs its own branch here; a new enum
    // value will not compile until one is added.
    return when(tileType) {
        OfferType.Product -> {
            productTile(tile)
        }
        OfferType.Shortcut -> {
            shortcutTile(tile)
        }
        OfferType.Collection -> {
            // Each app-backed or collection branch passes only the matching safe cast of the
            // referenceable, which is null when the result holds another kind; discount codes get
            // the whole referenceable because the builder tries three code kinds.
            collectionTile(tile, referenceable?.asCollection)
        }
        OfferType.CartPromotion -> {
            cartPromotionTile(tile, referenceable?.asApp)
        }
        OfferType.DiscountCode -> {
            discountCodeTile(tile, referenceable)
        }
        OfferType.DiscountPercentage -> {
            percentageDiscountTile(tile)
        }
        OfferType.DiscountFixedAmount -> {
            fixedAmountDiscountTile(tile)
        }
        OfferType.Link -> {
            linkTile(tile)
        }
        OfferType.PosUiExtension -> {
            posUiExtensionTile(tile, referenceable?.asPosUiExtension)
        }
        OfferType.Fulfillment -> {
            fulfillmentTile(tile)
        }
        OfferType.PosLink -> {
            posLinkTile(tile,referenceable?.asPosLink)
        }
        OfferType.PosEmbeddedApp -> {
            embeddedAppTile(tile, referenceable?.asApp)
        }
        OfferType.ProductRecommendation -> {
            productRecommendationTile(tile, referenceable?.asRetailProductRecommendation)
        }
        OfferType.Fee -> {
            feeTile(tile)
        }
        OfferType.Unknown -> {
            unknownTile(tile)
        }
    }
}

private fun productRecommendationTile(
    tile: LinkedHashMap<String, String>,
    asRetailProductRecommendation: GetSmartGridLayoutQuery.AsRetailProductRecommendation?
): SmartGridLayoutTileWithReferenceable {
    // Recommendation, cart promotion, embedded app, POS link and POS UI extension tiles all need
    // an app with a non-empty id, and fall back to the placeholder tile otherwise.
    val application = asRetailProductRecommendation?.app?.fragments?.application

    if (!application?.id.isNotNullOrEmpty()) {
        return fallbackTile(tile)
    }

    // parseId yields null for an empty string or when IdConverter.toId gives null, and either case
    // ends in the placeholder tile.
    val apiClientId = tile["apiClientId"].toString().parseId() ?: return fallbackTile(tile)

    val tileData = RecommendationTileData(
        styleOverride = tile["styleOverride"],
        apiClientId = apiClientId
    )

    // The app id fills two constructor slots, and the optional app fields stay null when absent.
    val referenceable = SmartGridProductRecommendation(
        asRetailProductRecommendation?.__typename.orEmpty(),
        application?.id.orEmpty(),
        application?.id.orEmpty(),
        application?.title.orEmpty(),
        application?.description,
        application?.icon?.transformedSrc,
        asRetailProductRecommendation?.appApiUrl,
    )

    return SmartGridLayoutTileWithReferenceable(tileData, referenceable)
}

private fun collectionTile(
    tile: LinkedHashMap<String, String>,
    asCollection: GetSmartGridLayoutQuery.AsCollection?
): SmartGridLayoutTileWithReferenceable {
    // Unlike the app-backed builders, a missing collection referenceable does not trigger the
    // fallback; only an unusable collectionId does.
    val id = tile["collectionId"].toString().parseId() ?: return fallbackTile(tile)

    val tileData = CollectionTileData(
        styleOverride = tile["styleOverride"],
        collectionId = id,
    )

    // Uses the value of the first translation whose key is "title", for example [handle→x,
    // title→Sommer] gives "Sommer"; with none the title is "".
    val localizedTitle =
        asCollection?.translations?.firstOrNull { translation -> translation.key == "title" }?.value ?: ""

    // With a null collection the string fields become "", the counts and image URL stay null, and
    // publication status defaults to false.
    val referenceable = CollectionReferenceable(
        asCollection?.__typename.orEmpty(),
        asCollection?.id.orEmpty(),
        asCollection?.title.orEmpty(),
        localizedTitle,
        asCollection?.productsCount,
        asCollection?.productsOnCurrentPublicationCount,
        asCollection?.image?.url,
        asCollection?.publishedOnCurrentPublication ?: false,
    )

    return SmartGridLayoutTileWithReferenceable(tileData, referenceable)
}

private fun cartPromotionTile(
    tile: LinkedHashMap<String, String>,
    asApp: GetSmartGridLayoutQuery.AsApp?
): SmartGridLayoutTileWithReferenceable {
    val application = asApp?.fragments?.application

    if (!application?.id.isNotNullOrEmpty()) {
        return fallbackTile(tile)
    }

    // The app check comes first, so a tile with a valid apiClientId but no app id still falls
    // back.
    val apiClientId = tile["apiClientId"].toString().parseId() ?: return fallbackTile(tile)

    val tileData = CartPromotionData(
        styleOverride = tile["styleOverride"],
        apiClientId = apiClientId
    )

    val referenceable = CartPromotionReferenceable(
        asApp?.__typename.orEmpty(),
        application?.id.orEmpty(),
        application?.id.orEmpty(),
        application?.title.orEmpty(),
        application?.description,
        application?.icon?.transformedSrc,
    )

    return SmartGridLayoutTileWithReferenceable(tileData, referenceable)
}

private fun discountCodeTile(
    tile: LinkedHashMap<String, String>,
    asDiscountCodeType: GetSmartGridLayoutQuery.Referenceable?
): SmartGridLayoutTileWithReferenceable {
    // Only the price rule id is required; the discount referenceable may be null or carry no
    // codes.
    val priceRuleId = tile["codePriceRuleId"].toString().parseId() ?: return fallbackTile(tile)
    // Codes of all three discount kinds are collected; gid ends up as the id of the last code seen.
    var gid = ""


    // Every map call runs the lambda once per code in order, so gid keeps being overwritten as
    // codes are read.
    val basic = asDiscountCodeType?.asDiscountCodeBasic?.let {
        it?.codes?.nodes?.map { code ->
            gid = code.id
            code.code
        }
    } ?: emptyList()

    val bxgy = asDiscountCodeType?.asDiscountCodeBxgy?.let {
        it?.codes?.nodes?.map { code ->
            gid = code.id
            code.code
        }
    } ?: emptyList()

    val freeShipping = asDiscountCodeType?.asDiscountCodeFreeShipping?.let {
        it?.codes?.nodes?.map { code ->
            gid = code.id
            code.code
        }
    } ?: emptyList()

    val tileData = DiscountCodeTileData(
        styleOverride = tile["styleOverride"],
        codePriceRuleId = priceRuleId
    )

    // Codes are joined basic first, then buy-x-get-y, then free shipping; e.g. basic codes A (id
    // g1) and B (id g2) with no others give codes [A, B] and gid g2, and with no codes at all gid
    // stays "" and the list is empty.
    return SmartGridLayoutTileWithReferenceable(tileData, DiscountCodeInfo(asDiscountCodeType?.__typename.orEmpty(), gid, tile["title"],(basic+bxgy+freeShipping)))
}

/**
 * Simple tiles below carry all their data in the tile map, so they never fall back and get no
 * referenceable.
 */
private fun percentageDiscountTile(tile: LinkedHashMap<String, String>): SmartGridLayoutTileWithReferenceable {
    return wrapTile(
        PercentageTileData(
            styleOverride = tile["styleOverride"],
            title = tile["title"],
            percentage = tile["percentage"]?.toDouble()
        )
    )
}

private fun fixedAmountDiscountTile(tile: LinkedHashMap<String, String>): SmartGridLayoutTileWithReferenceable {
    return wrapTile(
        FixedAmountTileData(
            styleOverride = tile["styleOverride"],
            title = tile["title"],
            fixedAmount = tile["fixedAmount"],
            fixedAmountCurrency = tile["fixedAmountCurrency"]
        )
    )
}

private fun feeTile(tile: LinkedHashMap<String, String>): SmartGridLayoutTileWithReferenceable {
    return wrapTile(
        FeeTileData(
            styleOverride = tile["styleOverride"],
            title = tile["title"],
            amount = tile["amount"],
            currency = tile["currency"],
            taxable = tile["taxable"].toString().toBoolean()
        )
    )
}

private fun fulfillmentTile(tile: LinkedHashMap<String, String>): SmartGridLayoutTileWithReferenceable {
    return wrapTile(
        FulfillmentTileData(
            styleOverride = tile["styleOverride"],
            fulfillmentType = tile["fulfillmentType"].orEmpty()
        )
    )
}

private fun linkTile(tile: LinkedHashMap<String, String>): SmartGridLayoutTileWithReferenceable {
    return wrapTile(
        LinkTileData(
            styleOverride = tile["styleOverride"],
            title = tile["title"].orEmpty(),
            url = tile["url"].orEmpty()
        )
    )
}

private fun embeddedAppTile(
    tile: LinkedHashMap<String, String>,
    asApp: GetSmartGridLayoutQuery.AsApp?
): SmartGridLayoutTileWithReferenceable {
    val application = asApp?.fragments?.application

    if (!application?.id.isNotNullOrEmpty()) {
        return fallbackTile(tile)
    }

    val apiClientId = tile["apiClientId"].toString().parseId() ?: return fallbackTile(tile)

    // Embedded app tiles pass the app id once and take their launch URL from the app's
    // installation, unlike the other app builders.
    val tileData = EmbeddedAppTileData(
        styleOverride = tile["styleOverride"],
        apiClientId = apiClientId
    )

    val referenceable = SmartGridPosEmbeddedAppReferenceable(
        asApp?.__typename.orEmpty(),
        application?.id.orEmpty(),
        application?.title.orEmpty(),
        application?.description,
        application?.icon?.transformedSrc,
        asApp?.installation?.launchUrl,
    )

    return SmartGridLayoutTileWithReferenceable(tileData, referenceable)
}

private fun posLinkTile(
    tile: LinkedHashMap<String, String>,
    asPosLink: GetSmartGridLayoutQuery.AsPosLink?
): SmartGridLayoutTileWithReferenceable {
    val application = asPosLink?.app?.fragments?.application

    if (!application?.id.isNotNullOrEmpty()) {
        return fallbackTile(tile)
    }

    // POS link and POS UI extension tiles read no apiClientId; the registration UUID defaults to
    // "" instead of falling back.
    val tileData = PosLinkTileData(
        styleOverride = tile["styleOverride"],
        appExtensionRegistrationUuid = tile["appExtensionRegistrationUuid"].orEmpty()
    )

    // The link text and URL come from the POS link itself, while the title and icon come from its
    // app.
    val referenceable = PosLinkInfo(
        asPosLink?.__typename.orEmpty(),
        application?.id.orEmpty(),
        application?.id.orEmpty(),
        application?.title.orEmpty(),
        asPosLink?.text,
        application?.icon?.transformedSrc,
        asPosLink?.url
    )

    return SmartGridLayoutTileWithReferenceable(tileData, referenceable)
}

private fun posUiExtensionTile(
    tile: LinkedHashMap<String, String>,
    asPosUiExtension: GetSmartGridLayoutQuery.AsPosUiExtension?
): SmartGridLayoutTileWithReferenceable {
    val application = asPosUiExtension?.app?.fragments?.application

    if (!application?.id.isNotNullOrEmpty()) {
        return fallbackTile(tile)
    }

    val tileData = PosUiExtensionTileData(
        styleOverride = tile["styleOverride"],
        appExtensionRegistrationUuid = tile["appExtensionRegistrationUuid"].orEmpty()
    )

    // shopifyDeveloped defaults to false when absent; the trailing arguments are fixed to null and
    // false for every tile built here.
    val referenceable = PosUiExtensionInfo(
        asPosUiExtension?.__typename.orEmpty(),
        application?.id.orEmpty(),
        application?.id.orEmpty(),
        application?.title.orEmpty(),
        application?.description,
        application?.icon?.transformedSrc,
        application?.shopifyDeveloped ?: false,
        null,
        null,
        null,
        false
    )

    return SmartGridLayoutTileWithReferenceable(tileData, referenceable)
}

private fun shortcutTile(tile: LinkedHashMap<String, String>): SmartGridLayoutTileWithReferenceable {
    return wrapTile(
        ShortcutTileData(
            styleOverride = tile["styleOverride"],
            shortcutType = tile["shortcutType"].orEmpty()
        )
    )
}

private fun productTile(tile: LinkedHashMap<String, String>): SmartGridLayoutTileWithReferenceable {
    // A product tile without a usable productId is replaced by the placeholder rather than
    // returned with no id.
    val productId = tile["productId"].toString().parseId() ?: return fallbackTile(tile)
    return wrapTile(
        ProductTileData(
            styleOverride = tile["styleOverride"],
            productId = productId
        )
    )
}

/**
 * Used by every builder that needs an id or an app, whenever that value is missing or unusable.
 */
private fun fallbackTile(tile: LinkedHashMap<String, String>): SmartGridLayoutTileWithReferenceable {
    // The whole raw map is put into the exception message, so the logged warning shows which
    // fields the tile carried.
    SyncLogger.logWarning(
        "SmartGridLayoutTileWithReferenceable",
        "Invalid required field value",
        IllegalArgumentException(tile.toString()),
        logHandlerOptions = LogHandlerOptions(BugsnagLogHandlerOptions(true))
    )
    // The fallback result is the same placeholder link tile as an unrecognised type, differing
    // only in the warning logged first.
    return unknownTile(tile)
}

/**
 * Built as an ordinary link tile titled "Unknown" with a fixed help URL and no referenceable, so
 * the grid can still show something.
 */
private fun unknownTile(tile: LinkedHashMap<String, String>): SmartGridLayoutTileWithReferenceable {
    return wrapTile(
        LinkTileData(
            styleOverride = tile["styleOverride"],
            title = "Unknown",
            url = "https://help.shopify.com/en/manual/sell-in-person/shopify-pos/troubleshooting"
        )
    )
}

private fun parseTileType(tileType: String?): OfferType {
    return try {
        // valueOf matches enum constant names exactly and case-sensitively, so "Product" maps to
        // Product while "product", "" or a null type (turned into "") throw.
        OfferType.valueOf(tileType.orEmpty())
    } catch (e: IllegalArgumentException) {
        // An unrecognised type is logged as an error, while a bad field on a known type is only
        // logged as a warning by fallbackTile.
        SyncLogger.logError("SmartGridLayoutTileWithReferenceable", "Invalid tile type $tileType", e)
        return OfferType.Unknown
    }
}

/**
 * Only checks for emptiness before conversion; what counts as a valid id is left to
 * IdConverter.toId.
 */
private fun String.parseId(): Long? = if(this.isNotNullOrEmpty()) IdConverter.toId(this) else null

private fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

/**
 * Tiles built here carry no referenceable, so consumers must accept a null referenceable for these
 * types.
 */
private fun wrapTile(tileData: TileData): SmartGridLayoutTileWithReferenceable = SmartGridLayoutTileWithReferenceable(tile = tileData, referenceable = null)
