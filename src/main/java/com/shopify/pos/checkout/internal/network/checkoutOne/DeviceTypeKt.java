/*
 * Top-level getter that always returns POS_ANDROID; it takes no input and keeps no state.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne;

import com.beldebex.type.RetailPrivateDataAppIdentifier;

import org.jetbrains.annotations.NotNull;

public final class DeviceTypeKt {
    @NotNull
    public static final RetailPrivateDataAppIdentifier getRetailDeviceType() {
        return RetailPrivateDataAppIdentifier.POS_ANDROID;
    }
}
