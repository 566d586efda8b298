/*
 * Defines a closed set of attributes, each wrapping one value under a fixed serial name so it can
 * be encoded and decoded polymorphically with kotlinx.serialization. Because the class is sealed,
 * the plugin builds one serializer covering every subclass, and it picks the subclass on decode
 * from the serial name. Most values are plain strings or booleans, and the rest are typed values
 * whose own serializers must exist. Data classes give value equality, so two attributes with the
 * same subclass and value compare equal.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName string, not the Kotlin class name, is what goes on the wire, so renaming a class
 * is harmless but changing a SerialName breaks decoding of earlier data. Serial names must stay
 * unique within this hierarchy, or building the sealed serializer fails.
 */
@Serializable
sealed class BaseManualAttribute {
    /**
     * Serial names mix camelCase and snake_case, and decoding matches the exact string, so keep
     * each as written.
     */
    @Serializable
    @SerialName("cardReader")
    data class CardReader(val value: String) : BaseManualAttribute()

    @Serializable
    @SerialName("cached")
    data class Cached(val value: Boolean) : BaseManualAttribute()
    /**
     * The wrapped type is encoded with its own serializer, nested under the key value.
     */
    @Serializable
    @SerialName("barcode_scanner_pairing")
    data class BarcodeScannerPairing(val value: BarcodeScannerPairingType) : BaseManualAttribute()


    @Serializable
    @SerialName("currency")
    data class Currency(val value: String) : BaseManualAttribute()

    @Serializable
    @SerialName("checkout_api")
    data class CheckoutAPI(val value: CheckoutAPIType) : BaseManualAttribute()

    @Serializable
    @SerialName("deviceStatus")
    data class DeviceStatus(val value: String) : BaseManualAttribute()

    @Serializable
    @SerialName("discounts")
    data class Discounts(
        val value: DiscountsType,
    ) : BaseManualAttribute()

    @Serializable
    @SerialName("draft_order_enabled")
    data class DraftOrderEnabled(
        val value: Boolean,
    ) : BaseManualAttribute()

    @Serializable
    @SerialName("draft_order_migration_successful")
    data class DraftOrderMigrationSuccessful(
        val value: Boolean,
    ) : BaseManualAttribute()


    @Serializable
    @SerialName("error")
    data class Error(val value: String) : BaseManualAttribute()

    @Serializable
    @SerialName("event")
    data class Event(val value: String) : BaseManualAttribute()

    /**
     * The serial name "failure_reason" is distinct from "failureType" below, and the two decode
     * into different subclasses.
     */
    @Serializable
    @SerialName("failure_reason")
    data class FailureReason(val value: FailureReasonType) : BaseManualAttribute()

    /**
     * This carries a free-form string, unlike FailureReason, which carries a typed value.
     */
    @Serializable
    @SerialName("failureType")
    data class FailureType(val value: String) : BaseManualAttribute()


    @Serializable
    @SerialName("from")
    data class From(val value: String) : BaseManualAttribute()

    @Serializable
    @SerialName("fulfillment_method_retail")
    data class FulfillmentMethodRetail(val value: Boolean) : BaseManualAttribute()

    @Serializable
    @SerialName("fetch_status")
    data class FetchStatus(val value: StatusType) : BaseManualAttribute()



	@Serializable
	@SerialName("fulfillment_method_shipping")
	data class FulfillmentMethodShipping(
		val value: Boolean,
	) : BaseManualAttribute()

	/**
	 * The class name ends in Type while the serial name is "incompatibility_source", so search by
	 * serial name when matching encoded data.
	 */
	@Serializable
	@SerialName("incompatibility_source")
	data class IncompatibilityFlagSourceType(val value: IncompatibilityFlagSource) : BaseManualAttribute()

	@Serializable
	@SerialName("incompatibility_type")
	data class IncompatibilityFlagType(
		val value: IncompatibilityFlag,
	) : BaseManualAttribute()

    /** The name attribute. */
    @Serializable
    @SerialName("name")
    data class Name(val value: String) : BaseManualAttribute()

    /**
     * The network type of the network connection.
     *
     * @param value The network type of the network connection.
     */
    @Serializable
    @SerialName("network_type")
    data class NetworkType(val value: String) : BaseManualAttribute()

    /**
     * Whether the operation is allowed to be run offline.
     *
     * @param value Whether the operation is allowed to be run offline.
     */
    @Serializable
    @SerialName("offline_allowed")
    data class OfflineAllowed(val value: Boolean) : BaseManualAttribute()

    /**
     * The origin attribute.
     *
     * @param value The origin value.
     */
    @Serializable
    @SerialName("origin")
    data class Origin(val value: OriginValues) : BaseManualAttribute()


    /**
     * Backticks around value only quote the identifier, so the property is still named value.
     */
    @SerialName(value = "pairing_result")
    @Serializable
    public data class PairingResult(val `value`: PairingResultType) : BaseManualAttribute()

    @SerialName(value = "pass_name")
    @Serializable
    public data class PassName(val `value`: String) : BaseManualAttribute()

    @SerialName(value = "reason")
    @Serializable
    public data class Reason(val `value`: String) : BaseManualAttribute()

    @Serializable
    @SerialName("retail_os_device_type")
    data class RetailOSDeviceType(
        val `value`: String,
    ) : BaseManualAttribute()

    /**
     * Retries is a String, so a count is encoded as a JSON string; with default Json settings,
     * Retries("3") becomes {"type":"retries","value":"3"}.
     */
    @Serializable
    @SerialName("retries")
    data class Retries(
        val `value`: String,
    ) : BaseManualAttribute()

    @Serializable
    @SerialName("screen")
    data class Screen(
        val `value`: String,
    ) : BaseManualAttribute()

    @Serializable
    @SerialName("state")
    data class State(
        val `value`: String,
    ) : BaseManualAttribute()

    /**
     * The serial name "type" is only this subclass's discriminator value and is unrelated to the
     * discriminator key.
     */
    @SerialName("type")
    @Serializable
    data class Type(val value: String): BaseManualAttribute()

    @SerialName("status")
    @Serializable
    data class Status(val value: String): BaseManualAttribute()

    @SerialName("vendor")
    @Serializable
    data class Vendor(val value: String): BaseManualAttribute()

    /**
     * The wrapped TokenTypeValues needs its own serializer.
     */
    @SerialName("token_type")
    @Serializable
    data class TokenType(val value: TokenTypeValues): BaseManualAttribute()
}
