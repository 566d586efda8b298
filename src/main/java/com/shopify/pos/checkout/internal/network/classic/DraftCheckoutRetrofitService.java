/*
 * Retrofit suspend calls for draft checkouts under the admin prefix: fetch, throttled re-fetch,
 * create, update and shipping rates. Every call returns Response, so callers read status codes
 * such as 202 for pending work themselves. The read and update calls hit the same checkout path
 * and differ only by method.
 */
package com.shopify.pos.checkout.internal.network.classic;

import static com.shopify.pos.checkout.internal.network.classic.ApiFactoryKt.SHOPIFY_ADMIN_PREFIX;

import com.shopify.pos.checkout.internal.network.classic.models.ShippingRateResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface DraftCheckoutRetrofitService {
    /**
     * Same path as CheckoutRetrofitService.getCheckout, but the body is parsed as
     * DraftCheckoutResponseWrapper instead.
     */
    @GET(SHOPIFY_ADMIN_PREFIX + "checkouts/{token}.json")
    Object getCheckout(
        @Path(value = "token") @NotNull String token,
        @NotNull Continuation<? super Response<DraftCheckoutResponseWrapper>> cont
    );

    /**
     * The caller gives the whole retry URL, which replaces the base URL and path.
     */
    @GET
    Object getThrottledCheckout(
        @Url @NotNull String url,
        @NotNull Continuation<? super Response<DraftCheckoutResponseWrapper>> cont
    );

    /**
     * No token in the path: the server assigns one, returned inside the response wrapper.
     */
    @POST(SHOPIFY_ADMIN_PREFIX + "checkouts.json")
    Object createCheckout(
        @Body @NotNull DraftCheckoutRequestWrapper draftCheckoutRequest,
        @NotNull Continuation<? super Response<DraftCheckoutResponseWrapper>> cont
    );

    /**
     * PATCH to the same path that getCheckout reads. The token argument fills {token}, for example
     * checkouts/abc.json.
     */
    @PATCH(SHOPIFY_ADMIN_PREFIX + "checkouts/{token}.json")
    Object updateCheckout(
        @Path(value = "token") @NotNull String draftCheckoutToken,
        @Body @NotNull DraftCheckoutRequestWrapper draftCheckoutRequest,
        @NotNull Continuation<? super Response<DraftCheckoutResponseWrapper>> cont
    );

    /**
     * GET of the checkout's shipping_rates.json, parsed into ShippingRateResponse.
     */
    @GET(SHOPIFY_ADMIN_PREFIX + "checkouts/{token}/shipping_rates.json")
    Object getShippingRates(
        @Path(value = "token") @NotNull String draftCheckoutToken,
        @NotNull Continuation<? super Response<ShippingRateResponse>> cont
    );
}
