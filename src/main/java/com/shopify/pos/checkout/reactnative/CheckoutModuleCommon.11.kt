package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.CheckoutFlow
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.ClientPaymentAttributes
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.OrderInput
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

/**
 * Opt-in is required because `KClass.serializer()`, used to name installment errors, is an
 * internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
class CheckoutModuleCommon : CheckoutModule {
  /**
   * While this stays null, every start method rejects its promise with
   * CheckoutManagerNotConfiguredException and starts no flow.
   */
  private var checkoutManager: CheckoutManager? = null

  /**
   * Valid only while the active flow is a DraftCheckoutFlow. Any other flow rejects with
   * InvalidFlowException.
   */
  override fun startCheckoutFlow(promise: Promise) {
    try {
      val methodName = "startCheckout"
      val flowManager = "DraftCheckoutFlow"
      val action = "ensureDraftCheckoutFlow - $methodName"

      // The active flow is read once into `activeFlow`, so the type check and the call act on the
      // same instance.
      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is DraftCheckoutFlow -> {
            // Callback failures reject with the error's simple class name as the code. For an
            // anonymous class this is the string "null", because `simpleName` is null there and
            // `toString()` turns it into text.
            activeFlow.startCheckoutFlow(callback = { result ->
              result.onSuccess { promise.resolve(it) }
              result.onFailure { error ->
                promise.reject(error::class.simpleName.toString(), error.message ?: "", error)
              }
            })
          }
          else -> {
            val message = "Must be in ${flowManager} to perform ${methodName}. Current flow is $activeFlow"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            // This is logged here and again by the catch below, so one rejected call writes two
            // error entries.
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      // `reject` is given an empty string when the exception carries no message.
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      // The parser's own message is replaced by a fixed text, but the cause is still passed along
      // for inspection.
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }

  /**
   * Unlike the other start methods, this requires a CheckoutFlow rather than a draft or idle flow.
   */
  override fun startCheckoutInstallmentsFlow(promise: Promise) {
    try {
      val flowManager = "CheckoutFlow"
      val action = "ensureCheckoutFlow"

      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is CheckoutFlow -> {
            activeFlow.startCheckoutInstallmentsFlow() { result ->
              if (result.isSuccess) {
                // `getOrThrow` cannot throw here because `isSuccess` was checked first. On success
                // `exceptionOrNull` is null, so the promise is settled only once.
                promise.resolve(result.getOrThrow())
              }
              // The rejection code depends on the error type. A CheckoutException is keyed by the
              // serial name of its wrapped `error` class, and anything else by its simple class
              // name.
              result.exceptionOrNull()?.let { error ->
                val errorKey =
                  if (error is CheckoutException) {
                    // The wrapped domain error is logged rather than the CheckoutException itself.
                    Logger.error(
                      TAG,
                      "Failed to perform action due to Checkout Error: ${error.message}",
                      error.error
                    )
                    // This needs the wrapped error's class to be serializable, or `serializer()`
                    // throws from inside the callback.
                    error.error::class.serializer().descriptor.serialName
                  } else {
                    Logger.error(
                      TAG,
                      "Failed to perform action due to: ${error.message}", error
                    )
                    error::class.simpleName.toString()
                  }
                promise.reject(
                  errorKey,
                  error.message ?: "",
                  error
                )
              }
            }
          }
          else -> {
            val message = "Must be in `${flowManager}` to start an installments flow. Current flow is `$activeFlow`"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }

  /**
   * Valid only from IdleFlow. `token` is wrapped as a CheckoutToken without any validation.
   */
  override fun startCheckoutPaymentFlow(
    token: String,
    attributesJson: String?,
    promise: Promise
  ) {
    try {
      val methodName = "startCheckoutPaymentFlow"
      val flowManager = "IdleFlow"
      val action = "ensureIdleFlow"
      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is IdleFlow -> {
            // When `attributesJson` is null, ClientPaymentAttributes.empty is used. JSON that is
            // present but malformed throws SerializationException before the flow starts.
            val clientPaymentAttributes = attributesJson?.let {
              RNSerialization.decodeFromString(
                it,
                ClientPaymentAttributes.serializer()
              )
            } ?: ClientPaymentAttributes.empty

            activeFlow.startCheckoutPaymentFlow(
              token = CheckoutToken(token),
              attributes = clientPaymentAttributes,
              callback = { result ->
                result.onSuccess { promise.resolve(it) }
                result.onFailure { error ->
                  promise.reject(error::class.simpleName.toString(), error.message ?: "", error)
                }
              }
            )
          }
          else -> {
            val message = "Must be in ${flowManager} to perform ${methodName}. Current flow is $activeFlow"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }

  /**
   * Valid only from IdleFlow. The nullable flags and `draftInput` are forwarded unchanged.
   */
  override fun startDraftCheckoutFlow(
    defaultFulfillmentType: String,
    noSearch: Boolean?,
    locationId: String?,
    noContacts: Boolean?,
    draftInput: String?,
    promise: Promise
  ) {
    try {
      val methodName = "startDraftCheckout"
      val flowManager = "IdleFlow"
      val action = "ensureIdleFlow"

      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is IdleFlow -> {
            // The arguments are positional, so their order must match the `startDraftCheckoutFlow`
            // signature.
            activeFlow.startDraftCheckoutFlow(
              noSearch,
              locationId?.toLong(),
              noContacts,
              draftInput,
              FulfillmentType.fromString(defaultFulfillmentType),
              { result ->
                result.onSuccess { promise.resolve(it) }
                // A non-numeric `locationId` (for example "abc") makes `toLong()` throw
                // NumberFormatException before the flow starts. That exception falls through to
                // the generic handler and is rejected with the code "Exception".
                result.onFailure { error ->
                  promise.reject(error::class.simpleName.toString(), error.message ?: "", error)
                }
              }
            )
          }
          else -> {
            val message = "Must be in ${flowManager} to perform ${methodName}. Current flow is $activeFlow"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }

  /**
   * Valid only from DraftCheckoutFlow, like `startCheckoutFlow`, and uses the same error mapping.
   */
  override fun startOfflineCheckoutFlow(promise: Promise) {
    try {
      val methodName = "startOfflineCheckout"
      val flowManager = "DraftCheckoutFlow"
      val action = "ensureDraftCheckoutFlow - $methodName"

      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is DraftCheckoutFlow -> {
            activeFlow.startOfflineCheckoutFlow(callback = { result ->
              result.onSuccess { promise.resolve(it) }
              result.onFailure { error ->
                promise.reject(error::class.simpleName.toString(), error.message ?: "", error)
              }
            })
          }
          else -> {
            val message = "Must be in ${flowManager} to perform ${methodName}. Current flow is $activeFlow"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }

  /**
   * Valid only from IdleFlow. The order input is decoded before the flow is called, so bad JSON
   * rejects with SerializationException and no payment flow starts.
   */
  override fun startOrderPaymentFlow(
    orderInputJson: String,
    promise: Promise
  ) {
    try {
      val methodName = "startOrderPaymentFlow"
      val flowManager = "IdleFlow"
      val action = "ensureIdleFlow"

      checkoutManager?.let { it ->
        when (val activeFlow = it.getActiveFlow()) {
          is IdleFlow -> {
            activeFlow.startOrderPaymentFlow(
              RNSerialization.decodeFromString(
                string = orderInputJson,
                deserializer = OrderInput.serializer()
              ),
              callback = { result ->
                result.onSuccess { promise.resolve(it) }
                result.onFailure { error ->
                  promise.reject(error::class.simpleName.toString(), error.message ?: "", error)
                }
              }
            )
          }
          else -> {
            val message = "Must be in ${flowManager} to perform ${methodName}. Current flow is $activeFlow"
            Logger.error(
              TAG,
              message,
              IllegalStateException(message)
            )
            throw InvalidFlowException(message)
          }
        }
      } ?: run {
        val errorMessage = "CheckoutManager must be configured before performing the \"$action\" action."
        Logger.error(TAG, errorMessage, IllegalStateException(errorMessage))
        throw CheckoutManagerNotConfiguredException(errorMessage)
      }
    } catch (e: CheckoutException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutException", e.message ?: "", e)
    } catch (e: CheckoutManagerNotConfiguredException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)
    } catch (e: SerializationException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("SerializationException", "Failed during serialization / deserialization", e)
    } catch (e: InvalidFlowException) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("InvalidFlowException", e.message ?: "", e)
    } catch (e: Exception) {
      Logger.error(TAG, "Failed to perform API call", e)
      promise.reject("Exception", e.message ?: "", e)
    }
  }
}
