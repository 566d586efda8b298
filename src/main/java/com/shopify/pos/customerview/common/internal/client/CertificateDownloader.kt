/*
 * Turns a CertificateClient download into a GetCertificateResult. A certificate that fails the
 * caller's verification is rejected, so only verified certificates come back as Success.
 */
package com.shopify.pos.customerview.common.internal.client

import java.security.cert.X509Certificate
import timber.log.Timber

class CertificateDownloader {
    fun downloadCertificate(client: CertificateClient, verification: (X509Certificate) -> Boolean): GetCertificateResult {
        val cert = client.downloadCertificate()

        // A null certificate counts as a network error, even if the open or read failed for
        // another reason. The verification callback runs only on a certificate that was actually
        // downloaded.
        return if (cert != null) {
            if (verification(cert)) GetCertificateResult.Success(cert) else {
                Timber.e("The fingerprint of the downloaded certificate does not match the fingerprint provided by the server")
                GetCertificateResult.Failure(CertificateDownloadError.FingerprintVerificationError)
            }
        } else {
            GetCertificateResult.Failure(CertificateDownloadError.NetworkError)
        }
    }
}
