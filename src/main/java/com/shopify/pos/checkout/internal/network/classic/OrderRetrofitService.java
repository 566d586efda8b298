/*
 * Declares Retrofit endpoints to create an order and to fetch one by id, as suspend functions
 * returning raw Retrofit Responses.
 */
package com.shopify.pos.checkout.internal.network.classic;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OrderRetrofitService
{
    @POST("/admin/api/unstable/orders.json")
    Object createOrder(@Body @NotNull OrderImportRequestWrapper orderImportRequest, @NotNull Continuation<? super Response<OrderResponseWrapper>> $completion);

    /**
     * The id fills the path, so 42 requests /admin/api/unstable/orders/42.json.
     */
    @GET("/admin/api/unstable/orders/{id}.json")
    Object getOrder(@Path("id") long orderId, @NotNull Continuation<? super Response<OrderResponseWrapper>> $completion);
}
