/*
 * Request body for a signature upload, serialized with the signature under the "secure_file" key.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.Signature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class SignatureUploadRequest(
    @SerialName("secure_file") val signature: Signature,
)
