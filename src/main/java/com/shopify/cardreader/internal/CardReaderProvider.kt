/*
 * Keeps a sorted, observable catalog of card readers and mirrors Bluetooth and local readers into
 * BondedCardReaderRegistry. Readers enter through add, called directly or for each reader the
 * registry's bondedCardReaders flow emits, and leave through remove. Every write to
 * cardReaderCatalog pushes the list into the shared flow behind cardReaders. Each added reader
 * gets two jobs that re-emit the catalog when its status or device info changes, and one mutex
 * guards the catalog and the consumers map.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.ConnectionInterface
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CardReaderProvider(
    private val bondedCardReaderRegistry: BondedCardReaderRegistry,
    coroutineDispatcher: CoroutineDispatcher,
) {

    /*
    Keep this 1/1: one replayed value and one extra buffered value
     */
    private val cardReadersSharedFlow = MutableSharedFlow<List<CardReader>>(1, 1, BufferOverflow.DROP_OLDEST)

    /*
    Serializes updates to cardReaderCatalog
     */
    private val mutex = Mutex()

    /**
     * SupervisorJob keeps a failure in one reader's collector from cancelling the registry
     * collection or the other readers' jobs.
     */
    private val scope = CoroutineScope(coroutineDispatcher + SupervisorJob())

    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds, so subscribers get an empty list at
     * once instead of waiting for the first add.
     */
    init {
        /*
        Send an initial emission of an empty catalog
         */
        cardReadersSharedFlow.tryEmit(emptyList())
    }

    /**
     * The callback runs on every assignment, but not for the initial value, and it emits even when
     * the new list equals the old one.
     */
    private var cardReaderCatalog: List<CardReader> by Delegates.observable(emptyList()) { _, _, newValue ->
        cardReadersSharedFlow.tryEmit(newValue)
    }


    val cardReaders: Flow<List<CardReader>> =
        cardReadersSharedFlow.onEach { cardReaders ->
            Logger.debug("CardReaderProvider", "Card readers list changed: $cardReaders")
        }

    private val consumers: MutableMap<CardReader, List<Job>> = mutableMapOf()

    /**
     * This block comes after consumers, so the map already exists when add runs from this
     * collector.
     */
    init {
        scope.launch {
            bondedCardReaderRegistry.bondedCardReaders.collect {
                Logger.info("CardReaderProvider", "Collected bondedCardReaders from subscription: $it")
                it.forEach {
                    // add skips readers already in the catalog, so a repeated registry list
                    // neither duplicates entries nor starts second jobs.
                    add(it)
                }
            }
        }
    }

    /**
     * Called while the mutex is held, so it must not lock it again, because Kotlin's Mutex is not
     * reentrant.
     */
    private suspend fun addToRegistryIfNeeded(cardReader: CardReader) {
        val connectionInterface = cardReader.connectionInterface
        if (connectionInterface is ConnectionInterface.Bluetooth || connectionInterface is ConnectionInterface.Local) {
            // We will only save the card reader if it's bluetooth or local
            bondedCardReaderRegistry.save(cardReader)
        }
    }

    private fun consumeDeviceInfo(cardReader: CardReader): Job {
        return scope.launch {
            // drop(1) skips the first value delivered, so only later changes re-emit the unchanged
            // catalog.
            cardReader.deviceInfo.drop(1).collect {
                mutex.withLock {
                    cardReadersSharedFlow.tryEmit(cardReaderCatalog)
                }
            }
        }
    }

    private fun consumeStatus(cardReader: CardReader): Job {
        return scope.launch {
            cardReader.connectionStatus.drop(1).collect { connectionStatus ->
                mutex.withLock {
                    addToRegistryIfNeeded(cardReader)

                    // Each later status re-saves a Bluetooth or local reader and re-sorts the
                    // catalog, and this assignment emits the result.
                    cardReaderCatalog = cardReaderCatalog
                        .sortedWith(CardReaderComparator)
                }
            }
        }
    }

    suspend fun add(cardReader: CardReader) {
        mutex.withLock {
            if (cardReaderCatalog.contains(cardReader)) {
                Logger.info("CardReaderProvider", "Could not add reader: $cardReader since it's already in catalog")
                return@withLock
            }
            Logger.info("CardReaderProvider", "Catalog contents before for add: $cardReaderCatalog")
            // Example: adding B to [A, C] gives [A, C, B], and CardReaderComparator then sets the
            // final order before the single emission.
            cardReaderCatalog = (cardReaderCatalog + cardReader).sortedWith(CardReaderComparator)
            Logger.info("CardReaderProvider", "Catalog contents after for add: $cardReaderCatalog")

            addToRegistryIfNeeded(cardReader)

            consumers[cardReader] = listOf(
                consumeStatus(cardReader),
                consumeDeviceInfo(cardReader)
            )
        }
    }

    suspend fun remove(cardReader: CardReader) {
        mutex.withLock {
            if (!cardReaderCatalog.contains(cardReader)) {
                Logger.info("CardReaderProvider", "Could not remove reader: $cardReader since it's not in catalog")
                return@withLock
            }

            // Cancelling first keeps a status job waiting on the mutex from saving this reader
            // again after its delete below.
            consumers.remove(cardReader)?.forEach { it.cancel() }

            cardReader.connectionInterface.let { connectionInterface ->
                when (connectionInterface) {
                    is ConnectionInterface.Bluetooth -> {
                        bondedCardReaderRegistry.delete(connectionInterface.identifier)
                    }
                    is ConnectionInterface.Local -> {
                        bondedCardReaderRegistry.delete(connectionInterface.identifier)

                    }
                    else -> {
                        // do no op
                    }
                }
            }
            Logger.info("CardReaderProvider", "Catalog contents before for remove: $cardReaderCatalog")
            cardReaderCatalog = (cardReaderCatalog - cardReader).sortedWith(CardReaderComparator)
            Logger.info("CardReaderProvider", "Catalog contents after for remove: $cardReaderCatalog")
        }
    }
}
