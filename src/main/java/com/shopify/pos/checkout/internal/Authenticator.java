/*
 * Contract for holding the current access token, replacing it, and refreshing it through a Kotlin
 * coroutine continuation.
 */
package com.shopify.pos.checkout.internal;

import com.shopify.pos.checkout.AccessToken;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Authenticator {

    @NotNull
    AccessToken getToken();

    void updateToken(@NotNull AccessToken accessToken);

    /**
     * Follows the suspend-call shape, so it returns either the refreshed AccessToken or a
     * suspension marker, typed as nullable Object.
     */
    @Nullable
    Object refreshToken(int order, @NotNull Continuation<? super AccessToken> continuation);

}
