/*
 * A flow that reports whether it is locked and, on initialize, passes a Flow to its callback.
 */
package com.shopify.pos.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface InitializationFlow extends Flow {
    boolean getLocked();
    void initialize(@NotNull Function1<? super Flow,Unit> callback);
}
