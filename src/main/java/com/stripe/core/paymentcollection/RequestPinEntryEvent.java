/*
 * Exposes one shared, stateless hardware event; the private constructor keeps INSTANCE the only
 * object.
 */
package com.stripe.core.paymentcollection;

import org.jetbrains.annotations.NotNull;

public final class RequestPinEntryEvent extends HardwareEvent {

    @NotNull
    public static final RequestPinEntryEvent INSTANCE = new RequestPinEntryEvent();

    private RequestPinEntryEvent() {
        super(null);
    }
}
