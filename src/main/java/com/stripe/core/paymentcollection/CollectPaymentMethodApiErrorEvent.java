/*
 * Exposes one shared, stateless user interaction event; the private constructor keeps INSTANCE as
 * the only object of this type.
 */
package com.stripe.core.paymentcollection;

import org.jetbrains.annotations.NotNull;

public final class CollectPaymentMethodApiErrorEvent extends UserInteractionEvent {

    @NotNull
    public static final CollectPaymentMethodApiErrorEvent INSTANCE =
            new CollectPaymentMethodApiErrorEvent();

    private CollectPaymentMethodApiErrorEvent() {
        super(null);
    }
}
