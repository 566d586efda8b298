/*
 * renderList runs a block on a RenderListBuilder and returns its collected list. verticalStack and
 * horizontalStack wrap a fresh SectionsBuilder's sections in a styled StackSection.
 */
package com.shopify.pos.receipt.internal.render

internal fun renderList(block: RenderListBuilder.() -> Unit): List<Section<*>> =
    RenderListBuilder()
        .apply(block)
        .renderList

internal fun verticalStack(
    style: VerticalStackSectionStyle,
    block: SectionsBuilder.() -> Unit,
): StackSection =
    SectionsBuilder()
        .apply(block)
        .let { StackSection(it.sections, style) }

internal fun horizontalStack(
    style: HorizontalStackSectionStyle,
    block: SectionsBuilder.() -> Unit,
): StackSection =
    SectionsBuilder()
        .apply(block)
        .let { StackSection(it.sections, style) }
