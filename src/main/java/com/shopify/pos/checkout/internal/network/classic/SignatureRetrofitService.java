/*
 * Declares the Retrofit endpoint that uploads signature data, as a suspend function returning a
 * Response with no body value.
 */
package com.shopify.pos.checkout.internal.network.classic;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SignatureRetrofitService
{
    /**
     * Posts the request object as the body, and the Unit type means the response body is not read
     * into a value.
     */
    @POST("/admin/api/unstable/secure_files.json")
    Object upload(@Body @NotNull SignatureUploadRequest data, @NotNull Continuation<? super Response<Unit>> $completion);
}
