/*
 * Supplies a serializer for the singleton UpdateRequired event. The suppressions let this file
 * reach kotlinx.serialization's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.customerview.common.server

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object EventUpdateRequiredSerializer : () -> KSerializer<Any> {
  override fun invoke(): KSerializer<Any> {
    // The event encodes with no elements, and decoding hands back the existing instance.
    return ObjectSerializer<Any>("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.UpdateRequired", CustomerViewServer.Event.UpdateRequired, emptyArray())
  }
}
