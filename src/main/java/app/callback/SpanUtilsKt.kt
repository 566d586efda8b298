/*
 * Read-only helpers over span trees give a depth-first list of spans, an error flag that looks
 * through the tree, the end state and the duration, plus filtering by exact attribute values.
 */
package app.callback

import kotlinx.datetime.Clock
import kotlin.time.Duration

/**
 * Parents come before their children, for example root, childA, grandchildA, childB.
 */
public val Span.flattened: Iterable<Span>
    get() = listOf(this).plus(
        children.map { it.flattened }.flatten()
    )

public val Span.hasError: Boolean
    get() = when (status) {
        is Span.SpanStatus.ErrorStatus -> true
        else -> children.any { it.hasError }
    }

public val Span.ended: Boolean
    get() = endTime != null

/**
 * For a span that has not ended, the duration runs up to the current time, so it grows on each
 * read.
 */
public val Span.duration: Duration
    get() = (endTime ?: Clock.System.now()) - startTime

public fun Iterable<Span>.filterByAttributes(vararg attributes: Pair<String, AttributeValue>): Iterable<Span> {
    // An empty input is returned unchanged without evaluating any attribute pairs.
    if (!iterator().hasNext()) {
        return this
    }

    // A span is kept only when every given key maps to an equal value; a missing key compares null
    // against the pair's value and fails.
    return filter { span ->
        attributes.map { pair ->
            span.attributes[pair.first] == pair.second
        }.reduce { acc, next -> acc && next }

    }
}
