/*
 * Declares the PurchaseOrderProcessingError union of eleven failure object types, each referenced
 * through its companion type constant.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class PurchaseOrderProcessingError {
  companion object {
    /**
     * Member types follow the name as varargs, so a new error type joins the union only when its
     * type constant is added here.
     */
    val type: UnionType = UnionType(
        name = "PurchaseOrderProcessingError",
        CustomerPersistenceFailure.type,
        DiscountUsageLimitExceededFailure.type,
        ForceFailReceiptError.type,
        InventoryClaimFailure.type,
        InventoryReservationFailure.type,
        OrderAssociationFailure.type,
        OrderCreationFailure.type,
        OrderCreationSchedulingFailure.type,
        OrderProcessPaymentFailure.type,
        PaymentFailed.type,
        TransactionAssociationFailure.type
    )
  }
}
