/*
 * Defines kotlinx.serialization models for a settings payload that groups order cancellation
 * rules, checkout validation fields and a receipts flag, with each nested class carrying its own
 * serial name.
 */
package admin.models

import com.admin.type.RetailCheckoutValidationFieldKind
import com.admin.type.RetailCheckoutValidationFieldName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization records this serial name as the type, not the class name; private
 * constructor properties are still encoded.
 */
@Serializable
@SerialName("g.q")
class WelteTix(
    private val orderCancellation: OrderCancellation,
  private val checkoutValidationRule: CheckoutValidationRule,
  private val buyerLedReceiptsSettings: BuyerLedReceiptsSettings,
) {
  /**
   * The window is whole seconds in an Int, and no range check rejects zero or negative values.
   */
  @Serializable
  @SerialName("com.shopify.pos.nativeSync.apitostore.WelteTix.OrderCancellation")
  data class OrderCancellation(
        private val orderCancellationEligibility: Boolean,
    private val orderCancellationTimeWindowSeconds : Int
  )

  /**
   * Decoding keeps the list order and any duplicates, and accepts an empty list.
   */
  @Serializable
  @SerialName("com.shopify.pos.nativeSync.apitostore.WelteTix.CheckoutValidationRule")
  data class CheckoutValidationRule (
        private val fields: List<Field>
  )
  /**
   * Both property types must themselves be serializable for this class to compile.
   */
  @Serializable
  @SerialName("com.shopify.pos.nativeSync.apitostore.WelteTix.Field")
  data class Field(
        private val name: RetailCheckoutValidationFieldName,
        private val kind: RetailCheckoutValidationFieldKind
    )

  /**
   * The encoded key comes from the property name, so renaming it breaks decoding of existing data.
   */
  @Serializable
  @SerialName("com.shopify.pos.nativeSync.apitostore.WelteTix.BuyerLedReceiptsSettings")
  data class BuyerLedReceiptsSettings(
        private val locationEnabled: Boolean
    )



}
