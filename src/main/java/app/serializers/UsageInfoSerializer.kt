/*
 * Serializes InventoryQuantityName2 by hand with kotlinx.serialization as a three-element
 * structure: a string name, a boolean isInUse and a nullable string displayName. serialize writes
 * the elements in index order. deserialize reads them either sequentially or by index lookup,
 * tracks which ones arrived, and rejects input that lacks any of them. The file-level suppressions
 * give access to the library's internal throwMissingFieldException helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serializers

import app.database.InventoryQuantityName2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object UsageInfoSerializer: KSerializer<InventoryQuantityName2> {
    /**
     * The order of these elements sets indices 0, 1 and 2, and serialize and deserialize both use
     * them, so reordering changes which value each index means.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("i.y") {
        element<String>("name")
        element<Boolean>("isInUse")
        element<String?>("displayName")
    }


    override fun deserialize(decoder: Decoder): InventoryQuantityName2 {
        var name: String? = null
        var isInUse = false
        var displayName: String? = null
        // Bit mask of the element indices that were read; all three are required
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // When the format reports sequential decoding, the elements come in descriptor order,
            // so all three are read directly and the mask is set to 7 (binary 111).
            if (decodeSequentially()) {
                name = decodeStringElement(descriptor, 0)
                isInUse = decodeBooleanElement(descriptor, 1)
                displayName = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                seen = 7
            } else {
                while (true) {
                    // Here elements may arrive in any order or not at all, and an index outside
                    // 0..2 is rejected as an unknown field.
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            name = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            isInUse = decodeBooleanElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            // The current displayName is passed as the previous value, so if the
                            // key repeats, the later value wins.
                            displayName = decodeNullableSerializableElement(descriptor, 2, String.serializer(), displayName)
                            seen = seen or 4
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
        }
        // displayName is required even though it is nullable, because it has no default. For
        // example, input with only name and isInUse gives seen = 1 or 2 = 3, and since 3 and 7 is
        // not 7, a missing-field error is thrown.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // Reaching this line means bit 1 was set, so index 0 was decoded and name is non-null.
        return InventoryQuantityName2(name!!, isInUse, displayName)
    }

    /**
     * Writes the three elements in index order, with the nullable call letting the format
     * represent a null displayName.
     */
    override fun serialize(encoder: Encoder, value: InventoryQuantityName2) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.name)
        encodeBooleanElement(descriptor, 1, value.isInUse)
        encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.displayName)
    }
}
