/*
 * Bridges a JavaScript startPayment call to the card reader. Only a Ready state decodes the
 * payment, entry modes and attributes into a PaymentContainer and starts the payment. Any other
 * state builds a StateTransitionResult.Error naming the current state. Either result is encoded
 * and resolves the promise, so a wrong state resolves rather than rejects.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.serialization.PaymentAttributesDescriptor
import com.shopify.cardreader.internal.serialization.PaymentDescriptor
import com.shopify.cardreader.internal.serialization.RNSerialization.decode
import com.shopify.cardreader.internal.serialization.RNSerialization.encode
import com.shopify.cardreader.internal.serialization.StateTransitionResultSerializer
import java.util.EnumSet

internal suspend fun startPaymentInvoke(
  promise: Promise,
  module: AndroidPosCardReaderManagerModule,
  payment: ReadableMap,
  entryModes: ReadableArray,
  paymentAttributes: ReadableMap
) {
  try {
    Logger.info("AndroidPosCardReaderManagerModule", "startPayment")
    val result = module.cardReaderManager.getCurrentState().let { state ->
      when (state) {
        is State.Ready -> {
          // EnumSet.copyOf throws on an empty list, so an empty entryModes array rejects the
          // promise. Duplicate modes collapse into one entry.
          val paymentContainer = PaymentContainer(
            payment = payment.decode(PaymentDescriptor.serializer()).toPayment(),
            enabledEntryModes = entryModes.toArrayList()
              .map {
                // Names match enum constants ignoring case, so "chip" and "CHIP" pick the same
                // mode. An unknown string throws through error and ends in promise.reject.
                val entryModeStr = it.toString()
                EntryMode.values().firstOrNull { v ->
                  v.name.equals(entryModeStr, ignoreCase = true)
                } ?: error("Unsupported entry mode: $entryModeStr")
              }
              .let { EnumSet.copyOf(it) },
            metadata = paymentAttributes.decode(PaymentAttributesDescriptor.serializer()).toPaymentMetadata(),
          )
          state.startPayment(paymentContainer)
        }

        else -> StateTransitionResult.Error(
          IllegalStateException(
            "Failed to perform transition from: " +
                "`${state::class.simpleName}` --> `${State::class.simpleName}`"
          ),
          state
        )
      }
    }
    promise.resolve(result.encode(StateTransitionResultSerializer))
  } catch (exception: Exception) {
    Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", exception)
    promise.reject(exception.message, exception)
  }
}
