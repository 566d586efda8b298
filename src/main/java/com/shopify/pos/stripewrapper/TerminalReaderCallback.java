/*
 * Reports the result of a reader operation: the connected reader on success, or a terminal
 * exception on failure.
 */
package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.models.error.STTerminalException;
import com.shopify.pos.stripewrapper.models.reader.STStripeReader;

import org.jetbrains.annotations.NotNull;

public interface TerminalReaderCallback {

    void onSuccess(@NotNull STStripeReader reader);

    void onFailure(@NotNull STTerminalException exception);
}
