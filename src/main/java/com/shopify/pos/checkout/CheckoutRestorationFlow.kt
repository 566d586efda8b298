/*
 * Extends Flow with a readable currentState and with methods to add and remove state callbacks.
 * restore and abort return nothing and answer only through their callbacks.
 */
package com.shopify.pos.checkout

/**
 * Restoration progress is reported through state callbacks; restore and abort report their
 * outcomes through their own callbacks.
 */
interface CheckoutRestorationFlow : Flow {
    val currentState: CheckoutRestorationFlowState
    fun addFlowStateUpdateCallback(callback: (CheckoutRestorationFlowState) -> Unit)
    fun removeFlowStateUpdateCallback(callback: (CheckoutRestorationFlowState) -> Unit)
    fun restore(callback: (RestoreFlowResult) -> Unit)
    fun abort(callback: (AbortRestoreFlowResult) -> Unit)
}
