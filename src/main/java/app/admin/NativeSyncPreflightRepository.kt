/*
 * Runs one GraphQL preflight query that sends the version the device holds for each synced data
 * set, together with a locale, and returns the whole response rather than only its data. Every
 * version is paired with the same encoded id.
 */
package app.admin

import com.admin.queries.NativeSyncPreflightQuery
import com.admin.type.RetailNativeSyncStatusInputType
import com.apollographql.apollo3.ApolloClient
import kotlinx.datetime.Instant

class NativeSyncPreflightRepository(
    private val apolloClient: ApolloClient,
) : NativeSyncPreflightApi {
    /**
     * Each version parameter is an Instant for one data set. includeProductMatrix is passed
     * through unchanged as its own query argument.
     */
    override suspend fun runPreflight(
        productsVersion: Instant,
        employeesVersion: Instant,
        paymentMethodsVersion: Instant,
        providersVersion: Instant,
        accommodationRatesVersion: Instant,
        currenciesVersion: Instant,
        translationsVersion: Instant,
        countriesVersion: Instant,
        locationTaxesVersion: Instant,
        revenueCategoriesVersion: Instant,
        productCategoriesVersion: Instant,
        productSubCategoriesVersion: Instant,
        locale: String?,
        paymentProviderConfigVersion: Instant,
        productMatrixVersion: Instant,
        variantId: Long,
        includeProductMatrix: Boolean,
    ): Result<QueryResponse<NativeSyncPreflightQuery.Data>> {
        // Encoded once with the LOCATION owner type and reused for every status input, so all of
        // them carry the same id.
        val encodedVariantId = IdConverter.encode(OwnerType.LOCATION, variantId)
        // Query arguments are matched by position to the generated constructor, so reordering this
        // list changes which field gets which version. The locale flag is true only for a
        // non-empty locale: null sends "en" with false, "" sends "" with false, and "de" sends
        // "de" with true.
        return apolloClient
            .query(
                NativeSyncPreflightQuery(
                    RetailNativeSyncStatusInputType(productsVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(employeesVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(paymentMethodsVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(providersVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(accommodationRatesVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(currenciesVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(translationsVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(countriesVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(revenueCategoriesVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(locationTaxesVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(productSubCategoriesVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(productCategoriesVersion, encodedVariantId),
                    // Falls back to English when no locale is given
                    locale ?: "en",
                    !locale.isNullOrEmpty(),
                    RetailNativeSyncStatusInputType(paymentProviderConfigVersion, encodedVariantId),
                    RetailNativeSyncStatusInputType(productMatrixVersion, encodedVariantId),
                    includeProductMatrix,
                ),
            ).awaitResponse()
    }
}
