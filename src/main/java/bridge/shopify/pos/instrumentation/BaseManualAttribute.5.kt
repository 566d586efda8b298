package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName is serialized as its type discriminator, so renaming one changes the
 * wire format.
 */
@Serializable
sealed class BaseManualAttribute {

    @Serializable
    @SerialName("from")
    data class From(val value: String) : BaseManualAttribute()

    @Serializable
    @SerialName("fulfillment_method_retail")
    data class FulfillmentMethodRetail(val value: Boolean) : BaseManualAttribute()

    @Serializable
    @SerialName("fetch_status")
    data class FetchStatus(val value: StatusType) : BaseManualAttribute()

}
