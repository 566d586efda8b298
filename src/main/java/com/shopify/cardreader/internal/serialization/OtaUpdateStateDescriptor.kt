/*
 * Defines the serializable mirror of an over-the-air update state; each subclass's SerialName, not
 * its class name, identifies it in polymorphic output, so Progress is written as "InProgress".
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.OtaUpdate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class OtaUpdateStateDescriptor {

  @Serializable
  @SerialName("InProgress")
  data class Progress(val percentage: Double) : OtaUpdateStateDescriptor()

  @Serializable
  @SerialName("Completed")
  class Completed : OtaUpdateStateDescriptor()

  @Serializable
  @SerialName("Aborted")
  class Aborted(val failureType: OtaUpdate.UpdateState.Aborted.FailureType) : OtaUpdateStateDescriptor()

  @Serializable
  @SerialName("Initializing")
  class Initializing : OtaUpdateStateDescriptor()
}
