/*
 * Serializable payload pairing a transaction ID with a signature; each instance gets a fresh
 * random UUID unless one is passed.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class UploadRequest(
  @Contextual
  val uuid: UUID = UUID.randomUUID(),
  val transactionId: String,
  val signature: String
)
