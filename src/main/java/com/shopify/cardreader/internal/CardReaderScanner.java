package com.shopify.cardreader.internal;

import com.shopify.cardreader.CardReader;
import com.shopify.cardreader.SDKDiscoveryMethod;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Discovers card readers; scan is a suspending call that returns a Flow of snapshots rather than
 * single results.
 */
public interface CardReaderScanner {

    /**
     * Scans for card readers using the given discovery method.
     *
     * @param [sdkDiscoveryMethod] structure that specifies which types of card reader connection we'd like to scan for
     * @return A Flow emitting lists of found card readers
     */
    @Nullable
    public abstract Object scan(
            @NotNull
            SDKDiscoveryMethod sdkDiscoveryMethod,
            @NotNull
            Continuation<? super Flow<? extends List<? extends CardReader>>> continuation
    );
}
