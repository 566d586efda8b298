/*
 * Singleton holding two adjacent preferred ports: 27000 for certificates and 27001 for messaging.
 */
package com.shopify.pos.customerview.common.internal.server;

import org.jetbrains.annotations.NotNull;

public final class PreferredPorts {
    @NotNull
    public static final PreferredPorts INSTANCE;
    public static final int CERTIFICATE_PORT = 27000;
    public static final int MESSAGING_PORT = 27001;

    /**
     * Private, so INSTANCE stays the only object.
     */
    private PreferredPorts() {
    }

    static {
        PreferredPorts instance = new PreferredPorts();
        INSTANCE = instance;
    }
}
