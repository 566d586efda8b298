/*
 * Declares the Receipt union over six receipt states, from waiting and processing to processed,
 * failed, action-required or not found.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class Receipt {
  companion object {
    val type: UnionType = UnionType(
        name = "Receipt",
        ActionRequiredReceipt.type,
        FailedReceipt.type,
        ProcessedReceipt.type,
        ProcessingReceipt.type,
        ReceiptNotFound.type,
        WaitingReceipt.type
    )
  }
}
