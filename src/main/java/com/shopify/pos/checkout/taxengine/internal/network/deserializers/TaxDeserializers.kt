/*
 * Converts generated query types into the tax engine's own models. The application-type and
 * rounding-mode mappings throw a CheckoutException wrapping a network deserialization error on
 * UNKNOWN__. The zone mapping instead logs and falls back to TaxZone.Unknown. The functions share
 * no state beyond the log tag.
 */
package com.shopify.pos.checkout.taxengine.internal.network.deserializers

import com.beldebex.CollectionProductsQuery
import com.beldebex.type.LocationTaxDataRoundingMode
import com.beldebex.type.TaxRateApplicationType
import com.beldebex.type.TaxRateZoneType
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.taxengine.internal.models.RoundingModeLevel
import com.shopify.pos.checkout.taxengine.internal.models.TaxRate
import com.shopify.pos.checkout.taxengine.internal.models.TaxZone

private const val MODULE_TAG = "TaxDeserializers"

internal fun TaxRateApplicationType.toApplicationType(): TaxRate.ApplicationType =
    when (this) {
        TaxRateApplicationType.NORMAL -> TaxRate.ApplicationType.Normal
        TaxRateApplicationType.COMPOUNDING -> TaxRate.ApplicationType.Compound
        // UNKNOWN__ has no model counterpart, so conversion stops here rather than picking a
        // default type.
        TaxRateApplicationType.UNKNOWN__ -> throw CheckoutException(
            CheckoutError.Network.Deserialization(
                "Failed to deserialize TaxRateApplicationType to TaxRate.ApplicationType, had unknown type ${this.name}",
            ),
        )
    }

/**
 * A null collection, products or edges yields an empty list. legacyResourceId is cast to String
 * and parsed, so "12345" becomes 12345L. A non-string value throws ClassCastException, and
 * non-numeric text throws NumberFormatException.
 */
internal fun CollectionProductsQuery.Data.toProductIds(): List<Long> =
    this.collection?.products?.edges?.map { product ->
        (product.node.legacyResourceId as String).toLong()
    } ?: listOf()

internal fun LocationTaxDataRoundingMode.toRoundingModeLevel(): RoundingModeLevel =
    when (this) {
        LocationTaxDataRoundingMode.INVOICE -> RoundingModeLevel.Invoice
        LocationTaxDataRoundingMode.LINE_ITEM -> RoundingModeLevel.LineItem
        LocationTaxDataRoundingMode.UNKNOWN__ ->
            throw CheckoutException(
                CheckoutError.Network.Deserialization(
                    "Failed to deserialize TaxRoundingMode to RoundingModeLevel, had unknown type ${this.name}",
                ),
            )
    }

/**
 * Unlike the mappings above, this never throws. A null type or any unlisted value, including
 * UNKNOWN__, is logged and becomes TaxZone.Unknown.
 */
internal fun toTaxZone(type: TaxRateZoneType?): TaxZone {
    return when (type) {
        TaxRateZoneType.COUNTRY -> TaxZone.Country
        TaxRateZoneType.PROVINCE -> TaxZone.Province
        TaxRateZoneType.COUNTY -> TaxZone.County
        TaxRateZoneType.CITY -> TaxZone.City
        // SPECIAL is the only case whose model name differs.
        TaxRateZoneType.SPECIAL -> TaxZone.Custom
        else -> {
            Logger.info(MODULE_TAG, "Attempted to Deserialize an empty or unrecognized TaxZone Type: $type")
            TaxZone.Unknown
        }
    }
}
