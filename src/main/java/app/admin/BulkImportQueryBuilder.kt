/*
 * Turns the generated bulk product import GraphQL operation into a bare selection string with
 * every variable written in as a literal value.
 */
package app.admin

import com.admin.queries.BulkImportProductsQuery

internal object BulkImportQueryBuilder {
    internal fun buildBulkImportQuery(
        locationId: Long,
        includeBundles: Boolean,
        catalogsBetaEnabled: Boolean,
        locale: String?,
        includeTranslations: Boolean
    ): String {
        val locationgId = IdConverter.toGlobalId(GlobalIdType.LOCATION, locationId)
        val query = BulkImportProductsQuery(
            locationId = locationgId,
            includeBundlesData = includeBundles,
            catalogsBetaEnabled = catalogsBetaEnabled,
            locale = locale ?: "en",
            includeTranslations = includeTranslations
        )
        val document = query.document()
        // The result starts at the first opening brace, which drops the operation name and
        // variable declarations, so each variable reference has to be replaced below.
        val start = document.indexOf("{")
        // Strings are quoted, booleans become true or false, and a null locale becomes "en", the
        // same default given to the query object.
        return document
            .replaceRange(document.lastIndexOf("}"), document.lastIndex, "")
            .replaceRange(0, start, "")
            .replace("__typename", "")
            .replace("  ", " ")
            .replace("\$locationId", "\"$locationgId\"")
            .replace("\$includeBundlesData", includeBundles.toString())
            .replace("\$catalogsBetaEnabled", catalogsBetaEnabled.toString())
            .replace("\$locale", "\"${locale ?: "en"}\"")
            .replace("\$includeTranslations", includeTranslations.toString())
            .trim()
    }
}
