package com.shopify.cardreader.internal.state;

import com.shopify.cardreader.State;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class StateMachineKt {

    @NotNull
    private static final String MODULE_TAG = "StateMachine";

    /**
     * Falls back to an empty string when the Kotlin class has no simple name, as with anonymous
     * classes, so callers never get null.
     */
    static final String getClassName(State state) {
        String cls = Reflection.getOrCreateKotlinClass(state.getClass()).getSimpleName();
        String name = cls;
        return name == null ? "" : name;
    }

    /**
     * Runs the state's entry hook inside the scope paired with it, so the work is tied to that
     * scope.
     */
    static final void onEnter(ScopedState<?> scopedState) {
        scopedState.getState().onEnter$PointOfSale_CardReaderSdk_release(scopedState.getScope());
    }
}
