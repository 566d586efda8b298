/*
 * Top-level builders that turn the sections a SectionsBuilder block adds into a StackSection. The
 * vertical and horizontal forms first run overrideStyle on the given style.
 */
package com.shopify.pos.receipt.internal.render

/**
 * A stack of the sections added in the block, laid out by the stack style given (vertical or
 * horizontal). section and stack name the same thing.
 */
internal fun section(
    style: StackSectionStyle,
    block: SectionsBuilder.() -> Unit,
): StackSection = StackSection(SectionsBuilder().apply(block).sections, style)

internal fun stack(
    style: StackSectionStyle,
    block: SectionsBuilder.() -> Unit,
): StackSection = section(style, block)

/**
 * apply runs overrideStyle on the style object passed in and returns that same object, so any
 * change it makes remains on that object after the call.
 */
internal fun verticalStack(
    style: VerticalStackSectionStyle,
    overrideStyle: VerticalStackSectionStyle.() -> Unit,
    block: SectionsBuilder.() -> Unit,
): StackSection = section(style.apply(overrideStyle), block)

internal fun horizontalStack(
    style: HorizontalStackSectionStyle,
    overrideStyle: HorizontalStackSectionStyle.() -> Unit,
    block: SectionsBuilder.() -> Unit,
): StackSection = section(style.apply(overrideStyle), block)
