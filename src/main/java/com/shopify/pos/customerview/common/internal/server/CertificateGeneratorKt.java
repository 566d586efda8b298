/*
 * Private constants for a generated certificate: the subject's common name, organizational unit,
 * organization, state, country and locality, and a SHA-256-with-RSA signature algorithm.
 */
package com.shopify.pos.customerview.common.internal.server;

import org.jetbrains.annotations.NotNull;

  public final class CertificateGeneratorKt {
    @NotNull
    private static final String CERTIFICATE_CN = "www.storefront.example";
    @NotNull
    private static final String CERTIFICATE_ORGANIZATIONAL_UNIT = "Retail";
    @NotNull
    private static final String CERTIFICATE_ORGANIZATION = "Example Commerce";
    @NotNull
    private static final String CERTIFICATE_STATE = "Example Province";
    /**
     * A two-letter code, the form X.509 subject names expect for the country attribute.
     */
    @NotNull
    private static final String CERTIFICATE_COUNTRY = "CA";
    @NotNull
    private static final String CERTIFICATE_LOCALITY = "Exampleville";
    @NotNull
    private static final String SIGNATURE_ALGORITHM = "SHA256WithRSAEncryption";
}
