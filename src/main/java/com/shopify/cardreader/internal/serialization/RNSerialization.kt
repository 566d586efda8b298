/*
 * Converts between React Native bridge containers and Kotlin objects using kotlinx.serialization
 * JSON trees as the middle step. To decode, a ReadableMap or ReadableArray is turned into plain
 * Kotlin maps and lists, then into a JsonElement, which DomainJsonProvider.json decodes with the
 * caller's strategy. To encode, the private json instance, built on jsonSerialModule, turns a
 * value into a JsonObject or JsonArray, and toRNValue walks that tree to fill WritableMap and
 * WritableArray instances. jsonSerialModule is what lets properties typed as State, the descriptor
 * base types or ScanResult be encoded from their concrete runtime classes.
 */
package com.shopify.cardreader.internal.serialization

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.shopify.cardreader.BatteryStatus
import com.shopify.cardreader.State
import com.shopify.cardreader.internal.DomainJsonProvider
import com.shopify.cardreader.internal.serialization.CardReaderDescriptor.ConnectionInterface
import com.shopify.cardreader.internal.serialization.CardReaderDescriptor.DeviceInfo
import com.shopify.cardreader.internal.serialization.CardReaderDescriptor.TypeDescriptor
import com.shopify.cardreader.internal.state.AwaitCardRemovalStateImpl
import com.shopify.cardreader.internal.state.AwaitCardStateImpl
import com.shopify.cardreader.internal.state.CheckCardStateImpl
import com.shopify.cardreader.internal.state.ConnectedStateImpl
import com.shopify.cardreader.internal.state.ConnectingStateImpl
import com.shopify.cardreader.internal.state.DisconnectedStateImpl
import com.shopify.cardreader.internal.state.DisconnectingStateImpl
import com.shopify.cardreader.internal.state.EmvCaptureStateImpl
import com.shopify.cardreader.internal.state.ExternalProcessingStateImpl
import com.shopify.cardreader.internal.state.OfflineProcessingStateImpl
import com.shopify.cardreader.internal.state.OtaUpdateStateImpl
import com.shopify.cardreader.internal.state.PaymentProcessedStateImpl
import com.shopify.cardreader.internal.state.PreparePaymentStateImpl
import com.shopify.cardreader.internal.state.ReadyStateImpl
import com.shopify.cardreader.internal.state.SaleStateImpl
import com.shopify.cardreader.internal.state.ScanningStateImpl
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.reactnative.bridge.createWritableArray
import com.shopify.pos.kmmshared.reactnative.bridge.createWritableMap
import com.shopify.pos.kmmshared.reactnative.bridge.pushValue
import com.shopify.pos.kmmshared.reactnative.bridge.putValue
import com.shopify.pos.kmmshared.reactnative.bridge.toList
import com.shopify.pos.kmmshared.reactnative.bridge.toMap
import kotlin.math.floor
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.modules.SerializersModule

