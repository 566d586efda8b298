/*
 * Fans accessibility events out to a set of registered listener wrappers, and is itself such a
 * wrapper. Each event callback holds the read lock while it calls the same method on every
 * listener, so several events can be delivered at once. Register and unregister take the write
 * lock, so the set never changes during an iteration.
 */
package com.stripe.core.accessibility

import com.stripe.core.accessibility.api.AccessibilityListenerWrapper
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

internal class AccessibilityListenerRegistryImpl(
    listeners: Set<AccessibilityListenerWrapper> = setOf()
) : AccessibilityListenerWrapper, AccessibilityListenerRegistry {

    private val lock = ReentrantReadWriteLock()
    /**
     * The constructor argument is copied into a new mutable set, so later registrations leave the
     * caller's set unchanged; duplicates collapse to one entry by equals.
     */
    private val listeners: MutableSet<AccessibilityListenerWrapper> = listeners.toMutableSet()

    /**
     * Listeners run in turn on the calling thread under the read lock, so a listener that
     * registers or unregisters from inside a callback blocks, because a read lock can't be
     * upgraded to the write lock.
     */
    private fun notifyAll(function: AccessibilityListenerWrapper.() -> Unit) {
        lock.readLock().withLock {
            for (listener in listeners) {
                function(listener)
            }
        }
    }

    private inline fun withReadLock(function: () -> Unit) {
        lock.readLock().withLock {
            function()
        }
    }

    private inline fun withWriteLock(function: () -> Unit) {
        lock.writeLock().withLock {
            function()
        }
    }

    /**
     * Called when a [Error] occurs
     */
    override fun onError(
        error: Error, errorMessage: String
    ) {
        notifyAll { onError(error, errorMessage) }
    }

    /**
     * Notifies all listeners that the headphone session started
     */
    override fun onHeadphoneSessionStarted() {
        notifyAll { onHeadphoneSessionStarted() }
    }

    /**
     * Notifies all listeners that the headphone session stopped
     */
    override fun onHeadphoneSessionStopped() {
        notifyAll { onHeadphoneSessionStopped() }
    }

    /**
     * Notifies all listeners that the speaker session started
     */
    override fun onSpeakerSessionStarted() {
        notifyAll { onSpeakerSessionStarted() }
    }

    /**
     * Notifies all listeners that the speaker session stopped
     */
    override fun onSpeakerSessionStopped() {
        notifyAll { onSpeakerSessionStopped() }
    }

    override fun registerListener(listenerWrapper: AccessibilityListenerWrapper) {
        withWriteLock {
            listeners.add(listenerWrapper)
        }
    }

    override fun unregisterListener(listenerWrapper: AccessibilityListenerWrapper) {
        withWriteLock {
            // Removing a listener that was never registered leaves the set unchanged.
            listeners.remove(listenerWrapper)
        }
    }
}
