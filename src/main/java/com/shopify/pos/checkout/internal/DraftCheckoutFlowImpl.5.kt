package com.shopify.pos.checkout.internal

import com.garvatro.type.DeliveryMethodType
import com.shopify.pos.checkout.DraftCheckoutFlow
import com.shopify.pos.checkout.DraftCheckoutFlowState
import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.StartCheckoutResult
import com.shopify.pos.checkout.SyncResult
import com.shopify.pos.checkout.System
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.domain.TaxLine
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.taxengine.domain.models.TaxLine as TaxEngineTaxLine
import com.shopify.pos.kmmshared.models.ZERO

class DraftCheckoutFlowImpl(
    private val isCheckoutOneSupportedDelegate: suspend () -> Boolean,
) : DraftCheckoutFlow {

    fun setLineItemsCommon(lineItems: List<CheckoutLineItem>): List<CheckoutLineItem> {
        // The count is checked before any per-item work, so an oversized list is rejected before
        // gift cards are validated.
        validateMaxLineItems(lineItems)

        return lineItems
            .map {
                validatePhysicalGiftCardOrNull(it)
                it.recalculateDiscounts()
            }
    }

    private suspend fun startCheckout(
        state: DraftCheckoutFlowState,
        resultCallback: (StartCheckoutResult) -> Unit
    ): Result<DraftCheckoutFlowState, SyncResult.Failure> {
        return when (state) {
            is DraftCheckoutFlowState.Idle -> {
                val checkout = state.checkout
                if (checkout.requiresSync) {
                    val syncState = DraftCheckoutFlowState.Checkout(
                        checkout = checkout.copy(updatedAt = System.nanoTime()),
                        syncResultCallbacks = emptySet(),
                        startCheckoutResultCallbacks = setOf(resultCallback)
                    )
                    Result.success(syncState)
                } else if (checkout.isCheckoutOne() && !isCheckoutOneSupportedDelegate()) {
                    Logger.info("DraftCheckoutFlowImpl", "Starting C1 to Classic transition")
                    // A non-null error from the transition hook ends startCheckout with that
                    // failure, before the draft is converted or any state is built.
                    onC1ToClassicTransition(checkout)?.let { return Result.error(it) }

                    val newCheckout = convertToClassicCheckout(checkout)
                    val transitionCheckout = DraftCheckoutFlowState.Checkout(
                        checkout = newCheckout,
                        syncResultCallbacks = emptySet(),
                        startCheckoutResultCallbacks = setOf(resultCallback)
                    )
                    Result.success(transitionCheckout)
                } else {
                    Result.success(DraftCheckoutFlowState.Completed(checkout))
                }
            }

            is DraftCheckoutFlowState.Sync -> Result.success(
                DraftCheckoutFlowState.Checkout(
                    checkout = state.checkout,
                    syncResultCallbacks = state.resultCallbacks,
                    startCheckoutResultCallbacks = setOf(resultCallback)
                )
            )

            is DraftCheckoutFlowState.Checkout -> Result.success(
                DraftCheckoutFlowState.Checkout(
                    checkout = state.checkout,
                    syncResultCallbacks = state.syncResultCallbacks,
                    startCheckoutResultCallbacks = state.startCheckoutResultCallbacks + resultCallback
                )
            )

            is DraftCheckoutFlowState.Completed -> Result.error(
                SyncResult.Failure(
                    checkout = state.checkout,
                    error = CheckoutError.DraftCheckoutFlow.Completed("This operation is not allowed when draft checkout is completed")
                )
            )
        }
    }

    private fun startOfflineCheckout(flowState: DraftCheckoutFlowState): Result<DraftCheckoutFlowState, CheckoutError> {
        val checkout = flowState.checkout
        val validationError: CheckoutError? = validateOfflineCheckout(checkout)
        // Validation errors take precedence, so an invalid empty draft reports the validation
        // error and not LineItemRequired.
        val error = validationError
            ?: if (checkout.lineItems.isEmpty()) CheckoutError.DraftCheckoutFlow.LineItemRequired else null

        return if (error != null) {
            Result.error(error)
        } else if (flowState is DraftCheckoutFlowState.Completed) {
            Result.error(
                CheckoutError.DraftCheckoutFlow.Completed(
                    "This operation is not allowed when draft checkout is completed"
                )
            )
        } else {
            // Stripping happens only on success; a failed offline start leaves the shipping line
            // as it was.
            val completedCheckout = stripRetailShippingLine(checkout)
            Result.success(DraftCheckoutFlowState.Completed(completedCheckout))
        }
    }

    // Keeps only a calculated shipping line with a known, non-retail delivery method
    private fun stripRetailShippingLine(checkout: DraftCheckout): DraftCheckout {
        val shippingLine = checkout.shippingLine
            ?.takeIf { (it as? ShippingLine.Calculated)?.methodType != null && (it as ShippingLine.Calculated).methodType != DeliveryMethodType.RETAIL }
        return checkout.copy(
            shippingLine = shippingLine,
        )
    }

    private fun TaxLine.toTaxEngineTaxLine(tenderCheckoutIdentity: String): TaxEngineTaxLine =
        TaxEngineTaxLine(
            checkoutIdentity = tenderCheckoutIdentity,
            taxLineUuid = uuid,
            taxLineTitle = title,
            taxLineAmount = (if (enabled) cachedPrice?.amount else null) ?: ZERO,
            taxLineAmountWithoutLoyaltyCardDiscount = cachedPrice?.amount,
            taxLineRate = rate,
            taxLineIsPartOfTarget = enabled,
        )

}
