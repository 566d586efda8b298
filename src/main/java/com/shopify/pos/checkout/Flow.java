package com.shopify.pos.checkout;

// marker
public interface Flow {
}
