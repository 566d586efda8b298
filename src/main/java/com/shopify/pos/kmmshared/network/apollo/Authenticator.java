/*
 * Defines the access token contract: getToken returns the current token, updateToken replaces it,
 * and refreshToken obtains a new one from an int code. refreshToken delivers that token through a
 * Continuation, in coroutine style.
 */
package com.shopify.pos.kmmshared.network.apollo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Authenticator {

    @NotNull
    AccessToken getToken();

    void updateToken(@NotNull AccessToken token);

    @Nullable
    public Object refreshToken(int code, @NotNull Continuation<? super AccessToken> continuation);
}
