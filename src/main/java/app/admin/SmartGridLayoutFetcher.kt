/*
 * Fetches a location's smart grid layout through GraphQL, asking for icons of size 250 and for
 * active products only.
 */
package app.admin

import com.admin.queries.GetSmartGridLayoutQuery
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException

class SmartGridLayoutFetcher(private val client: ApolloClient) : SmartGridLayoutApi {
    /**
     * Translations are requested only when a locale is given, and a null locale is sent as an
     * absent variable. The throw inside mapCatching becomes a failed Result, so a reply with no
     * layout looks to callers like a query error.
     */
    override suspend fun fetchSmartGridLayout(locationId: Long, locale: String?): Result<GetSmartGridLayoutQuery.Data> {
        return client.query(
            GetSmartGridLayoutQuery(
                locationId = Optional.presentIfNotNull(IdConverter.toGlobalId(GlobalIdType.LOCATION, locationId)),
                appIconSize = 250,
                activeProductsOnly = true,
                includeTranslations = locale != null,
                locale = Optional.presentIfNotNull(locale)
            )
        ).await().mapCatching { data ->
            if (data.smartGridLayout == null) throw ApolloException("Smart Grid layout data is missing")
            data
        }
    }
}
