/*
 * Creates CheckProductsIntegrity values either through the named createReason or as a
 * four-argument function. That function matches the mapper type ReasonCursorMapper accepts.
 */
package app.product

import app.database.CheckProductsIntegrity

public object ReasonFactory : Function4<Long, Long, Long, String, CheckProductsIntegrity> {
    public fun createReason(
        product2Id: Long,
        currentValue: Long,
        expected: Long,
        reason: String,
    ): CheckProductsIntegrity = CheckProductsIntegrity(
        product2Id,
        currentValue,
        expected,
        reason
    )

    /**
     * Delegates to createReason, so both entry points build identical values.
     */
    public override fun invoke(
        product2Id: Long,
        currentValue: Long,
        expected: Long,
        reason: String,
    ): CheckProductsIntegrity = createReason(
        product2Id,
        currentValue,
        expected,
        reason
    )
}
