/*
 * Reports success with no payload, or failure with a terminal exception, for a terminal operation.
 */
package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.models.error.STTerminalException;

import org.jetbrains.annotations.NotNull;

public interface TerminalCallback {

    void onSuccess();

    void onFailure(@NotNull STTerminalException exception);
}
