/*
 * Maps each sync entity type to the wider native sync domain it belongs to, with several types
 * sharing one domain; any type not listed here yields null, so callers must handle a missing
 * domain.
 */
package app.jobs

import bridge.shopify.pos.nativesync.NativeSyncDomainName

fun SyncEntityType.toDomainName(): NativeSyncDomainName? = when (this) {
    // For example, INVENTORY_LEVELS and TRANSLATIONS both resolve to PRODUCTS_AND_INVENTORY.
    SyncEntityType.PRODUCTS,
    SyncEntityType.VARIANTS,
    SyncEntityType.INVENTORY_PROPERTIES,
    SyncEntityType.INVENTORY_LEVELS,
    SyncEntityType.TRANSLATIONS,
    SyncEntityType.PRODUCT_RECOMMENDATION_APPS -> NativeSyncDomainName.PRODUCTS_AND_INVENTORY

    SyncEntityType.STAFF,
    SyncEntityType.RETAIL_ROLES -> NativeSyncDomainName.STAFF

    SyncEntityType.LOCATION_FEATURES,
    SyncEntityType.ACTIVE_LOCATION -> NativeSyncDomainName.LOCATIONS

    // SMART_GRID_TILES is the only type mapped to DEVICE.
    SyncEntityType.SMART_GRID_TILES -> NativeSyncDomainName.DEVICE

    SyncEntityType.SHOP_SETTINGS,
    SyncEntityType.TAP_TO_PAY_SUBSCRIPTION,
    SyncEntityType.PAYMENT_PROVIDERS,
    SyncEntityType.RETAIL_ADDON_SUBSCRIPTIONS,
    SyncEntityType.EXTENSIONS,
    SyncEntityType.PHYSICAL_RECEIPT_SETTINGS -> NativeSyncDomainName.STORE_SETTINGS

    else -> null
}
