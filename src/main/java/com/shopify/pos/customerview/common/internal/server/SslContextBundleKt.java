/*
 * Private settings for building an SSL context and its keys: the TLSv1.2 protocol, the X509
 * algorithm name, 2048-bit RSA keys, a 365-day certificate, and two aliases in the Android
 * keystore.
 */
package com.shopify.pos.customerview.common.internal.server;

import org.jetbrains.annotations.NotNull;

 public final class SslContextBundleKt {
    @NotNull
    private static final String SSL_PROTOCOL = "TLSv1.2";
    @NotNull
    private static final String SSL_ALGORITHM = "X509";
    private static final int KEY_SIZE = 2048;
    private static final long CERTIFICATE_DURATION_DAYS = 365L;
    @NotNull
    private static final String KEY_ALGORITHM = "RSA";
    @NotNull
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    @NotNull
    private static final String ALIAS_KEY = "cv-key";
    @NotNull
    private static final String ALIAS_CERTIFICATE = "cv-certificate";
}
