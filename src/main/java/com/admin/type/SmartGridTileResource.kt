/*
 * Describes the SmartGridTileResource union for the schema. It lists twelve member object types,
 * each referenced through the type descriptor in its own companion.
 */
package com.admin.type

import com.apollographql.apollo3.api.UnionType

class SmartGridTileResource {
  companion object {
    val type: UnionType = UnionType(
      "SmartGridTileResource",
      Collection.type,
      LinkTile.type,
      PosLink.type,
      PosUiExtension.type,
      Product.type,
      RetailProductRecommendation.type,
      SmartGridCartPromotion.type,
      SmartGridDiscount.type,
      SmartGridEmbeddedApp.type,
      SmartGridFee.type,
      SmartGridFulfillment.type,
      SmartGridShortcut.type
    )
  }
}