internal object RNSerialization {
    val jsonSerialModule = SerializersModule {
        contextual(Throwable::class, ThrowableSerializer)
        contextual(UUID::class, UUIDSerializer)
        contextual(BatteryStatus::class, CardReaderBatteryStatusSerializer)
        // State implementations either get a dedicated serializer or share StateSerializer.
        // StateSerializer is given the simple name of the public State subtype, not the name of
        // the Impl class.
        polymorphic(
            State::class,
            DisconnectedStateImpl::class,
            CardReaderDisconnectedStateSerializer
        )
        // The registration key is the internal ScanningStateImpl, but the name passed in is taken
        // from State.Scanning, which gives "Scanning".
        polymorphic(
            State::class,
            ScanningStateImpl::class,
            StateSerializer(State.Scanning::class.simpleName.toString())
        )
        polymorphic(
            State::class,
            ConnectingStateImpl::class,
            CardReaderConnectingStateSerializer
        )
        polymorphic(
            State::class,
            DisconnectingStateImpl::class,
            CardReaderDisconnectingStateSerializer
        )
        polymorphic(
            State::class,
            CheckCardStateImpl::class,
            CardReaderCheckCardStateSerializer
        )
        polymorphic(
            State::class,
            EmvCaptureStateImpl::class,
            StateSerializer(State.EmvCapture::class.simpleName.toString())
        )
        polymorphic(
            State::class,
            ExternalProcessingStateImpl::class,
            StateSerializer(State.ExternalProcessing::class.simpleName.toString())
        )
        polymorphic(
            State::class,
            SaleStateImpl::class,
            StateSerializer(State.Sale::class.simpleName.toString())
        )
        polymorphic(
            State::class,
            OfflineProcessingStateImpl::class,
            StateSerializer(State.OfflineProcessing::class.simpleName.toString())
        )
        polymorphic(
            State::class,
            PaymentProcessedStateImpl::class,
            CardReaderPaymentProcessedSerializer
        )
        polymorphic(
            State::class,
            AwaitCardRemovalStateImpl::class,
            CardReaderAwaitCardRemovalStateSerializer
        )
        polymorphic(
            State::class,
            ConnectedStateImpl::class,
            CardReaderConnectedStateSerializer
        )
        polymorphic(
            State::class,
            ReadyStateImpl::class,
            CardReaderReadyStateSerializer
        )
        polymorphic(
            State::class,
            PreparePaymentStateImpl::class,
            CardReaderPreparePaymentStateSerializer
        )
        polymorphic(
            State::class,
            AwaitCardStateImpl::class,
            CardReaderAwaitCardStateSerializer
        )
        polymorphic(
            State::class,
            OtaUpdateStateImpl::class,
            CardReaderOtaUpdateStateSerializer
        )
        // DeviceInfo, ConnectionInterface, TypeDescriptor and the OTA and payment descriptors use
        // the plugin-generated serializer() of each subclass.
        polymorphic(
            DeviceInfo::class,
            DeviceInfo.BbposDeviceInfo::class,
            DeviceInfo.BbposDeviceInfo.serializer()
        )
        polymorphic(
            DeviceInfo::class,
            DeviceInfo.RoamDeviceInfo::class,
            DeviceInfo.RoamDeviceInfo.serializer()
        )
        polymorphic(
            DeviceInfo::class,
            DeviceInfo.StripeDeviceInfo::class,
            DeviceInfo.StripeDeviceInfo.serializer()
        )
        polymorphic(
            ConnectionInterface::class,
            ConnectionInterface.Bluetooth::class,
            ConnectionInterface.Bluetooth.serializer()
        )
        polymorphic(
            ConnectionInterface::class,
            ConnectionInterface.AudioJack::class,
            ConnectionInterface.AudioJack.serializer()
        )
        polymorphic(
            ConnectionInterface::class,
            ConnectionInterface.Usb::class,
            ConnectionInterface.Usb.serializer()
        )
        polymorphic(
            ConnectionInterface::class,
            ConnectionInterface.Handoff::class,
            ConnectionInterface.Handoff.serializer()
        )
        polymorphic(
            ConnectionInterface::class,
            ConnectionInterface.Local::class,
            ConnectionInterface.Local.serializer()
        )
        polymorphic(
            ConnectionInterface::class,
            ConnectionInterface.Internet::class,
            ConnectionInterface.Internet.serializer()
        )
        polymorphic(
            TypeDescriptor::class,
            TypeDescriptor.Swipe::class,
            TypeDescriptor.Swipe.serializer()
        )
        polymorphic(
            TypeDescriptor::class,
            TypeDescriptor.TapAndChip::class,
            TypeDescriptor.TapAndChip.serializer()
        )
        polymorphic(
            TypeDescriptor::class,
            TypeDescriptor.ChipAndSwipe::class,
            TypeDescriptor.ChipAndSwipe.serializer()
        )
        polymorphic(
            TypeDescriptor::class,
            TypeDescriptor.WisePad3::class,
            TypeDescriptor.WisePad3.serializer()
        )
        polymorphic(
            TypeDescriptor::class,
            TypeDescriptor.Chipper2x::class,
            TypeDescriptor.Chipper2x.serializer()
        )
        polymorphic(
            TypeDescriptor::class,
            TypeDescriptor.ETNA::class,
            TypeDescriptor.ETNA.serializer()
        )
        polymorphic(
            TypeDescriptor::class,
            TypeDescriptor.EtnaCounterTop::class,
            TypeDescriptor.EtnaCounterTop.serializer()
        )
        polymorphic(
            TypeDescriptor::class,
            TypeDescriptor.AppleBuiltIn::class,
            TypeDescriptor.AppleBuiltIn.serializer()
        )
        polymorphic(
            TypeDescriptor::class,
            TypeDescriptor.Unknown::class,
            TypeDescriptor.Unknown.serializer()
        )
        polymorphic(
            OtaUpdateDescriptor::class,
            OtaUpdateDescriptor.OtaUpdate::class,
            OtaUpdateDescriptor.OtaUpdate.serializer()
        )
        polymorphic(
            OtaUpdateStateDescriptor::class,
            OtaUpdateStateDescriptor.Progress::class,
            OtaUpdateStateDescriptor.Progress.serializer()
        )
        polymorphic(
            OtaUpdateStateDescriptor::class,
            OtaUpdateStateDescriptor.Completed::class,
            OtaUpdateStateDescriptor.Completed.serializer()
        )
        polymorphic(
            OtaUpdateStateDescriptor::class,
            OtaUpdateStateDescriptor.Initializing::class,
            OtaUpdateStateDescriptor.Initializing.serializer()
        )
        polymorphic(
            OtaUpdateStateDescriptor::class,
            OtaUpdateStateDescriptor.Aborted::class,
            OtaUpdateStateDescriptor.Aborted.serializer()
        )
        polymorphic(
            OtaUpdateSummaryDescriptor::class,
            OtaUpdateSummaryDescriptor.UpdateSummary::class,
            OtaUpdateSummaryDescriptor.UpdateSummary.serializer()
        )
        // The three ScanResult subclasses share one serializer class, and each instance is built
        // with that subclass's simple name, such as "Timeout".
        polymorphic(
            State.Scanning.ScanResult::class,
            State.Scanning.ScanResult.CardReadersFound::class,
            CardReaderScanningStateResultSerializer(
                State.Scanning.ScanResult.CardReadersFound::class.simpleName.toString()
            )
        )
        polymorphic(
            State.Scanning.ScanResult::class,
            State.Scanning.ScanResult.LocationPermissionNotGrantedError::class,
            CardReaderScanningStateResultSerializer(
                State.Scanning.ScanResult.LocationPermissionNotGrantedError::class.simpleName.toString()
            )
        )
        polymorphic(
            State.Scanning.ScanResult::class,
            State.Scanning.ScanResult.Timeout::class,
            CardReaderScanningStateResultSerializer(
                State.Scanning.ScanResult.Timeout::class.simpleName.toString()
            )
        )
        polymorphic(
            PaymentProcessedStatusDescriptor::class,
            PaymentProcessedStatusDescriptor.Approved::class,
            PaymentProcessedStatusDescriptor.Approved.serializer()
        )
        polymorphic(
            PaymentProcessedStatusDescriptor::class,
            PaymentProcessedStatusDescriptor.Declined::class,
            PaymentProcessedStatusDescriptor.Declined.serializer()
        )
        polymorphic(
            PaymentProcessedStatusDescriptor::class,
            PaymentProcessedStatusDescriptor.Cancelled::class,
            PaymentProcessedStatusDescriptor.Cancelled.serializer()
        )
    }

