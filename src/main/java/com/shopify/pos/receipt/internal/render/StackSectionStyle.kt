package com.shopify.pos.receipt.internal.render

/**
 * Sealed, so every stack style variant is declared in this module and a when over them can be
 * exhaustive.
 */
public sealed class StackSectionStyle : SectionStyle()
