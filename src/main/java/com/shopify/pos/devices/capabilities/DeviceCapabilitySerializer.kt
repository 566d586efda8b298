/*
 * Encodes a DeviceCapability as a flat structure of its class name and its five feature flags,
 * using a hand-built descriptor. Decoding is not implemented.
 */
package com.shopify.pos.devices.capabilities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = DeviceCapability::class)
object DeviceCapabilitySerializer : KSerializer<DeviceCapability> {
    // Writes the capability's class name and all of its flags as one flat object
    override val descriptor = buildClassSerialDescriptor("DeviceCapability") {
        // The position of each element here is the index passed to the encode calls below, so both
        // lists must stay in the same order.
        element<String>("type")
        element<Boolean>("hasEmbeddedScanner")
        element<Boolean>("hasEmbeddedCardReader")
        element<Boolean>("allowsBluetoothPairing")
        element<Boolean>("allowsLauncherBinding")
        element<Boolean>("allowsCustomerViewPairing")
    }

    override fun serialize(encoder: Encoder, value: DeviceCapability) {
        with(encoder.beginStructure(descriptor)) {
            // For the Etna object, simpleName is "EtnaDeviceCapability", so the JSON becomes
            // {"type":"EtnaDeviceCapability","hasEmbeddedScanner":true,...,"allowsCustomerViewPairing":false}.
            encodeStringElement(descriptor, 0, value.javaClass.simpleName)
            encodeBooleanElement(descriptor, 1, value.hasEmbeddedScanner)
            encodeBooleanElement(descriptor, 2, value.hasEmbeddedCardReader)
            encodeBooleanElement(descriptor, 3, value.allowsBluetoothPairing)
            encodeBooleanElement(descriptor, 4, value.allowsLauncherBinding)
            encodeBooleanElement(descriptor, 5, value.allowsCustomerViewPairing)
            // Closes the structure opened by beginStructure. Without it, the encoder would not
            // finish writing the object.
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): DeviceCapability {
        TODO("Not yet implemented")
    }
}
