package com.shopify.pos.checkout.internal.network.classic;

/**
 * Holds no members, so it adds nothing at run time.
 */
public final class SignatureApiKt
{
}
