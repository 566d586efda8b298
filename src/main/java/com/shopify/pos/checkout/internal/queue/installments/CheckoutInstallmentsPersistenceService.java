package com.shopify.pos.checkout.internal.queue.installments;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Persistence contract for storing and restoring installments queue requests.
 */
public interface CheckoutInstallmentsPersistenceService {
    void persist(@NotNull CheckoutInstallmentsRequest request);

    void release(@NotNull CheckoutInstallmentsRequest request);

    @NotNull
    List<CheckoutInstallmentsRequest> restore();

    void clear();
}
