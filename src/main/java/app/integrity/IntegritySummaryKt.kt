/*
 * Sorts product data issues into three lists by kind and turns them into a string map of totals
 * and samples for log metadata.
 */
package app.integrity

import app.serializers.PurchaseError

fun buildIntegritySummary(productsDataIssues: Collection<PurchaseError>): HashMap<String, String> {
    val missingProducts = mutableListOf<String>()
    val missingVariants = mutableListOf<Pair<String, Int>>()
    val uselessVariants = mutableListOf<Pair<String, Int>>()

    // Each issue lands in exactly one list: missing products keep only the id, and the two variant
    // kinds keep the id with its count.
    productsDataIssues.forEach { issue ->
        when (issue) {
            is PurchaseError.MissingProduct -> {
                missingProducts.add(issue.productId)
            }
            is PurchaseError.MissingVariants -> {
                missingVariants.add(issue.productId to issue.count)
            }
            is PurchaseError.UselessVariants -> {
                uselessVariants.add(issue.productId to issue.count)
            }
        }
    }

    // Variant totals sum the counts, not the entries, and each sample key names its real size:
    // with 45 missing products the key is "first 30 missing products" and its value is the first
    // 30 ids joined by ", "; a variant entry prints as id(count), such as p1(3).
    val metadata = hashMapOf(
        "total missing products" to missingProducts.size.toString(),
        "first ${minOf(30, missingProducts.size)} missing products" to
            missingProducts.take(30).joinToString(),
        "total missing variants" to missingVariants.sumOf { it.second }.toString(),
        "first ${minOf(30, missingVariants.size)} products with missing variants" to
            missingVariants.take(30).joinToString { "${it.first}(${it.second})" },
        "total useless variants" to uselessVariants.sumOf { it.second }.toString(),
        "first ${minOf(30, uselessVariants.size)} products with useless variants" to
            uselessVariants.take(30).joinToString { "${it.first}(${it.second})" },
    )

    return metadata
}
