/*
 * Retrofit service for the card tunnel, with a single suspend call whose target comes wholly from
 * the caller.
 */
package com.shopify.pos.checkout.internal.network.classic;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CardRetrofitService {
    /**
     * Sends card data to the payment tunnel URL.
     */
    @POST
    Object storeCardData(
            @Url @NotNull String tunnelUrl,
            @Body @NotNull StoreCardDataRequest payload,
            @NotNull Continuation<? super Response<StoreCardDataResponse>> cont
    );
}
