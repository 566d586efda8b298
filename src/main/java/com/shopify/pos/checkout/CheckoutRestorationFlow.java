package com.shopify.pos.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Restoration progress is reported through state callbacks; restore and abort report their
 * outcomes through their own callbacks.
 */
public interface CheckoutRestorationFlow extends Flow {
    @NotNull CheckoutRestorationFlowState getCurrentState();
    void addFlowStateUpdateCallback(@NotNull Function1<? super CheckoutRestorationFlowState,Unit> callback);
    void removeFlowStateUpdateCallback(@NotNull Function1<? super CheckoutRestorationFlowState,Unit> callback);
    void restore(@NotNull Function1<? super RestoreFlowResult,Unit> callback);
    void abort(@NotNull Function1<? super AbortRestoreFlowResult,Unit> callback);
}
