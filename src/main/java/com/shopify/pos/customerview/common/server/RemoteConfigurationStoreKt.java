/*
 * Holds one package-private string key named for configuration.
 */
package com.shopify.pos.customerview.common.server;

import org.jetbrains.annotations.NotNull;

  public final class RemoteConfigurationStoreKt {
    @NotNull
    static final String KEY_CONFIGURATION = "configuration";
}
