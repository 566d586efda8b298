package com.shopify.pos.checkout.internal.persistence

import com.russhwolf.settings.Settings
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.ShopDomain
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.ClientPaymentAttributes
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.DraftOrder
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.ByteArrayUtils
import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.internal.HashUtils
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A service that's responsible for storing and restoring in-flight flow data.
 */
internal interface FlowPersistenceService {
    /**
     * Persists an active payment flow
     */
    fun persist(
        checkout: Checkout,
        order: DraftOrder? = null,
        reference: String? = null,
        attributes: ClientPaymentAttributes,
        type: PaymentFlowType,
    )

    /**
     * Persists a draft checkout flow
     */
    fun persist(draftCheckout: DraftCheckout)

    /**
     * Restores a persisted flow, if present
     */
    suspend fun restore(): Result<PersistedFlowState, CheckoutError>

    /**
     * Returns whether there is a persisted flow that can be restored
     */
    suspend fun hasFlowToRestore(): Boolean

    /**
     * Clears stored payment flow data
     */
    fun clear()

    /**
     * Releases this persistence service instance.
     */
    fun release()

    /**
     * A task that can be queued for execution
     */
    interface QueueableTask : () -> Unit

    companion object {
        /**
         * Lets callers write FlowPersistenceService(...) while the implementation class stays
         * hidden behind the interface.
         */
        internal operator fun invoke(
            shopDomain: ShopDomain,
            checkoutId: Long,
            orderId: Long,
            fileSystem: FileSystem,
            mainDispatcher: CoroutineDispatcher,
            backgroundDispatcher: CoroutineDispatcher,
            encryptedSettings: Settings,
        ): FlowPersistenceService =
            FlowPersistenceServiceImpl(
                shopDomain = shopDomain,
                locationId = checkoutId,
                staffMemberId = orderId,
                fileSystem = fileSystem,
                mainDispatcher = mainDispatcher,
                backgroundDispatcher = backgroundDispatcher,
                encryptedSettings = encryptedSettings,
            )

        /**
         * Generate the output filename for the storage file.
         *
         * The name is the hex encoded MD5 hash of the shop domain and both identifiers, with a `.flow` extension.
         *
         * @param shopDomain [ShopDomain] for the current session
         * @param checkoutId identifier of the checkout
         * @param orderId identifier of the order
         */
        internal fun formatOutputFileName(
            shopDomain: ShopDomain,
            checkoutId: Long,
            orderId: Long
        ): String {
            // Example: domain "a.myshopify.com", checkout 12 and order 34 give the input
            // "a.myshopify.com-12-34"; the same three values always yield the same file name.
            val fileHashInput = "$shopDomain-$checkoutId-$orderId"

            // MD5 gives 16 bytes, so the name is 32 hex characters plus ".flow" whatever the
            // domain length.
            return "${ByteArrayUtils.toHexString(with(HashUtils) { fileHashInput.md5() })}.flow"
        }
    }
}
