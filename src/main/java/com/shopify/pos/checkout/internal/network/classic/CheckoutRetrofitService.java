/*
 * Retrofit suspend calls that read, complete or abort a classic checkout by token. Each path is
 * root-relative, so it replaces any path on the base URL, and each returns Response so callers
 * inspect status codes.
 */
package com.shopify.pos.checkout.internal.network.classic;

import static com.shopify.pos.checkout.internal.network.classic.ApiFactoryKt.SHOPIFY_ADMIN_PREFIX;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CheckoutRetrofitService {
    /**
     * Token "abc" becomes GET /admin/api/unstable/checkouts/abc.json.
     */
    @GET(SHOPIFY_ADMIN_PREFIX + "checkouts/{token}.json")
    Object getCheckout(
            @Path(value = "token") @NotNull String token,
            @NotNull Continuation<? super Response<CheckoutResponseWrapper>> cont
    );

    /**
     * POST with no body; the token in the path alone selects the checkout to complete.
     */
    @POST(SHOPIFY_ADMIN_PREFIX + "checkouts/{token}/complete.json")
    Object completeCheckout(
            @Path(value = "token") @NotNull String token,
            @NotNull Continuation<? super Response<CheckoutResponseWrapper>> cont
    );

    /**
     * POST with no body, like complete; only the final path segment differs.
     */
    @POST(SHOPIFY_ADMIN_PREFIX + "checkouts/{token}/abort.json")
    Object abortCheckout(
            @Path(value = "token") @NotNull String token,
            @NotNull Continuation<? super Response<CheckoutResponseWrapper>> cont
    );
}
