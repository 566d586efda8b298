/*
 * Holds one private module tag string and declares nothing else.
 */
package com.shopify.pos.kmmshared.network.apollo;

import org.jetbrains.annotations.NotNull;

public final class AuthenticatorKt {
    @NotNull
    private static final String MODULE_TAG = "KMMSharedAuthenticator";
}
