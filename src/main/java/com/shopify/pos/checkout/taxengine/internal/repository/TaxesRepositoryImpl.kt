/*
 * Builds the tax data for one location from the taxes API. A single location query supplies
 * general tax rates, the rounding mode, the taxes-included flag, and the first page of tax
 * overrides and tax rules. getTaxRatesForLocation drives the flow: fetchOverrides pages through
 * the remaining overrides, fetchCollections resolves each referenced collection to its product IDs
 * in parallel, and fetchTaxRules does the same for rule collections before splitting rules into
 * rate and amount overrides. getAggregatedResults is the shared cursor loop behind every paginated
 * call. A failed page or collection fetch aborts the whole result with a string error, while a
 * single rate or rule that fails to parse is logged and dropped.
 */
package com.shopify.pos.checkout.taxengine.internal.repository

import com.beldebex.TaxRatesForLocationQuery
import com.beldebex.fragment.TaxOverride
import com.beldebex.fragment.TaxRules
import com.beldebex.type.TaxOverrideZoneType
import com.beldebex.type.TaxRuleCalculationMode
import com.beldebex.type.TaxRuleLineExemptionStatus
import com.beldebex.type.TaxRuleThresholdType
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.Status
import com.shopify.pos.checkout.taxengine.internal.models.TaxAmountOverride
import com.shopify.pos.checkout.taxengine.internal.models.TaxRate
import com.shopify.pos.checkout.taxengine.internal.models.TaxRateOverride
import com.shopify.pos.checkout.taxengine.internal.models.TaxZone
import com.shopify.pos.checkout.taxengine.internal.network.TaxesApi
import com.shopify.pos.checkout.taxengine.internal.network.deserializers.toApplicationType
import com.shopify.pos.checkout.taxengine.internal.network.deserializers.toProductIds
import com.shopify.pos.checkout.taxengine.internal.network.deserializers.toRoundingModeLevel
import com.shopify.pos.checkout.taxengine.internal.network.deserializers.toTaxZone
import com.shopify.pos.checkout.taxengine.internal.network.models.CollectionProductIds
import com.shopify.pos.checkout.taxengine.internal.network.models.TaxRatesForLocationResponse
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.extractId
import com.shopify.pos.kmmshared.models.toBigDecimal
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Log tag shared by every Logger call in this class.
 */
private const val TAG = "TaxesRepositoryImpl"

/**
 * Holds no per-call state besides the injected API and a fixed zone list; each call builds its
 * lists fresh.
 */
