/*
 * Tracks a transaction's spans: startSpan makes each new span current, nests it under the top
 * active span or records it as a root, and may push it as active; ending a span pops it and
 * restores current.
 */
package app.callback

class Transaction2(val name: String) {
    var currentSpan: Span? = null
        private set
    val handle = NativeSyncLogHandler(this)
    val children: MutableList<Span> = mutableListOf()
    private var activeSpans: ArrayDeque<Span> = ArrayDeque()
    val activeSpan get() = activeSpans.firstOrNull()

    /**
     * Looks in the current span, then the active spans top-first, then the roots; nested spans
     * that are neither current nor active are not found.
     */
    fun findSpan(name: String): Span? =
        listOfNotNull(currentSpan).plus(activeSpans).plus(children).firstOrNull { it.name == name }


    fun startSpan(name: String, active: Boolean = false): Span =
        Span(name, didEnd = {
            if (it == activeSpan) {
                activeSpans.removeFirst()
            }
            if (it == currentSpan) {
                currentSpan = activeSpan
            }
        }).apply {
            currentSpan = this

            if (activeSpan == null) {
                children.add(this)
            } else {
                activeSpan?.addChild(this)
            }
            if (active) {
                activeSpans.addFirst(this)
            }

        }

}
