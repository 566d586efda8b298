package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.CheckoutRestorationFlow
import com.shopify.pos.checkout.Flow
import com.shopify.pos.checkout.IdleFlow
import com.shopify.pos.checkout.InitializationFlow
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.persistence.FlowPersistenceService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Chooses the first flow once, restoring a persisted checkout when one exists and otherwise
 * starting the idle flow.
 */
internal class InitializationFlowImpl(
    private val flowPersistenceService: FlowPersistenceService,
    private val startIdleFlowDelegate: suspend () -> IdleFlow,
    private val startCheckoutRestorationFlow: suspend () -> CheckoutRestorationFlow,
    mainDispatcher: CoroutineDispatcher,
) : InitializationFlow {

    private var locked = false
    override fun getLocked(): Boolean = locked

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)

    override fun initialize(callback: (Flow) -> Unit) {
        // Only the first call to initialize proceeds; later calls throw to the caller before
        // anything is launched, so the callback is never invoked for them.
        if (locked) {
            throw CheckoutException(
                CheckoutError.InitializationFlow.Locked(
                    "This operation is not allowed when initialization flow is no longer active",
                ),
            )
        }

        // Set before launching so a second call arriving while the first is still suspended is
        // also rejected.
        locked = true

        scope.launch {
            val result =
                if (flowPersistenceService.hasFlowToRestore().not()) {
                    startIdleFlowDelegate.invoke()
                } else {
                    startCheckoutRestorationFlow.invoke()
                }

            callback(result)
        }
    }
}
