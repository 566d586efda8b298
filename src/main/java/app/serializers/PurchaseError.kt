/*
 * Turns a CheckProductsIntegrity record into a typed purchase error. Each subclass fixes its
 * VariantIssue. The factory matches reason against each issue's code, converts id to a string, and
 * returns null for any unrecognised reason.
 */
package app.serializers

import app.database.CheckProductsIntegrity

sealed class PurchaseError(val type: VariantIssue) {
    data class MissingVariants(val productId: String, val count: Int) : PurchaseError(
        VariantIssue.MISSING_VARIANTS
    )

    data class UselessVariants(val productId: String, val count: Int) : PurchaseError(
        VariantIssue.USELESS_VARIANTS
    )

    data class MissingProduct(val productId: String) : PurchaseError(
        VariantIssue.MISSING_PRODUCT
    )


    companion object ErrorFactory {
        fun create(values: CheckProductsIntegrity) : PurchaseError? {
            val issue = values.reason
            return when {
                issue == VariantIssue.MISSING_PRODUCT.code -> MissingProduct(values.id.toString())
                // Count is the shortfall, for example expected 5 and current 3 gives 2; the
                // useless case below subtracts the other way round.
                issue == VariantIssue.MISSING_VARIANTS.code -> MissingVariants(values.id.toString(),  (values.expected_count - values.current_count).toInt())
                issue == VariantIssue.USELESS_VARIANTS.code -> UselessVariants(values.id.toString(), (values.current_count - values.expected_count).toInt())
                else -> null
            }
        }
    }
}
