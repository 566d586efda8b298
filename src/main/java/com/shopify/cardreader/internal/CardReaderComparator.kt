/*
 * Orders card readers by how they connect, with the lower priority number first, and then by the
 * most recent connection. Its only state is a fixed priority table keyed by the runtime class of
 * each connection interface.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.ConnectionInterface
import com.shopify.pos.kmmshared.models.DateUtils

/**
 * Sorting Priority:
 * 1) Connection Interface Priority  (Handoff -> AudioJack -> USB -> Bluetooth/Local/Internet -> Serial)
 * 2) Last Connected Timestamp
 */
internal object CardReaderComparator : Comparator<CardReader> {
  private val interfacePriority = mapOf(
    ConnectionInterface.Handoff::class to 0,
    ConnectionInterface.AudioJack::class to 1,
    ConnectionInterface.Usb::class to 2,
    ConnectionInterface.Bluetooth::class to 3,
    ConnectionInterface.Local::class to 3,
    ConnectionInterface.Internet::class to 3,
    ConnectionInterface.Serial::class to 4,
  )

  override fun compare(reader1: CardReader, reader2: CardReader): Int {
    if (reader1 === reader2) {
      return 0
    }

    // The !! throws NullPointerException for any ConnectionInterface subclass missing from the
    // table, so a new interface type must be added to interfacePriority.
    val reader1InterfacePriority = interfacePriority[reader1.connectionInterface::class]!!
    val reader2InterfacePriority = interfacePriority[reader2.connectionInterface::class]!!

    // Only the sign matters. For example, Handoff (0) against Serial (4) gives -4, which is
    // clamped to -1, so Handoff sorts first.
    val connectionInterfaceComparison =
      (reader1InterfacePriority - reader2InterfacePriority).coerceIn(-1, 1)

    if (connectionInterfaceComparison != 0) {
      return connectionInterfaceComparison
    }

    val now = DateUtils.currentTimeMillis()
    // A missing timestamp counts as now, so a never-connected reader sorts ahead of dated readers
    // with the same priority. Because now is read once, two such readers compare equal.
    val timestamp1 = reader1.lastConnectedTimestamp ?: now
    val timestamp2 = reader2.lastConnectedTimestamp ?: now
    return (timestamp2 - timestamp1).coerceIn(-1L, 1L).toInt() // Sort descending to get most recent
  }
}
