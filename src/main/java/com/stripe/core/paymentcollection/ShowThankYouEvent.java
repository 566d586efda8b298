/*
 * Exposes one shared, stateless hardware listener event; only INSTANCE exists, since the
 * constructor is private.
 */
package com.stripe.core.paymentcollection;

import org.jetbrains.annotations.NotNull;

public final class ShowThankYouEvent extends HardwareListenerEvent {

    @NotNull
    public static final ShowThankYouEvent INSTANCE = new ShowThankYouEvent();

    private ShowThankYouEvent() {
        super(null);
    }
}
