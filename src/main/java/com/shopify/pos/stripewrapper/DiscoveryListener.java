package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.models.reader.STStripeReader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Called when new readers are discovered.
 */
public interface DiscoveryListener {

    /**
     * Called when new readers are discovered.
     *
     * @param readers discovered readers
     */
    void onUpdateDiscoveredReaders(@NotNull List<STStripeReader> readers);
}
