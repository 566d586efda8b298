/*
 * Declares suspend calls for adding an order payment and polling its job, plus a builder for the
 * GraphQL job query. addPayment returns a job response wrapper. getPaymentJob and
 * getThrottledPaymentJob then check that job in two forms, GraphQL or wrapper.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.GQLRequestWrapper
import com.shopify.pos.checkout.internal.network.classic.models.OrderJobGraphQLResponse

internal interface OrderPaymentApi {
    suspend fun addPayment(orderId: Long, body: OrderPaymentRequestWrapper): ApiResponse<OrderPaymentJobResponseWrapper>
    suspend fun getPaymentJob(jobId: String): ApiResponse<OrderJobGraphQLResponse>
    suspend fun getThrottledPaymentJob(jobId: String): ApiResponse<OrderPaymentJobResponseWrapper>

    object GraphQlBody {
        private fun buildJobIdString(jobId: String): String {
            return """query PaymentJobs {
                job(id: "gid://shopify/Job/$jobId") {
                    id
                    done
                }
        }
            """.trimIndent().replace("\n", "")
        }

        /**
         * Generates the GraphQL body that queries the given payment job
         */
        fun buildGraphQLRequestBody(jobId: String): GQLRequestWrapper {
            // The query is the only field set on the wrapper.
            val query = buildJobIdString(jobId)
            return (GQLRequestWrapper(query = query))
        }
    }
}
