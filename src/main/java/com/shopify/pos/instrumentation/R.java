package com.shopify.pos.instrumentation;

public final class R {
    private R() {
    }
}
