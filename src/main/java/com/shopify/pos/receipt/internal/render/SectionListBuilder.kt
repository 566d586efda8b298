/*
 * A small DSL for nesting sections. Each builder holds its own mutable list, and section or stack
 * runs its block on a fresh builder through buildList, then adds the result as one StackSection.
 */
package com.shopify.pos.receipt.internal.render

/**
 * Builds a list of sections where each call adds its section at once: section and stack add a
 * stack of what their block adds, text adds nothing for null text, and + adds whole lists.
 */
internal class SectionListBuilder {
    val sections: MutableList<Section<*>> = mutableListOf()

    operator fun List<Section<*>>.unaryPlus() {
        sections += this
    }

    fun section(style: StackSectionStyle, block: SectionListBuilder.() -> Unit) {
        // buildList here resolves to the function in this file, because a same-package function
        // takes precedence over the standard library's default import.
        sections += StackSection(buildList(block), style)
    }

    fun stack(style: StackSectionStyle, block: SectionListBuilder.() -> Unit) = section(style, block)

    fun text(content: String?, style: TextSectionStyle) {
        if (content != null) sections += TextSection(content, style)
    }

    fun spacer(style: SpacerSectionStyle) {
        sections += SpacerSection(style)
    }

    fun line(style: LineSectionStyle) {
        sections += LineSection(style)
    }
}

/**
 * The sections the block adds, in order.
 */
internal fun buildList(block: SectionListBuilder.() -> Unit): List<Section<*>> =
    SectionListBuilder().apply(block).sections.toList()
