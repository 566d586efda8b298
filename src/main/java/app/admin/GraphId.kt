/*
 * Parses a slash-separated global ID path into its numeric trailing ID and a GraphqlResourceType.
 * Both are parsed in the constructor, so a malformed path fails construction with an exception,
 * and toString yields only the number.
 */
package app.admin

import java.util.NoSuchElementException

class GraphId {
    private var url: String
    var id: Long = 0
        private set
    private var type: GraphqlResourceType

    constructor(url: String) {
        this.url = url
        this.id = parseTrailingId(url)
        this.type = parseType(url)
    }

    private fun parseTrailingId(url: String): Long {
        // Empty segments are skipped, so a trailing slash still finds the number; a non-numeric
        // last segment throws NumberFormatException.
        return url.split('/').last { s: String -> s != "" }.toLong()
    }

    private fun parseType(url: String): GraphqlResourceType {
        val arr = url.split('/').filter { s: String -> s != "" }.reversed()
        print(arr)
        if (arr.size > 2) {
            for (a: GraphqlResourceType in GraphqlResourceType.entries) {
                if (a.label == arr[1]) {
                    return a
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        } else {
            throw NoSuchElementException("Unable to parse out GraphID Path type.")
        }
    }

    override fun toString(): String = id.toString()
}
