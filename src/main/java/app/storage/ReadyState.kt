/*
 * Exposes one read-only flag telling whether storage can be used.
 */
package app.storage

/**
 * Reports whether the storage is ready.
 */
interface ReadyState {

    val isReady: Boolean

}
