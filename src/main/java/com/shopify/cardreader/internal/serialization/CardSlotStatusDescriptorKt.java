/*
 * Wraps a card-in-slot flag in a CardSlotStatusDescriptor, building a new object on every call;
 * for example, false yields a descriptor holding false.
 */
package com.shopify.cardreader.internal.serialization;

import org.jetbrains.annotations.NotNull;

public final class CardSlotStatusDescriptorKt {

    @NotNull
    public static final CardSlotStatusDescriptor toDescriptor(boolean cardInSlot) {
        return new CardSlotStatusDescriptor(cardInSlot);
    }
}
