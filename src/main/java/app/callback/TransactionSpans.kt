/*
 * Lists every span of the transaction by flattening each root child in order.
 */
package app.callback

fun Transaction2.collectSpans(): Iterable<Span> {
    val spans = mutableListOf<Span>()
    children.forEach({ spans.addAll(it.flattened) })
    return spans
}