internal class TaxesRepositoryImpl(
    private val taxesApi: TaxesApi
): TaxesRepository {
    /**
     * Zones that get a zero-rate override by default when an override or rate rule says nothing
     * about them; Province and Country are absent because their rates come from the API when
     * present.
     */
    private val defaultZeroRateOverrideTaxZones = listOf(TaxZone.County, TaxZone.City, TaxZone.Custom)

    /**
     * Succeeds only when the location query, every extra override page and every collection lookup
     * succeed; otherwise the first failure's message is returned. Overrides are fetched before
     * rules, and in the result the tax-override entries come first, followed by the rule entries.
     */
    override suspend fun getTaxRatesForLocation(locationId: Long): Result<TaxRatesForLocationResponse, String> {
        // Used as the error text when a failed response carries no error body.
        val unableToFetchErrorMessage = "Unable to fetch tax rates for location"
        val response = taxesApi.getTaxRatesForLocation(locationId)

        // TODO: Determine if we can proceed if tax overrides or tax rules fail to resolve

        return if (response.isSuccessful && response.body != null) {
            // The non-null assertion is backed by the body null check in the condition above.
            val body = response.body!!
            val taxRatesForLocation = body.run { taxRatesForLocation }

            // Tax Overrides
            val allOverrides = fetchOverrides(taxRatesForLocation, locationId).getOrElse {
                // Non-local return out of getTaxRatesForLocation, so an override failure skips
                // rule fetching and rate parsing entirely.
                return Result.error(it)
            }

            // Tax Rules
            val (ruleOverrides, amountOverrides) = fetchTaxRules(taxRatesForLocation)
                .getOrElse { return Result.error(it) }

            if (response.isSuccessful) {
                // taxesIncluded and roundingMode are copied straight from the body; only the
                // general tax rates need per-item parsing.
                Result.success(
                    TaxRatesForLocationResponse(
                        taxesIncluded = body.shop.taxesIncluded,
                        roundingMode = body.taxRatesForLocation.roundingMode.toRoundingModeLevel(),
                        taxRates = body.taxRatesForLocation.generalTaxRates.fold(mutableListOf()) { taxRates, rate ->
                            try {
                                // A rate whose application type or zone can't be mapped throws
                                // CheckoutException; it is logged and left out, so the list can be
                                // shorter than generalTaxRates.
                                taxRates.add(
                                    TaxRate(
                                        name = rate.fragments.taxRateFields.code,
                                        rate = rate.fragments.taxRateFields.rate.toBigDecimal(),
                                        type = rate.fragments.taxRateFields.applicationType
                                            .toApplicationType(),
                                        zone = toTaxZone(rate.fragments.taxRateFields.zoneType),
                                    )
                                )
                            } catch (throwable: CheckoutException) {
                                Logger.error(TAG, "Failed to parse tax rate: $rate", throwable.error)
                            }

                            // The fold hands back the same mutable list each step, so every
                            // successfully parsed rate accumulates in one list.
                            taxRates
                        },
                        taxAmountOverrides = amountOverrides,
                        taxOverrides = allOverrides + ruleOverrides,
                    )
                )
            } else {
                Result.error(
                    response.errorBody ?: unableToFetchErrorMessage
                )
            }
        } else {
            // Reached when the call failed or returned no body.
            Result.error(
                response.errorBody ?: unableToFetchErrorMessage
            )
        }
    }

    /**
     * Merges the first page of overrides with any further pages, keeps only those with a usable
     * collection ID, resolves those collections to product IDs and converts them to domain
     * overrides. Example: two overrides on the first page plus one from paging, with one of the
     * three having a null collection, gives two collection IDs to fetch and two overrides to
     * convert.
     */
    private suspend fun fetchOverrides(
        taxRatesForLocation: TaxRatesForLocationQuery.TaxRatesForLocation,
        locationId: Long,
    ): Result<List<TaxRateOverride>, String> {
        // Iterate through edges, then map result to domain models
        val taxOverrideEdges = taxRatesForLocation.taxOverrides.edges.map { it.node.fragments.taxOverride }


        // Paging continues only when hasNextPage is true and endCursor is non-null; a page flagged
        // as having more results but with no cursor is treated as the last one.
        val taxOverrides = if (taxRatesForLocation.taxOverrides.pageInfo.hasNextPage && taxRatesForLocation.taxOverrides.pageInfo.endCursor != null) {
            fetchPaginatedTaxOverrides(
                cursor = taxRatesForLocation.taxOverrides.pageInfo.endCursor!!,
                locationId = locationId,
            ).getOrElse {
                return Result.error(it)
            }
        } else {
            listOf()
        }

        // First-page overrides come before paged ones, keeping API order.
        val allOverrides = taxOverrideEdges + taxOverrides

        val validOverrides = mutableListOf<TaxOverride>()
        // The set removes duplicate IDs, so a collection shared by several overrides is fetched
        // once.
        val ids = allOverrides
            .fold(mutableSetOf<Long>()) { acc, taxOverride ->
                val collectionId = taxOverride.collection?.id

                if (collectionId == null) {
                    Logger.info(TAG, "Skipping taxOverride with `null` collection ID")
                } else {
                    acc.add(collectionId.extractId())
                }

                // An override is kept only when its collection ID is non-null and non-blank.
                if (!collectionId.isNullOrBlank()) {
                    validOverrides.add(taxOverride)
                }

                acc
            }

        // One failed collection fails all overrides; the error text is prefixed to say which step
        // failed.
        val collectionMap = fetchCollections(ids).getOrElse {
            return Result.error("Unable to fetch collections: $it")
        }
        
        return try {
            Result.success(toDomainTaxOverrides(validOverrides, collectionMap))
        } catch (e: CheckoutException) {
            Result.error(e.message ?: "Failed to parse tax overrides")
        }
    }

    /**
     * Starts from the cursor after the first page and follows endCursor until the API returns
     * none. Success depends only on the last response fetched, so the overrides gathered from
     * earlier pages are discarded when a later page fails.
     */
    private suspend fun fetchPaginatedTaxOverrides(
        cursor: String,
        locationId: Long,
    ): Result<List<TaxOverride>, String> {
        val response = getAggregatedResults(
            initialCursor = cursor,
            fetch = { taxesApi.getTaxOverrides(locationId = locationId, cursor = it) },
            extract = { it.body?.taxOverrides?.edges?.fold(emptyList<TaxOverride>()) { acc, edge -> acc + edge.node.fragments.taxOverride } ?: emptyList() },
            nextCursor = { it.body?.taxOverrides?.pageInfo?.endCursor },
        )

        // response.first is the last response in the chain, and its status decides the outcome for
        // all pages.
        return if (response.first?.isSuccessful == true) {
            Result.Success(response.second)
        } else {
            Result.error(response.first?.errorBody ?: "Unable to fetch, response was null")
        }
    }

    /**
     * Resolves every collection referenced by a rule up front, then sorts each rule. Rate-override
     * rules become TaxRateOverride entries, amount-override rules become TaxAmountOverride
     * entries, and any other kind of rule is ignored. A rule whose collection is missing from the
     * map yields nothing rather than an error.
     */
    private suspend fun fetchTaxRules(
        taxRatesForLocation: TaxRatesForLocationQuery.TaxRatesForLocation,
    ): Result<Pair<List<TaxRateOverride>, List<TaxAmountOverride>>, String> {
        val taxRules = taxRatesForLocation.taxRules

        // The list may repeat a collection ID; the map built from it still has one entry per ID.
        val collectionIds = taxRatesForLocation.parseTaxRuleCollectionIds()
        val collectionsMap = fetchCollections(collectionIds).getOrElse {
            return Result.error("Unable to fetch collections: $it")
        }

        val ruleOverrides = mutableListOf<TaxRateOverride>()
        val amountOverrides = mutableListOf<TaxAmountOverride>()

        taxRules.forEach { taxRule ->
            val childTaxRule: TaxRules = taxRule.fragments.taxRules
            val asRateOverrideTaxRule = childTaxRule.asRateOverrideTaxRule

            if (asRateOverrideTaxRule != null) {
                val rateOverrides: List<TaxRateOverride> = asRateOverrideTaxRule.toTaxRateOverrides(collectionsMap)
                ruleOverrides.addAll(rateOverrides)

                // Acts as continue, and because the rate-override check comes first, a rule is
                // handled as at most one kind.
                return@forEach
            }

            val asAmountOverrideTaxRule = childTaxRule.asAmountOverrideTaxRule

            if (asAmountOverrideTaxRule != null) {
                val amountOverrideList = asAmountOverrideTaxRule.toTaxAmountOverrides(collectionsMap)
                amountOverrides.addAll(amountOverrideList)

                return@forEach
            }
        }

        // The caller destructures this pair into rule rate overrides and amount overrides.
        return Result.success(ruleOverrides to amountOverrides)
    }

    /**
     * Fetches product IDs for the provided collections and returns them mapped by collection ID,
     * or the first error if any fetch failed
     */
    override suspend fun fetchCollections(collectionIds: Collection<Long>): Result<Map<Long, List<Long>>, String> = coroutineScope {
        // Starts one child coroutine per ID inside coroutineScope, so the fetches run concurrently
        // and the function returns only after all of them finish. awaitAll keeps the input order,
        // and an exception thrown by any fetch cancels the rest and propagates.
        val fetchResults = collectionIds.map {
            async {
                getProductIds(it)
            }
        }.awaitAll()

        val successes = fetchResults.filterIsInstance<Result.Success<CollectionProductIds, String>>()
        val failures = fetchResults.filterNot { it is Result.Success<*, *> }

        val successfulCollectionProductIds = successes.map { success -> success.value }
        val errors = failures.map { failure -> (failure as Result.Error<*, String>).error }

       // Example: for IDs [10, 20] where 20 fails, the error for 20 is returned and the product
       // IDs for 10 are dropped. Because errors follow input order, the first error belongs to the
       // earliest failing ID. Empty input yields an empty map.
       if (errors.isEmpty()) {
           Result.success(successfulCollectionProductIds.associate { it.collectionId to it.productIds })
       } else {
           Result.error(errors.first())
       }
    }

    /**
     * Pages through the collection's products, taking the next cursor from the last edge rather
     * than from pageInfo.endCursor. Paging stops when the collection or its products are absent,
     * hasNextPage is false, or the last edge has no cursor.
     */
    override suspend fun getProductIds(collectionId: Long): Result<CollectionProductIds, String> {
        val response = getAggregatedResults(
            fetch = {
                taxesApi.getProductIds(
                    collectionId = collectionId,
                    cursor = it
                )
            },
            extract = {
                it.body?.toProductIds().orEmpty()
            },
            nextCursor = {
                val collectionProducts = it.body?.collection?.products
                if (collectionProducts == null || !collectionProducts.pageInfo.hasNextPage) {
                    // The labelled return exits only the nextCursor lambda, and its null ends the
                    // paging loop.
                    return@getAggregatedResults null
                }
                val cursor = collectionProducts.edges?.lastOrNull()?.cursor

                cursor
            }
        )

        // Only the final response is checked; a 404 there gives an empty product list rather than
        // an error.
        return when {
            response.first?.isSuccessful == true -> {
                Result.Success(CollectionProductIds(collectionId, response.second))
            }

            response.first?.status == Status.NotFound -> {
                // A 404 is not treated as an error; return a [CollectionProductIds] with no product ids in this case

                Result.success(CollectionProductIds(collectionId, emptyList()))
            }

            else -> Result.error(response.first?.errorBody ?: "Unable to fetch, response was null")
        }
    }

    /**
     * Generic cursor loop. It fetches the first page with initialCursor, where null means start
     * from the beginning, and while each response is successful it appends that page's items and
     * asks nextCursor for the next cursor. It stops at the first unsuccessful response or null
     * cursor and returns that last response with everything gathered. Example: page A has 3 items
     * and cursor c1, and page B has 2 items and a null cursor, giving (B, 5 items); if B fails
     * instead, the result is (failed B, 3 items).
     */
    suspend fun <T, V> getAggregatedResults(
        initialCursor: String? = null,
        fetch: suspend (cursor: String?) -> ApiResponse<T>,
        extract: (ApiResponse<T>) -> List<V>,
        nextCursor: (ApiResponse<T>) -> String?,
    ): Pair<ApiResponse<T>, List<V>> {
        val result = mutableListOf<V>()
        var lastResponse = fetch(initialCursor)
        while (true) {
            // Reset on each pass, so a failed response leaves the cursor null and ends the loop.
            var cursor: String? = null
            if (lastResponse.isSuccessful) {
                val currentLevelResult = extract(lastResponse)
                result.addAll(currentLevelResult)
                cursor = nextCursor(lastResponse)
            }
            if (cursor == null) {
                break
            }
            lastResponse = fetch(cursor)
        }
        return lastResponse to result
    }

    /**
     * Expands each API override into zero-rate overrides for County, City and Custom, plus
     * Province and Country overrides when the API supplies regions for them. Example: an override
     * with a Province region at 0.05 gives four entries: three zero rates and then Province at
     * 0.05. Throws CheckoutException when the collection is null or has no map entry.
     */
    private fun toDomainTaxOverrides(
        taxOverrides: List<TaxOverride>,
        collectionsProductIdsMap: Map<Long, List<Long>>,
    ): List<TaxRateOverride> {
        return taxOverrides.fold(mutableListOf()) { domainTaxOverrides, taxOverride ->
            // Collection IDs are global IDs; the numeric ID is extracted for the lookup

            taxOverride.collection ?: throw CheckoutException(CheckoutError.Network.Deserialization("Unable to parse tax override collection"))

            // A collection that returned 404 maps to an empty list, so it passes this lookup and
            // yields overrides with no product IDs.
            val collectionProductIds = collectionsProductIdsMap[taxOverride.collection.id.extractId()] ?: throw CheckoutException(CheckoutError.Network.Deserialization("No product list associated with collection: ${taxOverride.collection.id}"))

            val taxOverrideRegions = taxOverride.taxOverrideRegions.fragments.taxOverrideRegionConnection.nodes

            // If several regions share a zone type, find takes the first; the Country lookup below
            // works the same way.
            val provinceRateOverride = taxOverrideRegions.find { onTaxOverrideRegion ->
                onTaxOverrideRegion.zone.zoneType == TaxOverrideZoneType.PROVINCE
            }?.let { regionConnectionNode ->
                TaxRateOverride(
                    rate = regionConnectionNode.rate.toBigDecimal(),
                    productIds = collectionProductIds,
                    zone = TaxZone.Province,
                )
            }

            val countryRateOverride = taxOverrideRegions.find { onTaxOverrideRegion ->
                onTaxOverrideRegion.zone.zoneType == TaxOverrideZoneType.COUNTRY
            }?.let { regionConnectionNode ->
                TaxRateOverride(
                    rate = regionConnectionNode.rate.toBigDecimal(),
                    productIds = collectionProductIds,
                    zone = TaxZone.Country,
                )
            }

            // Zero rate overrides are generated for the default zones (County, City, Custom);
            // Province and Country overrides are taken from the API when present
            val zeroRateOverrides = generateZeroRateOverrides(
                productIds = collectionProductIds,
            )

            // Zero-rate entries come before the Province and Country entries for each override.
            domainTaxOverrides.addAll(
                zeroRateOverrides + listOfNotNull(provinceRateOverride, countryRateOverride)
            )

            domainTaxOverrides
        }
    }

    /**
     * Turns each rule rate into a TAX_RULE rate override for the rule's collection, dropping rates
     * that fail to parse, then adds a zero rate for each default zone not yet covered. Example:
     * rates for City and Province give City, then Province, then zero rates for County and Custom.
     */
    private fun TaxRules.AsRateOverrideTaxRule.toTaxRateOverrides(
        collectionProductIdsMap: Map<Long, List<Long>>
    ): List<TaxRateOverride> {
        val commonTaxRuleFields = fragments.commonTaxRuleFields
        val collectionProductIds = commonTaxRuleFields.taxCollection?.id?.let { collectionProductIdsMap[it.extractId()] }

        return if (collectionProductIds != null) {
            commonTaxRuleFields.rates.fold(mutableListOf<TaxRateOverride>()) { acc, rate ->
                try {
                    val rateOverride = TaxRateOverride(
                        rate = rate.fragments.taxRateFields.rate.toBigDecimal(),
                        productIds = collectionProductIds,
                        zone = toTaxZone(rate.fragments.taxRateFields.zoneType),
                        source = TaxRateOverride.Source.TAX_RULE,
                        applicationType = rate.fragments.taxRateFields.applicationType.toApplicationType()
                    )

                    acc.add(rateOverride)
                } catch (throwable: CheckoutException) {
                    Logger.error(TAG, "Failed to parse tax rule rate: $rate", throwable.error)
                }
                acc
            }.run {
                // Here none runs on the parsed list, so a zone that already has a real rate gets
                // no zero entry beside it.
                val overrideTaxZones = defaultZeroRateOverrideTaxZones.filter { zone ->
                    none { it.zone == zone }
                }

                this + generateZeroRateOverrides(
                    productIds = collectionProductIds,
                    taxZones = overrideTaxZones,
                    source = TaxRateOverride.Source.TAX_RULE,
                )
            }
        } else {
            // A rule whose collection can't be resolved is skipped with an anomaly log instead of
            // failing the fetch.
            Logger.anomaly(TAG, "Matching collection could not be found for RateOverrideTaxRule")
            emptyList()
        }
    }

    /**
     * Produces one amount override per zone given by the line exemption status, all sharing the
     * threshold amount, calculation mode and threshold type. ALL_LINES gives five entries,
     * PROVINCE_ONLY gives one, and any other status gives none.
     */
    private fun TaxRules.AsAmountOverrideTaxRule.toTaxAmountOverrides(
        collectionsProductIdsMap: Map<Long, List<Long>>
    ): List<TaxAmountOverride> {
        return try {
            val collectionProductIds = fragments.commonTaxRuleFields.taxCollection?.id?.let {
                collectionsProductIdsMap[it.extractId()]
            }

            collectionProductIds?.let { collectionProductIdList ->
                lineExemptionStatus.toTaxZones().map { taxZone ->
                    TaxAmountOverride(
                        thresholdAmount = thresholdAmount.fragments.money.amount.toBigDecimal(),
                        productIds = collectionProductIdList,
                        zone = taxZone,
                        calculationMode = calculationMode.toCalculationMode(),
                        thresholdType = thresholdType.toThresholdType(),
                    )
                }
            } ?: run {
                Logger.anomaly(TAG, "Matching collection could not be found for AmountOverrideTaxRule")
                emptyList()
            }
        } catch (throwable: CheckoutException) {
            // Unknown threshold types throw; the rule is skipped instead of failing the whole fetch
            Logger.error(TAG, "Failed to parse AmountOverrideTaxRule, skipping rule", throwable.error)
            emptyList()
        }
    }

    /**
     * Returns a default rate override of zero for non-standard tax zones, which can be overridden for specific
     * zones by returning the appropriate tax overrides from the API. This is used to ensure rate overrides exist
     * for each tax zone that could appear on the product, even if it only exists for one zone in a tax-inclusive region
     */
    fun generateZeroRateOverrides(
        productIds: List<Long>,
        taxZones: List<TaxZone> = defaultZeroRateOverrideTaxZones,
        source: TaxRateOverride.Source = TaxRateOverride.Source.MERCHANT,
    ) = taxZones.map { taxZone ->
        TaxRateOverride(
            rate = ZERO,
            productIds = productIds,
            zone = taxZone,
            source = source,
        )
    }

    /**
     *  Retrieves tax zones applied when a tax rule is made active.
     */
    fun TaxRuleLineExemptionStatus.toTaxZones(): List<TaxZone> {
        // The order of this list sets the order of the amount overrides produced for ALL_LINES.
        return when (this) {
            TaxRuleLineExemptionStatus.ALL_LINES -> listOf(
                TaxZone.City,
                TaxZone.County,
                TaxZone.Country,
                TaxZone.Custom,
                TaxZone.Province,
            )

            TaxRuleLineExemptionStatus.PROVINCE_ONLY -> listOf(TaxZone.Province)

            else -> {
                // With an empty zone list, the map in toTaxAmountOverrides produces no amount
                // overrides for the rule.
                Logger.anomaly(TAG, "Unknown TaxRuleLineExemptionStatus encountered, skipping tax rule")

                emptyList()
            }
        }
    }

    /**
     * Calculation modes prescribe how tax may be calculated using TaxAmountOverride instances.
     */
    private fun TaxRuleCalculationMode.toCalculationMode() = when(this) {
        // Every mode other than ABOVE_THRESHOLD, unknown values included, maps to FullAmount
        // instead of failing.
        TaxRuleCalculationMode.ABOVE_THRESHOLD -> TaxAmountOverride.CalculationMode.AboveThresholdAmount
        else -> TaxAmountOverride.CalculationMode.FullAmount
    }

    /**
     * Strict mapping: only MINIMUM and MAXIMUM are accepted, unlike the lenient calculation-mode
     * mapping.
     */
    private fun TaxRuleThresholdType.toThresholdType(): TaxAmountOverride.ThresholdType {
        return when (this) {
            TaxRuleThresholdType.MINIMUM -> TaxAmountOverride.ThresholdType.MINIMUM
            TaxRuleThresholdType.MAXIMUM -> TaxAmountOverride.ThresholdType.MAXIMUM
            else -> {
                throw CheckoutException(
                    CheckoutError.Network.Deserialization(
                        "Unknown TaxRuleThresholdType encountered, got ${this.rawValue}"
                    )
                )
            }
        }
    }

    /**
     * Takes one collection ID per rule, preferring the amount-override collection. Rules of
     * neither kind, or with no collection, are dropped by mapNotNull. The order follows taxRules,
     * and duplicates remain.
     */
    fun TaxRatesForLocationQuery.TaxRatesForLocation.parseTaxRuleCollectionIds(): List<Long> {
        return this.taxRules.mapNotNull { taxRule ->
            val amountOverrideTaxRuleCollection = taxRule.fragments.taxRules.asAmountOverrideTaxRule
                ?.fragments?.commonTaxRuleFields?.taxCollection

            val rateOverrideTaxRuleCollection = taxRule.fragments.taxRules.asRateOverrideTaxRule
                ?.fragments?.commonTaxRuleFields?.taxCollection

            amountOverrideTaxRuleCollection?.id?.extractId()
                ?: rateOverrideTaxRuleCollection?.id?.extractId()
        }
    }
}
