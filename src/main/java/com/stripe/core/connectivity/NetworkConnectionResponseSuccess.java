/*
 * Single shared success response; the private constructor passes null upward and blocks other
 * instances, so comparing against INSTANCE identifies it.
 */
package com.stripe.core.connectivity;

import org.jetbrains.annotations.NotNull;

/**
 * Network connection request was successful.
 */
public final class NetworkConnectionResponseSuccess extends NetworkConnectionResponse {

    @NotNull
    public static final NetworkConnectionResponseSuccess INSTANCE = new NetworkConnectionResponseSuccess();

    private NetworkConnectionResponseSuccess() {
        super(null);
    }
}
