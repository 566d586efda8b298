package com.shopify.pos.checkout.internal

/**
 * Marks API that is still experimental; users opt in with @OptIn(ExperimentalPosApi::class).
 */
@RequiresOptIn
annotation class ExperimentalPosApi
