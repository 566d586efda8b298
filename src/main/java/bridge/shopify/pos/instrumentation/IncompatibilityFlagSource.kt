/*
 * A kotlinx.serialization enum of six values, each written and read under its camelCase
 * SerialName, not the constant name.
 */
package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IncompatibilityFlagSource {
  /**
   * Editing a SerialName string changes the encoded form; renaming only the constant does not.
   */
  @SerialName(value = "checkout") CHECKOUT,
  @SerialName(value = "saveDraftOrderOnClearCart") SAVEDRAFTORDERONCLEARCART,
  @SerialName(value = "sendCart") SENDCART,
  @SerialName(value = "savedCartToDraftOrderMigration") SAVEDCARTTODRAFTORDERMIGRATION,
  @SerialName(value = "saveOrUpdateFromSmartGridTile") SAVEORUPDATEFROMSMARTGRIDTILE,
  @SerialName(value = "saveOrUpdateFromCartOverflow") SAVEORUPDATEFROMCARTOVERFLOW,
}
