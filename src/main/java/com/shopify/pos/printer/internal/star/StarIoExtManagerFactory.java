/*
 * Maps a PortInfo to a new StarIoExtManagerWrapper through a single create method.
 */
package com.shopify.pos.printer.internal.star;

import org.jetbrains.annotations.NotNull;

/** Constructs a new StarIoExtManagerWrapper. */
public interface StarIoExtManagerFactory {

    @NotNull StarIoExtManagerWrapper create(@NotNull PortInfo portInfo);
}
