/*
 * Asks the GraphQL service for the compliance requirements of one location and hands back only the
 * complianceRequiredV2 part of the reply, with any failure carried in the Result.
 */
package app.admin

import com.admin.queries.ComplianceRequiredQuery
import com.apollographql.apollo3.ApolloClient

class ComplianceRequiredRepository(
    private val apolloClient: ApolloClient,
) : ComplianceRequiredSource {
    override suspend fun fetchComplianceRequired(
        locationId: Long,
    ): Result<ComplianceRequiredQuery.ComplianceRequiredV2> {
        return apolloClient
            .query(ComplianceRequiredQuery(IdConverter.encode(OwnerType.LOCATION, locationId)))
            .awaitData()
            .map { it.retailPrivateData.complianceRequiredV2 }
    }
}
