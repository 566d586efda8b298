package com.shopify.pos.checkout.internal.network.checkoutOne;

import com.beldebex.ExchangeBeginV2E2EMutation;
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This interface defines the methods that should be implemented to use Admin E2E API
 *
 */
public interface AdminE2EApi {
    /*
    * Use this method to begin an E2E exchange.
    *
    * @Param token An admin OAuth token. This is not the checkout (Session) token.
    * @Param exchangeId Exchange id associated to the return (e.g. gid://shopify/Exchange/123456789)
    * @return The data required to perform an E2E exchange
    */
    @Nullable
    Object beginExchangeE2E(
        @NotNull String token,
        @NotNull String exchangeId,
        @NotNull Continuation<? super ApiResponse<ExchangeBeginV2E2EMutation.Data>> cont);
}
