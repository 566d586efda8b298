/*
 * Uploads a signature through the Retrofit service in at most two attempts. An IOException is
 * retried once after a one-second pause. Deserialization, cancellation and any other failure are
 * turned into a CheckoutException at once.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import kotlinx.coroutines.delay
import kotlinx.serialization.SerializationException
import java.io.IOException
import java.util.concurrent.CancellationException

internal class SignatureRetrofitApi(
    private val retrofitService: SignatureRetrofitService,
) : SignatureApi {

    override suspend fun upload(request: SignatureUploadRequest): ApiResponse<Unit> {
        var loopIndex = 0
        var lastIoException: IOException? = null
        // There are two passes: index 0 calls right away and index 1 waits first, so a second
        // IOException ends the loop.
        while (loopIndex < 2) {
            try {
                if (loopIndex > 0) delay(1000)
                val result = retrofitService.upload(request)
                return result.toApiResponse()
            } catch (e: IOException) {
                // Kept so that the final error carries the cause of the last failed attempt.
                lastIoException = e
            } catch (e: SerializationException) {
                throw CheckoutException(
                    CheckoutError.Network.Deserialization(
                        e.message ?: "Failed deserializing API call response",
                    ),
                    e,
                )
            } catch (e: CancellationException) {
                throw CheckoutException(CheckoutError.CancellationException)
            } catch (e: Exception) {
                // Builds, for example, "Failed to execute API call: timeout", or only the prefix
                // when the message is null.
                val error = "Failed to execute API call" + e.message.let { message ->
                    if (message == null) "" else ": $message"
                }
                throw CheckoutException(CheckoutError.Unknown(error), e)
            }
            loopIndex += 1
        }

        // Reached only when both attempts threw an IOException.
        throw CheckoutException(CheckoutError.Network.Unknown(), lastIoException)
    }
}
