package app.product

import app.database.CheckProductsIntegrity

/**
 * Implements Function4 so the object itself can be passed as ReasonCursorMapper's mapper; invoke
 * only forwards to createReason.
 */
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

    public override fun invoke(
        p1: Long,
        p2: Long,
        p3: Long,
        p4: String,
    ): CheckProductsIntegrity = createReason(
        p1,
        p2,
        p3,
        p4
    )
}
