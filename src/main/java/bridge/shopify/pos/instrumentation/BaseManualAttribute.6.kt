package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class BaseManualAttribute {

	// Skipped 3991 characters in bridge/shopify/pos/instrumentation/BaseManualAttribute.kt.

	@Serializable
	@SerialName("fulfillment_method_shipping")
	data class FulfillmentMethodShipping(
		val value: Boolean,
	) : BaseManualAttribute()

	/**
	 * The tag differs from the class name; renaming the class must keep it.
	 */
	@Serializable
	@SerialName("incompatibility_source")
	data class IncompatibilityFlagSourceType(val value: IncompatibilityFlagSource) : BaseManualAttribute()

	@Serializable
	@SerialName("incompatibility_type")
	data class IncompatibilityFlagType(
		val value: IncompatibilityFlag,
	) : BaseManualAttribute()
}
