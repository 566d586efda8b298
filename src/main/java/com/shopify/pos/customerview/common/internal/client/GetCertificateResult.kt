/*
 * Outcome of obtaining an X509 certificate: the certificate on success, or a
 * CertificateDownloadError reason on failure.
 */
package com.shopify.pos.customerview.common.internal.client

import java.security.cert.X509Certificate

sealed class GetCertificateResult {
    data class Success(val certificate: X509Certificate) : GetCertificateResult()
    data class Failure(val reason: CertificateDownloadError) : GetCertificateResult()
}
