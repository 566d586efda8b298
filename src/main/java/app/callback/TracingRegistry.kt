/*
 * A process-wide registry holds result processors and named tracers. getOrCreateTracer keeps one
 * tracer per name and registers its log handler. finish closes out a tracer in a fixed order: it
 * removes the tracer by name, ends any open spans at a single shared instant, unregisters the log
 * handler, and then passes each root span to each processor. The maps are plain mutable maps with
 * no locking.
 */
package app.callback

import com.shopify.pos.instrumentation.logs.PlatformLogger
import kotlinx.datetime.Clock

internal object TracingRegistry {
    private val processors: MutableMap<String, ResultCallback> = mutableMapOf<String, ResultCallback>()
    private val tracers: MutableMap<String, Transaction2> = mutableMapOf<String, Transaction2>()

    internal fun registerProcessor(processor: ResultCallback) {
        // The key is the processor's class, so registering a second instance of the same class
        // replaces the first.
        processors[processor::class.toString()] = processor
    }

    internal fun finish(tracer: Transaction2) {
        // The tracer is removed first, so a later getOrCreateTracer with the same name creates a
        // fresh tracer rather than reusing this one.
        tracers.remove(tracer.name)

        val now = Clock.System.now()

        // All spans still open share one end instant, so their durations are measured up to the
        // same moment.
        tracer.collectSpans().forEach { span ->
            if (span.ended) {
                return@forEach
            }

            span.end(now)
        }

        // The handler is unregistered before processors run, so logs emitted while metrics are
        // recorded no longer reach this tracer's spans.
        PlatformLogger.unregisterHandler(tracer.handle)

        // Each processor sees each root span once; with two processors and three roots, onResult
        // runs six times.
        processors.forEach { pair ->
            tracer.children.forEach { rootSpan ->
                pair.value.onResult(rootSpan)
            }
        }
    }

    /**
     * An unknown name does nothing.
     */
    internal fun finishByName(name: String) {
        tracers[name]?.let {
            finish(it)
        }
    }

    internal fun getOrCreateTracer(name: String): Transaction2 {
        tracers[name]?.let {
            return it
        }

        val transaction = Transaction2(name)
        // The handler is registered only when the tracer is created, so repeated lookups by name
        // do not register it twice.
        PlatformLogger.registerHandler(transaction.handle)
        tracers[name] = transaction

        return transaction
    }
}
