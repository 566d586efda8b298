/*
 * Declares signature upload as a suspend function whose ApiResponse carries Unit, so only success
 * or failure matters.
 */
package com.shopify.pos.checkout.internal.network.classic;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SignatureApi
{
    Object upload(@NotNull SignatureUploadRequest data, @NotNull Continuation<? super ApiResponse<Unit>> $completion);
}
