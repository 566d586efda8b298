/*
 * Maps bonded reader entries to and from JSON strings. Every access switches to the given
 * dispatcher first, and all of them share the same json instance, so what set writes is what get
 * and all decode.
 */
package com.shopify.cardreader.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Keeps the bonded card readers' entries as JSON in the given storage, one per reader address.
 * Reads and writes run on the given dispatcher; an entry that no longer decodes is skipped.
 */
internal class CardReaderEntryStorage(
    private val storage: SharedPreferencesStorage,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun all(): List<CardReaderEntry> = withContext(dispatcher) {
        storage.getAll().mapNotNull { decode(it) }
    }

    suspend fun get(key: String): CardReaderEntry? = withContext(dispatcher) {
        storage.get(key)?.let { decode(it) }
    }

    /** A null value removes the entry. */
    suspend fun set(key: String, value: CardReaderEntry?) = withContext(dispatcher) {
        storage.set(key, value?.let { DomainJsonProvider.json.encodeToString(CardReaderEntry.serializer(), it) })
    }

    /**
     * Only IllegalArgumentException is caught, which kotlinx.serialization's
     * SerializationException extends for malformed or mismatched JSON. Such an entry is logged and
     * treated as absent rather than failing the read.
     */
    private fun decode(value: String): CardReaderEntry? = try {
        DomainJsonProvider.json.decodeFromString(CardReaderEntry.serializer(), value)
    } catch (e: IllegalArgumentException) {
        Logger.anomaly("CardReaderEntryStorage", "Dropping an unreadable card reader entry", e)
        null
    }
}
