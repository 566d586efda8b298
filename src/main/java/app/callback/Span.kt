/*
 * A mutable trace span records attributes, timestamped events, child spans and an error status,
 * with a start time fixed when it is created. Ending it stamps endTime and calls the didEnd
 * callback given to the constructor. A second end call is only logged, so the callback runs at
 * most once per span.
 */
package app.callback

import app.jobs.SyncLogger
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * didEnd is how the owner learns that a span finished; it is called synchronously inside end.
 */
class Span(public val name: String, private val didEnd: (span: Span) -> Unit) {
    public enum class SpanKind {
        Internal, Server, Client, Producer, Consumer
    }

    public sealed class SpanStatus() {
        class ErrorStatus(val message: String) : SpanStatus()
        class UnsetStatus : SpanStatus()
    }

    public data class SpanEvent(
        public val name: String,
        public val attributes: Map<String, AttributeValue>,
        public val timeStamp: Instant,
        public val error: Throwable?
    ) {
        override fun toString(): String =
            "Event(name=$name, attributes=$attributes, timeStamp=$timeStamp, error=$error)"
    }

    public var kind: SpanKind = SpanKind.Internal
        private set
    /**
     * The status only changes through recordError and can never go back to unset; when several
     * errors are recorded, the last message wins.
     */
    public var status: SpanStatus = SpanStatus.UnsetStatus()
        private set
    public val startTime: Instant = Clock.System.now()
    public var endTime: Instant? = null
        private set
    /**
     * The map is mutable and public, so callers may write to it directly as well as through
     * setAttribute; an existing key is replaced.
     */
    public val attributes: MutableMap<String, AttributeValue> = mutableMapOf()
    public val events: MutableList<SpanEvent> = mutableListOf()
    public val children: MutableList<Span> = mutableListOf()

    public fun setAttribute(key: String, value: AttributeValue) {
        attributes[key] = value
    }

    public fun addChild(child: Span) {
        children += child
    }

    public fun recordError(
        name: String,
        message: String = "",
        error: Throwable,
        attributes: Map<String, AttributeValue> = emptyMap(),
        timeStamp: Instant = Clock.System.now()
    ) {
        // The error event is appended before the status changes, so events keep the order in which
        // they were recorded.
        events += SpanEvent(
            name = name, attributes = attributes, timeStamp = timeStamp, error = error
        )

        status = SpanStatus.ErrorStatus(message = message)
    }

    public fun addEvent(
        name: String,
        attributes: Map<String, AttributeValue> = emptyMap(),
        timeStamp: Instant = Clock.System.now()
    ) {
        events += SpanEvent(
            name = name, attributes = attributes, timeStamp = timeStamp, error = null
        )
    }

    public fun end(timeStamp: Instant = Clock.System.now()) {
        // ended is derived from endTime, so the first end call decides the end time and later
        // calls leave the duration unchanged.
        if (ended) {
            SyncLogger.b(
                tag = "Span", message = "Attempted to end span that was already ended",
                data = hashMapOf("name" to name, "end_date" to endTime.toString())
            )

            return
        }

        endTime = timeStamp
        // endTime is set before the callback, so didEnd already sees the span as ended with a
        // fixed duration.
        didEnd(this)
    }
}
