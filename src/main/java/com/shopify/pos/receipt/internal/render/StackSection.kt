package com.shopify.pos.receipt.internal.render

/**
 * Children render in list order, and the same style applies to the whole group.
 */
public data class StackSection(
    val sections: List<Section<*>>,
    override val style: StackSectionStyle,
) : Section<StackSectionStyle>()
