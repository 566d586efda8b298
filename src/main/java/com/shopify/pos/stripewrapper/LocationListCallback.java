/*
 * Receives the outcome of a location list request: a list of locations plus a flag saying whether
 * more remain, or an exception.
 */
package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.models.error.STTerminalException;
import com.shopify.pos.stripewrapper.models.location.STLocation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface LocationListCallback {

    void onSuccess(@NotNull List<STLocation> locations, boolean hasMore);

    void onFailure(@NotNull STTerminalException exception);
}
