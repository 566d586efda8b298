/*
 * Serializable result page: the items, a count and a next-page flag.
 */
package app.serializers

import kotlinx.serialization.Serializable

@Serializable
data class SearchResults<T>(val items: List<T>, val count: Long, val hasNextPage: Boolean)
