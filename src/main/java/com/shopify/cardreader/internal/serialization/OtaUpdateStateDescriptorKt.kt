/*
 * Maps a public update state onto its serializable descriptor, copying percentage or failure type
 * across; the JvmName fixes the Java-facing class that holds this function.
 */
@file:JvmName("OtaUpdateStateDescriptorKt")

package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.OtaUpdate

internal fun OtaUpdate.UpdateState.toDescriptor(): OtaUpdateStateDescriptor {
  // Completed and Initializing are plain classes, so each call builds a new instance that compares
  // by identity.
  return when (this) {
    is OtaUpdate.UpdateState.Progress -> OtaUpdateStateDescriptor.Progress(
      percentage = this.percentage
    )
    is OtaUpdate.UpdateState.Completed -> OtaUpdateStateDescriptor.Completed()
    is OtaUpdate.UpdateState.Aborted -> OtaUpdateStateDescriptor.Aborted(
      failureType = this.failureType
    )
    is OtaUpdate.UpdateState.Initializing -> OtaUpdateStateDescriptor.Initializing()
  }
}
