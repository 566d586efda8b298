/*
 * Holds the shared logger, created for the TransactionStateMachine class, that this package's code
 * logs through.
 */
package com.stripe.teldedor.internal.common.transaction;

import com.stripe.jvmcore.logging.terminal.log.Log;

import org.jetbrains.annotations.NotNull;

public final class TransactionStateMachineKt {
    @NotNull
    static final Log LOGGER = Log.Companion.getLogger(TransactionStateMachine.class);
}