    /**
     * encodeDefaults = true writes properties even when they hold their default values, so the JS
     * side receives every field. The instance is built on first use and serves only the encode
     * paths; the decode paths use DomainJsonProvider.json instead.
     */
    private val json by lazy {
        Json {
            encodeDefaults = true
            serializersModule = jsonSerialModule
        }
    }

    /**
     * The bridge map is flattened with toMap, rebuilt as a JsonElement through toJsonElement, and
     * decoded from that tree. No JSON text is produced along the way.
     */
    fun <T : Any> ReadableMap.decode(strategy: DeserializationStrategy<T>): T {
        return DomainJsonProvider.json.decodeFromJsonElement(
            strategy,
            toMap().toJsonElement()
        )
    }

    /**
     * A null list yields null. Otherwise the whole list is encoded with a list serializer, and the
     * result must be a JsonArray, since jsonArray throws IllegalArgumentException for any other
     * element.
     */
    internal fun <T : Any> List<T>?.encode(
        strategy: KSerializer<List<T>>,
        convertMapsToArrays: Boolean = false
    ): WritableArray? = this?.let {
        // The module-aware json is used here so that polymorphic list items resolve through the
        // registrations above.
        val element = json.encodeToJsonElement(strategy, it)
        element.jsonArray.toWritableArray(convertMapsToArrays)
    }

    /**
     * Unlike the list encoder, the strategy here is for a single element: each array entry is
     * converted and decoded on its own. An empty array yields an empty list.
     */
    fun <T : Any> ReadableArray.decode(strategy: DeserializationStrategy<T>): List<T> =
        toList()
            .map { DomainJsonProvider.json.decodeFromJsonElement(strategy, it.toJsonElement()) }

    /**
     * On the JVM an extension receiver becomes the first parameter. Without the JvmName, this
     * function and List.encode would compile to the same signature and clash.
     */
    @JvmName("encodeList")
    internal fun <T : Any> encode(
        value: List<T>?,
        strategy: KSerializer<List<T>>,
        convertMapsToArrays: Boolean = false
    ): WritableArray? = value.encode(strategy, convertMapsToArrays)

