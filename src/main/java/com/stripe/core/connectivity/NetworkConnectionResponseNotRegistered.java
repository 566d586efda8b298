/*
 * Single shared NetworkConnectionResponse case, built once with a null superclass argument; the
 * private constructor leaves INSTANCE as the only object.
 */
package com.stripe.core.connectivity;

import org.jetbrains.annotations.NotNull;

public final class NetworkConnectionResponseNotRegistered extends NetworkConnectionResponse {

    @NotNull
    public static final NetworkConnectionResponseNotRegistered INSTANCE = new NetworkConnectionResponseNotRegistered();

    private NetworkConnectionResponseNotRegistered() {
        super(null);
    }
}
