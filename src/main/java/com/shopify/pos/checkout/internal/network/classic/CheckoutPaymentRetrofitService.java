/*
 * Retrofit suspend calls for checkout payments under the admin prefix. Each returns Response, so
 * status codes reach callers instead of becoming exceptions.
 */
package com.shopify.pos.checkout.internal.network.classic;

import static com.shopify.pos.checkout.internal.network.classic.ApiFactoryKt.SHOPIFY_ADMIN_PREFIX;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface CheckoutPaymentRetrofitService {
    /**
     * Token "abc" and id 7 produce GET /admin/api/unstable/checkouts/abc/payments/7.json. The
     * prefix joins at compile time because annotation values must be constants.
     */
    @GET(SHOPIFY_ADMIN_PREFIX + "checkouts/{token}/payments/{id}.json")
    Object getPayment(
            @Path("token") @NotNull String token,
            @Path("id") long id,
            @NotNull Continuation<? super Response<CheckoutPaymentResponseWrapper>> cont
    );

    /**
     * No fixed path: the full throttled URL passed in is requested as is.
     */
    @GET
    Object getThrottledPayment(
            @Url @NotNull String url,
            @NotNull Continuation<? super Response<CheckoutPaymentResponseWrapper>> cont);

    /**
     * Posts the request wrapper as the JSON body to
     * /admin/api/unstable/checkouts/{token}/payments.json.
     */
    @POST(SHOPIFY_ADMIN_PREFIX + "checkouts/{token}/payments.json")
    Object addPayment(
            @Path("token") @NotNull String token,
            @Body @NotNull CheckoutPaymentRequestWrapper payment,
            @NotNull Continuation<? super Response<CheckoutPaymentResponseWrapper>> cont
    );
}
