package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An error that occurs during the execution of
 * `RetailTeldeDorCompleteAutomaticCapturePayment`.
 */
class RetailTeldeDorCompleteAutomaticCapturePaymentUserError {
    companion object {
        /**
         * Implements DisplayableError, so it can be handled through that interface alongside other
         * displayable errors.
         */
        val type: ObjectType = ObjectType.Builder(name =
                "RetailTeldeDorCompleteAutomaticCapturePaymentUserError").interfaces(
                listOf(DisplayableError.type)).build()
    }
}
