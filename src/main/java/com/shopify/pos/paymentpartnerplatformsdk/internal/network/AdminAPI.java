/*
 * Defines one asynchronous call that fetches the readers list query for a location id. The query's
 * Data comes back wrapped in an ApiResponse through the Continuation.
 */
package com.shopify.pos.paymentpartnerplatformsdk.internal.network;

import com.wellario.RetailPaymentPartnerReadersListQuery;
import com.shopify.pos.paymentpartnerplatformsdk.internal.network.apollo.ApiResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdminAPI {

    @Nullable
    Object fetchListOfReaders(@NotNull String locationId, @NotNull Continuation<? super ApiResponse<RetailPaymentPartnerReadersListQuery.Data>> continuation);
}
