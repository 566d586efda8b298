/*
 * Keeps a live, sorted list of card readers built from stored reader entries and the currently
 * bonded Bluetooth devices. Each time the bonded-device flow emits, a stored WisePad 3 entry whose
 * address matches a device's name is first re-keyed to that device's real address. Stored entries
 * are then turned into readers, and entries for devices no longer bonded are purged when
 * permissions allow. The result is deduplicated by Bluetooth identifier, sorted and published. The
 * save and delete functions write to the same storage, so their changes show up on the next device
 * emission.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.BluetoothPermissionChecker
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.ConnectionInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class BondedCardReaderRegistry(
    private val cardReaderEntryStorage: CardReaderEntryStorage,
    private val cardReaderFactory: CardReaderFactory,
    bondedBluetoothDeviceProvider: BondedBluetoothDeviceProvider,
    private val bluetoothPermissionsChecker: BluetoothPermissionChecker,
    coroutineDispatcher: CoroutineDispatcher,
) {

    /**
     * The SupervisorJob keeps a failure in one child coroutine from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)

    /**
     * A replay of 1 gives each new collector the latest list at once, and the one extra buffer
     * slot lets emit go ahead while a collector is still busy with the previous list.
     */
    private val bondedCardReadersSharedFlow = MutableSharedFlow<List<CardReader>>(1, 1)

    val bondedCardReaders: Flow<List<CardReader>> = bondedCardReadersSharedFlow

    init {
        scope.launch {
            bondedBluetoothDeviceProvider.bluetoothDevices
                .map { bluetoothDevices ->
                    val devicesMap: Map<String?, BluetoothDevice> =
                        bluetoothDevices.associateBy { it.name }
                    // This runs before generating readers, so a migrated entry's address already
                    // matches a bonded device key and is not purged as unbonded.
                    migrateReadersToCorrectAddress(devicesMap)
                    val addressDevicesMap = bluetoothDevices.associateBy { it.address }
                    val generatedBondedCardReaders = generateBondedCardReaders(addressDevicesMap)
                    // The identifier keys collapse duplicates and the last one wins, so readers
                    // [A(id "X"), B(id "X")] reduce to [B] before sorting.
                    generatedBondedCardReaders.associateBy { (it.connectionInterface as ConnectionInterface.Bluetooth).identifier }
                        .toMutableMap()
                        .values
                        .toList()
                        .sortedWith(CardReaderComparator)
                }.onEach {
                    bondedCardReadersSharedFlow.emit(it)
                }.launchIn(this)
        }
    }

    private suspend fun generateBondedCardReaders(
        bluetoothDevices: Map<String, BluetoothDevice>,
    ): List<CardReader> {
        val savedReaders = cardReaderEntryStorage.all()
        return if (bluetoothPermissionsChecker.hasRequiredPermissions()) {
            Logger.info("BondedCardReaderRegistry", "has required bluetooth permissions. so purging saved entries")
            // keep the readers bonded to this device (and Chipper 2X entries); purge the rest.
            val (bonded, unbonded) = savedReaders.groupBy {
                // The partition keys on true or false, so result[true] or result[false] is null
                // when no entry falls on that side, which the null-safe calls below handle.
                it.address in bluetoothDevices.keys ||
                    it.type == CardReaderType.CHIPPER2X
            }.let { result ->
                result[true] to result[false]
            }
            // Setting an entry's value to null removes it from storage.
            unbonded?.let { purge(it) }
            bonded?.mapToCardReadersList() ?: emptyList()
        } else {
            Logger.info(
                "BondedCardReaderRegistry",
                "bluetooth permissions are not granted. creating card readers from saved entries"
            )
            // Without permissions the bonded set cannot be checked, so every saved entry is kept
            // and nothing is purged.
            savedReaders.mapToCardReadersList()
        }
    }

    private fun List<CardReaderEntry>.mapToCardReadersList(): List<CardReader> {
        return this.map { cardReaderFactory.from(cardReaderEntry = it) }
    }

    private suspend fun migrateReadersToCorrectAddress(bluetoothDevices: Map<String?, BluetoothDevice>) {
        if (!bluetoothPermissionsChecker.hasRequiredPermissions()) {
            Logger.info(
                "BondedCardReaderRegistry",
                "Not checking for readers to migrate because bluetooth permissions are not granted"
            )
            return
        }

        // Only the first stored WisePad 3 entry is considered, and any others are left unchanged.
        val savedReader =
            // only care about the WisePad 3.
            cardReaderEntryStorage
                .all()
                .firstOrNull { it.type == CardReaderType.WISEPAD3 }

        savedReader?.let {
            bluetoothDevices.entries.forEach { (deviceName, device) ->
                if (deviceName == it.address) {
                    Logger.info(
                        "BondedCardReaderRegistry",
                        "Migrating reader with address ${it.address} to ${device.address}"
                    )
                    val correctEntry = CardReaderEntry(
                        address = device.address,
                        lastConnectedTimestamp = it.lastConnectedTimestamp,
                        deviceName = it.deviceName,
                        type = it.type,
                        manufacturer = it.manufacturer,
                    )
                    // The new entry is written first and the old key is deleted afterwards, so the
                    // reader is never missing from storage between the two steps.
                    cardReaderEntryStorage.set(key = correctEntry.address, value = correctEntry)
                    delete(it.address)
                }
            }
        }
    }

    /**
     * Removes the given card reader entries from the storage.
     */
    private suspend fun purge(readersToPurge: List<CardReaderEntry>) = readersToPurge
        .forEach { unbondedReader ->
            cardReaderEntryStorage.set(key = unbondedReader.address, value = null)
        }

    suspend fun delete(address: String) {
        cardReaderEntryStorage.set(key = address, value = null)
    }

    suspend fun save(cardReader: CardReader) {
        // This throws IllegalArgumentException when the reader is not on a Bluetooth connection or
        // has a null identifier.
        val address = requireNotNull((cardReader.connectionInterface as? ConnectionInterface.Bluetooth)?.identifier) {
            "Can't save card reader without address: $cardReader"
        }
        // The entry is keyed by address, so saving a reader that is already stored replaces its
        // previous entry.
        cardReaderEntryStorage.set(
            key = address,
            value = CardReaderEntry(
                address = address,
                lastConnectedTimestamp = cardReader.lastConnectedTimestamp,
                deviceName = cardReader.name,
                type = cardReader.type,
                manufacturer = cardReader.manufacturer,
            ),
        )
    }
}
