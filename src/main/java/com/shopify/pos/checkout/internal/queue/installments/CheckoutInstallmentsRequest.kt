/*
 * Models the queued work items for a Shop Pay Installments checkout as a sealed, serializable
 * hierarchy with three cases: polling, completed and aborted. Each case supplies a filename and an
 * optional folder that determine where it is stored. The shared base holds a format version, a
 * one-way persisted flag, a retry counter, and a cancellable job. The companion resolves a folder
 * from a class alone, without needing an instance.
 */
package com.shopify.pos.checkout.internal.queue.installments

import com.shopify.pos.checkout.domain.ShopPayInstallments
import com.shopify.pos.checkout.internal.CancellableQueueItem
import com.shopify.pos.checkout.internal.repository.classic.PollingInterval
import com.shopify.pos.kmmshared.models.extractId
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

@Serializable
internal sealed class CheckoutInstallmentsRequest : CancellableQueueItem {

    /**
     * Starts as SERIAL_VERSION when an object is constructed.
     */
    val version: Int = SERIAL_VERSION

    /**
     * Becomes true only through markAsPersisted, and nothing resets it.
     */
    var persisted: Boolean = false
        private set

    /**
     * Can only go up, through increaseRetryCounter.
     */
    var retryCounter: Long = 0
        private set

    @Polymorphic
    override var job: Job? = null

    abstract val filename: String
    abstract val folder: String?

    fun increaseRetryCounter() {
        retryCounter++
    }

    /**
     * Waits for the running job to finish cancelling before clearing it; when job is already null
     * this just leaves it null.
     */
    override suspend fun invalidate() {
        job?.cancelAndJoin()
        job = null
    }

    fun markAsPersisted() {
        persisted = true
    }

    @Serializable
    @SerialName("PollInstallmentsCheckout")
    data class Poll(
        val shopPayInstallments: ShopPayInstallments
    ) : CheckoutInstallmentsRequest() {
        companion object {
            /**
             * Poll has no folder, so folderName(Poll::class) also yields null.
             */
            val folderName: Nothing? = null
            internal const val pollingDelay = 5000L
        }

        /**
         * Falls back in order: the extracted draft order id, then the checkout token value, then
         * the client token.
         */
        override val filename: String
            get() = shopPayInstallments.draftOrder?.id?.extractId()?.toString()
                ?: shopPayInstallments.checkout.token?.value ?: shopPayInstallments.checkout.clientToken

        override val folder: Nothing?
            get() = folderName

        val pollingInterval
            get() = PollingInterval(pollingDelay)
    }

    @Serializable
    @SerialName("CompletedInstallmentsCheckout")
    data class Completed(
        val shopPayInstallments: ShopPayInstallments
    ) : CheckoutInstallmentsRequest() {

        companion object {
            const val folderName = "completed"
        }

        override val filename: String
            get() = shopPayInstallments.draftOrder?.id?.extractId()?.toString()
                ?: shopPayInstallments.checkout.token?.value ?: shopPayInstallments.checkout.clientToken

        override val folder: String
            get() = folderName
    }

    @Serializable
    @SerialName("AbortInstallmentsCheckout")
    data class Abort(
        val draftOrderId: String,
        val mode: CheckoutInstallmentsAbortMode = CheckoutInstallmentsAbortMode.Delete
    ) : CheckoutInstallmentsRequest() {

        companion object {
            const val folderName = "abandoned"
        }

        /**
         * Only the extracted id of draftOrderId is used, so mode does not affect the name.
         */
        override val filename: String
            get() = draftOrderId.extractId().toString()

        override val folder: String
            get() = folderName
    }

    companion object {
        /**
         * Maps each known subclass to its folder constant without needing an instance.
         */
        fun folderName(kClass: KClass<out CheckoutInstallmentsRequest>): String? {
            return when (kClass) {
                Abort::class -> Abort.folderName
                Completed::class -> Completed.folderName
                Poll::class -> Poll.folderName
                else -> null
            }
        }

        internal const val SERIAL_VERSION = 4

        enum class JsonKeys(val key: String) {
            VERSION("version"),
            TYPE("type")
        }
    }
}