    /**
     * The same clash exists with T?.encode, so this overload gets its own JVM name too.
     */
    @JvmName("encodeValue")
    internal fun <T : Any> encode(
        value: T?,
        strategy: SerializationStrategy<T>,
        convertMapsToArrays: Boolean = false
    ): WritableMap? = value.encode(strategy, convertMapsToArrays)

    /**
     * Only values whose serializer writes a JSON object can go through here. A value encoded as a
     * primitive or an array makes jsonObject throw IllegalArgumentException. A null receiver
     * returns null without encoding.
     */
    internal fun <T : Any> T?.encode(
        strategy: SerializationStrategy<T>,
        convertMapsToArrays: Boolean = false
    ): WritableMap? =
        this?.let {
            val element = json.encodeToJsonElement(strategy, it)
            element.jsonObject.toWritableMap(convertMapsToArrays)
        }

    /**
     * Recursive step of encoding: JSON null becomes null, and nested objects and arrays become
     * nested writable containers. The convertMapsToArrays flag is passed down unchanged.
     */
    private fun JsonElement.toRNValue(convertMapsToArrays: Boolean): Any? = when (this) {
        is JsonNull -> null
        is JsonPrimitive -> toRNValue()
        is JsonObject -> toWritableMap(convertMapsToArrays)
        is JsonArray -> toWritableArray(convertMapsToArrays)
        else -> throw IllegalArgumentException("Unsupported json element type: $this")
    }

    /**
     * Builds a JSON tree from whatever the bridge's toMap/toList produced, including bridge
     * containers nested inside it. Map keys are cast to String unchecked. Boolean is matched
     * before Number. Any type not listed becomes a string primitive through toString.
     */
    private fun Any?.toJsonElement(): JsonElement = when (this) {
        null -> JsonNull
        is List<*> -> toJsonElement()
        is Map<*, *> -> (this as Map<String, Any?>).toJsonElement()
        is ReadableMap -> toMap().toJsonElement()
        is ReadableArray -> toList().toJsonElement()
        is Boolean -> JsonPrimitive(this)
        // Whole-number doubles are written as longs
        is Double -> when (this == floor(this)) {
            // The bridge hands JS numbers over as Double. Turning whole values into longs means a
            // value of 3.0 becomes the primitive 3 rather than 3.0, so it can still be decoded
            // into Int or Long properties. A value of 2.5 fails the floor test and stays a double.
            true -> JsonPrimitive(this.toLong())
            false -> JsonPrimitive(this)
        }
        is Number -> JsonPrimitive(this)
        else -> JsonPrimitive(this.toString())
    }

    /**
     * Quoted primitives stay strings even when their content looks numeric, so "5" returns the
     * String "5". Unquoted content is tried as Int, then Long, then Double, then Boolean. For
     * example, 42 gives an Int, 3000000000 overflows Int and gives a Long, 2.5 gives a Double, and
     * true fails the three numeric parses and gives a Boolean.
     */
    private fun JsonPrimitive.toRNValue(): Any? {
        if (isString) return content
        intOrNull?.let { return it }
        longOrNull?.let { return it }
        doubleOrNull?.let { return it }
        booleanOrNull?.let { return it }
        // Reached only by unquoted content that none of the parsers accept. It is returned as its
        // raw text.
        return content
    }

    /**
     * Each map value is converted recursively, so nested maps, lists and bridge containers all end
     * up as JSON nodes under the same key.
     */
    private fun Map<String, Any?>.toJsonElement(): JsonObject =
        buildJsonObject {
            for ((k, v) in this@toJsonElement) {
                put(k, v.toJsonElement())
            }
        }

    /**
     * Element order is kept, and null entries become JsonNull rather than being dropped.
     */
    private fun List<Any?>.toJsonElement() =
        buildJsonArray {
            for (v in this@toJsonElement) {
                add(v.toJsonElement())
            }
        }

    /**
     * Each JSON element is converted through toRNValue and pushed in order. The array is created
     * through the kmmshared bridge helper.
     */
    private fun JsonArray.toWritableArray(convertMapsToArrays: Boolean): WritableArray {
        return createWritableArray().apply {
            for (v in this@toWritableArray) {
                pushValue(v.toRNValue(convertMapsToArrays))
            }
        }
    }

    /**
     * Each entry is converted through toRNValue and stored under the same key. Nested objects
     * become nested WritableMaps.
     */
    private fun JsonObject.toWritableMap(convertMapsToArrays: Boolean): WritableMap {
        return createWritableMap().apply {
            for ((k, v) in this@toWritableMap) {
                putValue(k, v.toRNValue(convertMapsToArrays))
            }
        }
    }

}
