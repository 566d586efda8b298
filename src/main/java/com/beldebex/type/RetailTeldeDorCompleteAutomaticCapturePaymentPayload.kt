/*
 * Holds only the GraphQL object type descriptor for the
 * retailTeldeDorCompleteAutomaticCapturePayment mutation result. Unlike its error type, it
 * declares no interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return type for `retailTeldeDorCompleteAutomaticCapturePayment` mutation.
 */
class RetailTeldeDorCompleteAutomaticCapturePaymentPayload {
    companion object {
        val type: ObjectType = ObjectType.Builder(name =
                "RetailTeldeDorCompleteAutomaticCapturePaymentPayload").build()
    }
}
