/*
 * Reports the result of confirming a refund: the resulting refund on success, or a terminal
 * exception on failure.
 */
package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.models.error.STTerminalException;
import com.shopify.pos.stripewrapper.models.payment.STRefund;

import org.jetbrains.annotations.NotNull;

public interface TerminalConfirmRefundCallback {
    void onSuccess(@NotNull STRefund refund);

    void onFailure(@NotNull STTerminalException exception);
}
