package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.DraftCheckoutReducer
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.repository.classic.DraftCheckoutRepository
import com.shopify.pos.kmmshared.models.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DraftCheckoutFlowImpl(
    private val coroutineScope: CoroutineScope,
    private val classicDraftCheckoutRepository: DraftCheckoutRepository,
    private val c1DraftCheckoutRepository: DraftCheckoutRepository,
    private val draftCheckoutReducer: DraftCheckoutReducer,
    private val getCurrentStaffSessionToken: suspend () -> Result<String, CheckoutError>,
    private val isCheckoutOneSupportedDelegate: suspend () -> Boolean,
    private val isDiscountCombinationsDelegate: suspend () -> Boolean,
    private val isDeliveryGroupingEnabledDelegate: suspend () -> Boolean,
    private val isShippingAsDeliveryMethodEnabledDelegate: suspend () -> Boolean,
    private val fetchProductVariants: suspend (List<Long>) -> List<ProductVariant?>,
    private val isEndOfDayEnabledDelegate: suspend () -> Boolean,
    private val discountDiscrepancyReporter: DiscountDiscrepancyReporter = DiscountDiscrepancyReporter,
    private val taxDiscrepancyReporter: TaxDiscrepancyReporter = TaxDiscrepancyReporter,
) : DraftCheckoutFlow {

    private var lastSyncedCheckout: DraftCheckout? = null

    private suspend fun doSync(checkout: DraftCheckout): SyncResult {
        Logger.debug("DraftCheckoutFlowImpl", "Starting sync...")
        try {
            var modifiedForOfflineCheckout: DraftCheckout = checkout
            // A nonzero syncedAtNanos marks a checkout that has synced before, so its capability
            // flags and migrated discounts are reused as they stand; only a never-synced checkout
            // (zero) gets them computed here.
            val modifiedCheckout = if (modifiedForOfflineCheckout.syncedAtNanos != 0L) {
                modifiedForOfflineCheckout
            } else {
                // The checkout needs a resync whenever Checkout One is not supported.
                val requiresResync = !isCheckoutOneSupportedDelegate()
                val discountsToMigrate = checkout.discountsToMigrateForEDP()
                checkout.copy(
                    requiresResync = requiresResync,
                    supportsDiscountCodeCombinations = isDiscountCombinationsDelegate(),
                    supportsDeliveryGrouping = isDeliveryGroupingEnabledDelegate(),
                    supportsShippingAsDelivery = isShippingAsDeliveryMethodEnabledDelegate(),
                    discounts = discountsToMigrate
                )
            }

            val repository = getRepository(modifiedCheckout)
            // The previous successful result is passed as a baseline; it is null until this
            // instance records one.
            val syncedRemoteCheckout = repository.sync(modifiedCheckout, lastSyncedCheckout)
            // Runs before reducing, so the comparison uses the checkout that was sent and the raw
            // remote response.
            reportTaxDiscrepancy(modifiedCheckout, syncedRemoteCheckout)

            Logger.debug("DraftCheckoutFlowImpl", "Sync complete, reducing local and remote checkouts...")
            // The reducer merges local and remote state; the result, not the raw remote checkout,
            // becomes the success value.
            val localCheckout = draftCheckoutReducer.reduce(modifiedCheckout, syncedRemoteCheckout)
            // Stamping the current time makes syncedAtNanos nonzero, so later syncs skip the
            // first-sync setup above.
            val syncedCheckout = localCheckout.copy(
                syncedAtNanos = System.nanoTime(),
            )

            Logger.debug("DraftCheckoutFlowImpl", "Sync successful!")
            return SyncResult.Success(syncedCheckout)
        } catch (exception: CheckoutException) {
            // Data validation failures are logged at info level; every other checkout error is
            // logged as an error with the exception.
            if (exception.error is CheckoutError.DataValidation) {
                Logger.info("DraftCheckoutFlowImpl", "Sync failure [${exception.error}]")
            } else {
                Logger.error("DraftCheckoutFlowImpl", "Sync failure [${exception.error}]", exception)
            }

            // Without a network, apply the cart custom discount locally in place of manual order discounts
            val errorCheckout = if (exception.error is CheckoutError.Network.NoNetwork) {
                when {
                    checkout.cartCustomDiscount != null -> {
                        recalculateAmounts(
                            checkout.copy(
                                discount = null,
                                discounts = checkout.discounts.filterNot { it.isManualOrderDiscount } +
                                    checkout.cartCustomDiscount
                            )
                        )
                    }

                    else -> recalculateAmounts(checkout)
                }
            } else {
                // For errors other than a missing network, the checkout is returned exactly as it
                // was passed in, without recalculation.
                checkout
            }

            return SyncResult.Failure(errorCheckout, exception.error)
        }
    }

    /**
     * Runs doOnSuccess immediately when there is no shipping line; otherwise it runs
     * asynchronously once the custom shipping line is removed and the checkout is updated.
     */
    private fun ensureEmptyShippingLine(
        doOnSuccess: () -> Unit
    ) {
        when (currentCheckout.shippingLine) {
            null -> doOnSuccess()
            else -> coroutineScope.launch {
                currentCheckout
                    .removeCustomShippingLine()
                    .updateCheckoutAndNotify(null, doOnSuccess)
            }
        }
    }

    /**
     * A checkout or completed state cannot be reset. Any other state becomes Idle with a fresh
     * DraftCheckout that keeps only the device, location, user, currency, tax mode and feature
     * flags.
     */
    private fun ensureResetToInitial(request: DraftCheckoutFlowState): Result<DraftCheckoutFlowState.Idle, CheckoutError> = when (request) {
        is DraftCheckoutFlowState.Checkout,
        is DraftCheckoutFlowState.Completed -> { Result.error(CheckoutError.DraftCheckoutFlow.InvalidDraftCheckoutState) }
        else -> Result.success(
            DraftCheckoutFlowState.Idle(
                DraftCheckout(
                    currency = currentCheckout.currency,
                    deviceId = currentCheckout.deviceId,
                    globalDeviceId = currentCheckout.globalDeviceId,
                    locationId = currentCheckout.locationId,
                    userId = currentCheckout.userId,
                    taxesIncluded = currentCheckout.taxesIncluded,
                    isClassicCheckout = currentCheckout.isClassicCheckout,
                    isDiscountCombinationsEnabled = currentCheckout.isDiscountCombinationsEnabled,
                    isDeliveryGroupingEnabled = currentCheckout.isDeliveryGroupingEnabled,
                    isShippingAsDeliveryMethodEnabled = currentCheckout.isShippingAsDeliveryMethodEnabled,
                )
            )
        )
    }

    private fun ensureToken(
        doOnSuccess: (SyncResult) -> Unit,
    ) {
        // A sync is needed when the checkout has neither a checkout token nor a session token, or
        // when it is flagged as requiring a sync.
        if ((currentCheckout.checkoutToken == null && currentCheckout.sessionToken == null) ||
            currentCheckout.requiresSync
        ) {
            coroutineScope.launch { currentCheckout.updateCheckoutAndNotify(null, doOnSuccess) }
        } else {
            // No network call is made here; the current checkout is reported as a success right
            // away.
            doOnSuccess(SyncResult.Success(currentCheckout))
        }
    }

    /**
     * Both device ids must be present, giving for example 12-34-5; if either is null the result is
     * null.
     */
    internal fun generateSourceIdentifier(deviceId: Long?, globalDeviceId: Long?, locationId: Long): String? =
        if (globalDeviceId != null && deviceId != null) "$deviceId-$globalDeviceId-$locationId" else null

    internal fun DraftCheckout.getCartCustomDiscount(discount: CheckoutDiscount?): CheckoutDiscount? =
        if (includeCartCustomDiscount(discount)) discount else null

    internal fun DraftCheckout.getDiscounts(discount: CheckoutDiscount?): List<CheckoutDiscount> {
        val hasManualDiscount = discount == null &&
            (discounts.any { it.isManualOrderDiscount } || this.discount?.isManualOrderDiscount == true)
        // Yields the full list unless no replacement discount is given and a manual order discount
        // exists, in which case manual order discounts are dropped; the elvis fallback is what
        // performs the filtering.
        return (if (!hasManualDiscount) discounts else null)
            ?: discounts.filterNot { it.isManualOrderDiscount }
    }

    internal fun getRepository(checkout: DraftCheckout): DraftCheckoutRepository {
        return when{
            // The classic flag alone chooses the repository; every other checkout goes to the c1
            // repository.
            checkout.isClassicCheckout -> classicDraftCheckoutRepository
            else -> c1DraftCheckoutRepository
        }
    }

}
