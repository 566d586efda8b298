/*
 * Lets render code add sections with unary plus inside a builder scope while exposing the result
 * as a List. Both plus operators replace renderList with a new list, and size and get read
 * whatever renderList holds at the moment of the call.
 */
package com.shopify.pos.receipt.internal.render

/**
 * Collects sections in the order they are added. Each add builds a new list instead of changing
 * the old one, so a list already returned by renderList is not altered by later adds. The builder
 * is itself a read-only view of the sections collected so far.
 */
internal class RenderListBuilder : AbstractList<Section<*>>() {
    var renderList: List<Section<*>> = emptyList()
        private set

    /**
     * A null list is ignored, and null entries inside it are dropped, so the render list never
     * holds null.
     */
    operator fun List<Section<*>?>?.unaryPlus() {
        if (this != null) {
            renderList = renderList + filterNotNull()
        }
    }

    /**
     * A null section is skipped.
     */
    operator fun Section<*>?.unaryPlus() {
        if (this != null) {
            renderList = renderList + this
        }
    }

    override val size: Int
        get() = renderList.size

    /**
     * An index outside 0 until size throws, as the underlying list does.
     */
    override fun get(index: Int): Section<*> = renderList[index]
}
