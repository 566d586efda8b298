/*
 * Defines a union type named ContactInfoV2 whose members are exactly EmailFormContents,
 * InvalidContactInfo and SMSFormContents.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

class ContactInfoV2 {
  companion object {
    val type: UnionType = UnionType(
          "ContactInfoV2",
          EmailFormContents.type,
          InvalidContactInfo.type,
          SMSFormContents.type
        )
  }
}
