/*
 * Pairs an X.509 certificate with an SSLContext; both are declared non-null, so implementations
 * must supply both.
 */
package com.shopify.pos.customerview.common.internal.server;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;

import org.jetbrains.annotations.NotNull;

public interface SslContextBundle {

    @NotNull
    public X509Certificate getCertificate();

    @NotNull
    public SSLContext getSslContext();
}
