/*
 * Declares Retrofit endpoints for order payments as suspend functions that return raw Retrofit
 * Responses. The first queries a GraphQL endpoint, the second polls a full URL given at call time,
 * and the third posts a payment to an order by id.
 */
package com.shopify.pos.checkout.internal.network.classic;

import com.shopify.pos.checkout.internal.network.classic.models.GQLRequestWrapper;
import com.shopify.pos.checkout.internal.network.classic.models.OrderJobGraphQLResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface OrderPaymentRetrofitService
{
    /**
     * Sends a JSON GraphQL body, with the content-type and accept headers fixed on the request.
     */
    @POST("/admin/api/unversioned/graphql")
    @Headers({"content-type:application/json", "accept:application/json"})
    Object getPaymentJob(@Body @NotNull GQLRequestWrapper gqlRequest, @NotNull Continuation<? super Response<OrderJobGraphQLResponse>> $completion);

    @GET
    Object getThrottledPaymentJob(@Url @NotNull String graphqlPollingUrl, @NotNull Continuation<? super Response<OrderPaymentJobResponseWrapper>> $completion);

    /**
     * The orderId fills {id}, so orderId 42 becomes /admin/orders/42/payments.json; a leading
     * slash makes Retrofit resolve the path from the host root.
     */
    @POST("/admin/orders/{id}/payments.json")
    Object addPayment(@Path("id") long orderId, @Body @NotNull OrderPaymentRequestWrapper paymentRequest, @NotNull Continuation<? super Response<OrderPaymentJobResponseWrapper>> $completion);
}
