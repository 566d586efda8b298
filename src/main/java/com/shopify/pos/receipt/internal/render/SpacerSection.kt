package com.shopify.pos.receipt.internal.render

/**
 * Blank vertical space whose size comes only from its style's height.
 */
public data class SpacerSection(
    override val style: SpacerSectionStyle,
) : Section<SpacerSectionStyle>()
