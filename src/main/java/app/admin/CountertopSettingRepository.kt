/*
 * Loads a location's retail countertop setting through an Apollo GraphQL query and returns the
 * outcome as a Result.
 */
package app.admin

import com.admin.queries.RetailCountertopSettingQuery
import com.apollographql.apollo3.ApolloClient

class CountertopSettingRepository(private val client: ApolloClient) : CountertopSettingApi {
  override suspend fun fetchCountertopSetting(
      locationId: Long
  ): Result<RetailCountertopSettingQuery.RetailCountertopSetting> =
      client
          .query(
              RetailCountertopSettingQuery(
                  locationId = IdConverter.encodeId(OwnerType.LOCATION, locationId)))
          .executeCatching()
          .map { it.data.retailCountertopSetting }
}
