/*
 * Declares the DeliveryAddress union, whose value is exactly one of the four listed object types.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class DeliveryAddress() {
  companion object {
    val type: UnionType = UnionType("DeliveryAddress", Geolocation.type, InvalidDeliveryAddress.type,
        PartialStreetAddress.type, StreetAddress.type)
  }
}
