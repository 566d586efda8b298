package com.shopify.pos.paymentpartnerplatformsdk;

public final class R {

    private R() {
    }

}
