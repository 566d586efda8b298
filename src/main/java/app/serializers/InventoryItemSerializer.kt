/*
 * Converts InventoryQuantity2 to and from a four-element structure (a name string and three longs)
 * through kotlinx.serialization's Encoder and Decoder. Both directions share one descriptor, and
 * the element index passed to every encode and decode call must match that element's position in
 * the descriptor. The serialize method writes all four elements in index order. The deserialize
 * method reads them either in fixed order or by index in any order, then fails if any element
 * never arrived. The file-level suppressions let it call the library-internal
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.InventoryQuantity2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object InventoryItemSerializer: KSerializer<InventoryQuantity2> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("i.w") {
        element("name", String.serializer().descriptor)
        element("quantity", Long.serializer().descriptor)
        element("inventoryLevelId", Long.serializer().descriptor)
        element("locationId", Long.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): InventoryQuantity2 {
        val composite = decoder.beginStructure(descriptor)
        var name: String? = null
        var quantity = 0L
        var inventoryLevelId = 0L
        var locationId = 0L
        // Bit mask of the elements read so far; all four are required.
        var seen = 0
        // When the format reports sequential decoding, every element comes in declared order
        // exactly once, so each is read directly by index without a loop.
        if (composite.decodeSequentially()) {
            name = composite.decodeStringElement(descriptor, 0)
            quantity = composite.decodeLongElement(descriptor, 1)
            inventoryLevelId = composite.decodeLongElement(descriptor, 2)
            locationId = composite.decodeLongElement(descriptor, 3)
            // 15 is 1|2|4|8, one bit per element, so all four count as present.
            seen = 15
        } else {
            while (true) {
                // decodeElementIndex returns the index of the next element found in the input, in
                // whatever order the format stores them, or DECODE_DONE when the structure ends.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        name = composite.decodeStringElement(descriptor, 0)
                        // Each element sets its own bit; reading name and then locationId leaves
                        // seen at 1|8 = 9.
                        seen = seen or 1
                    }
                    1 -> {
                        quantity = composite.decodeLongElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        inventoryLevelId = composite.decodeLongElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        locationId = composite.decodeLongElement(descriptor, 3)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must come after every element is read and before the mask check, so the
        // decoder finishes the structure first.
        composite.endStructure(descriptor)
        // With seen = 9, 9 and 15 is 9, not 15, so the call throws and reports quantity and
        // inventoryLevelId (bits 2 and 4) as missing.
        if ((seen and 15) != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }
        // Reaching this line means bit 1 was set, so name was assigned a String from
        // decodeStringElement.
        return InventoryQuantity2(name!!, quantity, inventoryLevelId, locationId)
    }

    override fun serialize(encoder: Encoder, value: InventoryQuantity2) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
            encodeLongElement(descriptor, 1, value.quantity)
            encodeLongElement(descriptor, 2, value.inventoryLevelId)
            encodeLongElement(descriptor, 3, value.locationId)
        }
    }
}
