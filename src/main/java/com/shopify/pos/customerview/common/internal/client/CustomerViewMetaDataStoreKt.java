/*
 * Package-private string keys for stored metadata fields: schema version, host, messaging port,
 * device type, certificate and configuration. As compile-time constants, they are copied into
 * callers.
 */
package com.shopify.pos.customerview.common.internal.client;

import org.jetbrains.annotations.NotNull;

  public final class CustomerViewMetaDataStoreKt {
    @NotNull
    static final String KEY_SCHEMA_VERSION = "schemaVersion";
    @NotNull
    static final String KEY_HOST = "host";
    @NotNull
    static final String KEY_MESSAGING_PORT = "messagingPort";
    @NotNull
    static final String KEY_DEVICE_TYPE = "deviceType";
    @NotNull
    static final String KEY_CERTIFICATE = "certificate";
    @NotNull
    static final String KEY_CONFIGURATION = "configuration";
}
