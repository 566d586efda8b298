/*
 * Groups an ordered list of child sections of any style type under one StackSectionStyle; the slip
 * renderers nest these to build slips.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.internal.render

public data class StackSection(
    val sections: List<Section<*>>,
    override val style: StackSectionStyle,
) : Section<StackSectionStyle>()
