/*
 * Sealed base for receipt sections, each typed by its style class.
 */
package com.shopify.pos.receipt.internal.render

internal sealed class Section<S : SectionStyle> {
    abstract val style: S
}
