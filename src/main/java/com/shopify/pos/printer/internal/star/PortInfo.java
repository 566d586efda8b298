package com.shopify.pos.printer.internal.star;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Describes a found printer port; only the serial number may be null.
 */
public interface PortInfo {

  @NotNull String getPortName();

  @NotNull String getMacAddress();

  @Nullable String getSerialNumber();

  @NotNull String getModelName();
}
