/*
 * Uploads a transaction's signature image through SignatureApi and folds responses and exceptions
 * into a Result: a successful response gives Unit, an unsuccessful one becomes a CheckoutError via
 * ErrorParser.parseError, and thrown exceptions are mapped to errors.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.classic.SignatureApi
import com.shopify.pos.checkout.internal.network.classic.SignatureUploadRequest
import com.shopify.pos.checkout.internal.network.classic.models.Signature
import com.shopify.pos.checkout.internal.repository.classic.ErrorParser.parseError

/**
 * Log tag used only by the generic exception branch.
 */
private const val tag = "TransactionSignatureRepository"

internal class TransactionSignatureRepositoryImpl(
    private val signatureApi: SignatureApi
): TransactionSignatureRepository {

    @Throws
    override suspend fun upload(
        transactionId: String,
        signatureImage: String
    ): Result<Unit, CheckoutError> {
        // The signature carries the image string as its content and names the transaction it belongs to.
        val signatureUploadRequest = SignatureUploadRequest(
            signature = Signature(
                transactionId = transactionId,
                content = signatureImage
            )
        )
        return try {
            val response = signatureApi.upload(signatureUploadRequest)
            // Success depends only on the response status; the body is not read in this branch.
            if (response.isSuccessful) {
                Result.success(value = Unit)
            } else {
                Result.error(error = parseError(response))
            }
        } catch (exception: CheckoutException) {

            // A CheckoutException already carries a CheckoutError, so that error is passed through
            // unchanged and nothing is logged.
            Result.error(error = exception.error)

        } catch (exception: Exception) {

            // Any other exception is logged and then wrapped as CheckoutError.Unknown, which keeps
            // the original exception as its throwable.
            Logger.error(tag, "Failed to upload signature.", exception)
            Result.error(error = CheckoutError.Unknown(message = "Failed to upload signature", throwable = exception))

        }
    }
}
