/*
 * Runs the inventory quantity names query and maps a successful result to its list of quantity
 * names, leaving any failure in the Result unchanged.
 */
package app.admin

import com.admin.queries.InventoryQuantityNamesQuery
import com.apollographql.apollo3.ApolloClient

class InventoryQuantityNamesRepository(private val client: ApolloClient) : QuantityNamesApi {

    override suspend fun fetchQuantityNames(): Result<List<InventoryQuantityNamesQuery.QuantityName>> {

        val call = client.query(InventoryQuantityNamesQuery())
        return call.awaitResult().map { it.inventoryProperties.quantityNames }
    }
}
