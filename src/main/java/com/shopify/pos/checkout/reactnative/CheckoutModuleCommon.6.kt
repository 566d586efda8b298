package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.CheckoutRestorationFlow
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

// Promise-based React Native methods that mutate or restore the draft checkout, and their error reporting.
internal class CheckoutModuleCommon : CheckoutModule {

    /**
     * Null until configured; every promise method rejects with
     * CheckoutManagerNotConfiguredException while it is null.
     */
    private var checkoutManager: CheckoutManager? = null

    override fun removeLineItem(uuid: String, shouldSync: Boolean, promise: Promise) {
        val reason = "mutateDraftCheckout"
        try {
            val action = "ensureDraftCheckoutFlow - $reason"
            checkoutManager?.also { manager ->
                val activeFlow = manager.activeFlow
                // Guards every draft mutation: any other flow, including a null activeFlow, is
                // rejected before the request is parsed or sent.
                if (activeFlow !is DraftCheckoutFlow) {
                    val msg = "Must be in DraftCheckoutFlow to perform $reason. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                    throw InvalidFlowException(msg)
                }
                val flow = activeFlow
                // The promise is settled from the callback, not on return, so it stays pending
                // until the flow reports its result; a throw before this point rejects it instead.
                flow.removeLineItem(UUID.fromString(uuid)) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                // Sync is started after the removal is requested and its result is ignored; the
                // promise reflects only the removal, so a failed sync never rejects it.
                if (shouldSync) {
                    // Runs only after the flow check above passes, so a rejected call never
                    // triggers a sync.
                    flow.sync { }
                }
            } ?: run {
                // A null manager means configuration has not happened yet; the throw is caught
                // below so the promise is still rejected rather than left pending.
                val msg = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            // A null message becomes an empty string so reject always receives a non-null message.
            promise.reject("CheckoutException", e.message ?: "", e)

        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)

        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            // The exception's own message is replaced with a fixed one, so the details are found
            // only in the log above.
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)

        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)

        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            // Catch-all so any unexpected failure still rejects the promise instead of leaving the
            // JavaScript caller waiting.
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun removeNoteAttributes(noteAttributesJson: String, shouldSync: Boolean, promise: Promise) {
        val reason = "mutateDraftCheckout"
        try {
            val action = "ensureDraftCheckoutFlow - $reason"
            checkoutManager?.also { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val msg = "Must be in DraftCheckoutFlow to perform $reason. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                    throw InvalidFlowException(msg)
                }
                val flow = activeFlow
                // Expects a JSON array of strings; malformed input throws SerializationException
                // and is rejected with a fixed message, and no removal or sync is attempted.
                val decodedNoteList = RNSerialization.decodeFromString(noteAttributesJson, ListSerializer(String.serializer()))
                flow.removeNoteAttributes(decodedNoteList) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                if (shouldSync) {
                    flow.sync { }
                }
            } ?: run {
                val msg = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message ?: "", e)

        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)

        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)

        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)

        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun removeOnlineOnlyFeatures(shouldSync: Boolean, promise: Promise) {
        val reason = "mutateDraftCheckout"
        try {
            val action = "ensureDraftCheckoutFlow - $reason"
            checkoutManager?.also { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val msg = "Must be in DraftCheckoutFlow to perform $reason. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                    throw InvalidFlowException(msg)
                }
                val flow = activeFlow
                flow.removeOnlineOnlyFeatures() { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }

                if (shouldSync) {
                    flow.sync { }
                }
            } ?: run {
                val msg = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message ?: "", e)

        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)

        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)

        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)

        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    /**
     * Resolves with null once the flow finishes resetting; there is no result to forward, unlike
     * the mutation methods.
     */
    override fun resetDraftCheckout(promise: Promise) {
        val reason = "resetDraftCheckout"
        try {
            val action = "ensureDraftCheckoutFlow - $reason"
            checkoutManager?.also { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow !is DraftCheckoutFlow) {
                    val msg = "Must be in DraftCheckoutFlow to perform $reason. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                    throw InvalidFlowException(msg)
                }
                // The promise resolves only from this callback, so it stays pending until the
                // reset completes.
                activeFlow.resetDraftCheckout { promise.resolve(null) }
            } ?: run {
                val msg = "CheckoutManager must be configured before performing the \"$action\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message ?: "", e)

        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)

        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)

        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)

        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    override fun restoreBackgroundedCheckout(checkoutId: String, promise: Promise) {
        val reason = "ensureRestoreBackgroundedCheckout"
        try {
            // Shared by both branches below so a restore started from an idle flow and one started
            // after cancelling an empty draft resolve the promise the same way.
            val restoreCheckout: (IdleFlow) -> Unit = { idleFlow ->
                idleFlow.restoreBackgroundedCheckout(UUID.fromString(checkoutId)) { result ->
                    resolveUpdateCheckoutResult(promise, result)
                }
            }

            checkoutManager?.also { manager ->
                Logger.info("CheckoutModule", "Trying to restore backgrounded checkout: $checkoutId")
                // The flow is read once into activeFlow so the type checks and the calls below act
                // on the same instance.
                when (val activeFlow = manager.activeFlow) {
                    is DraftCheckoutFlow -> {
                        // A draft is replaced only when its cart is empty; a non-empty cart
                        // rejects the promise with the bare code "DraftCheckoutWithDirtyCart" as
                        // its message, so no line items are silently discarded.
                        if (!activeFlow.isCartEmpty) throw InvalidFlowException("DraftCheckoutWithDirtyCart")

                        // Leave the empty draft first, then restore from the resulting idle flow
                        activeFlow.cancel { idleFlow: IdleFlow -> restoreCheckout(idleFlow) }
                    }

                    is IdleFlow -> {
                        // Already idle, so the restore starts directly without cancelling
                        // anything.
                        restoreCheckout(activeFlow)
                    }

                    else -> {
                        // Any flow other than idle or draft, for example an active restoration, is
                        // refused.
                        val msg =
                            "Must be in IdleFlow or a cancellable DraftCheckoutFlow to perform restore a backgrounded checkout. Current flow is $activeFlow"
                        Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                        throw InvalidFlowException(msg)
                    }
                }
            } ?: run {
                // Uses reason here because this method builds no action string.
                val msg = "CheckoutManager must be configured before performing the \"$reason\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message ?: "", e)

        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)

        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)

        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)

        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    /**
     * Valid only while the manager is in CheckoutRestorationFlow; resolves with null once restore
     * finishes.
     */
    override fun restoreCheckoutFlow(promise: Promise) {
        val reason = "ensureCheckoutRestorationFlow"
        try {
            checkoutManager?.also { manager ->
                val activeFlow = manager.activeFlow
                if (activeFlow !is CheckoutRestorationFlow) {
                    val msg = "Must be in CheckoutRestorationFlow to perform this action. Current flow is $activeFlow"
                    Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                    throw InvalidFlowException(msg)
                }
                val restorationFlow = activeFlow
                // The promise settles from the restore callback, not when this call returns.
                restorationFlow.restore { promise.resolve(null) }
            } ?: run {
                val msg = "CheckoutManager must be configured before performing the \"$reason\" action."
                Logger.error("CheckoutModule", msg, IllegalStateException(msg))
                throw CheckoutManagerNotConfiguredException(msg)
            }
        } catch (e: CheckoutException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutException", e.message ?: "", e)

        } catch (e: CheckoutManagerNotConfiguredException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("CheckoutManagerNotConfiguredException", e.message ?: "", e)

        } catch (e: SerializationException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("SerializationException", "Failed during serialization / deserialization", e)

        } catch (e: InvalidFlowException) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("InvalidFlowException", e.message ?: "", e)

        } catch (e: Exception) {
            Logger.error("CheckoutModule", "Failed to perform API call", e)
            promise.reject("Exception", e.message ?: "", e)
        }
    }

    /**
     * Does nothing when the manager is not configured; there is no promise here, so nothing is
     * reported to the caller.
     */
    override fun resume() {
        checkoutManager?.also { manager ->
            Logger.info("CheckoutModule", "Resuming CheckoutManager")
            manager.resume()
        }
    }
}
