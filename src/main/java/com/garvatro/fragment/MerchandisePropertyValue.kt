/*
 * Carries one GraphQL fragment result for a merchandise property value, modelled as a data class
 * implementing Apollo's Fragment.Data, where the concrete kind is given by __typename and each
 * nullable as-field wraps one kind's value; callers pick the non-null field to read the value.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

data class MerchandisePropertyValue(
  val __typename: String,
  val asMerchandisePropertyValueBoolean: AsMerchandisePropertyValueBoolean?,
  val asMerchandisePropertyValueFloat: AsMerchandisePropertyValueFloat?,
  val asMerchandisePropertyValueInt: AsMerchandisePropertyValueInt?,
  val asMerchandisePropertyValueJson: AsMerchandisePropertyValueJson?,
  val asMerchandisePropertyValueString: AsMerchandisePropertyValueString?
) : Fragment.Data {
  data class AsMerchandisePropertyValueBoolean(
    val __typename: String,
    val boolValue: Boolean
  )

  data class AsMerchandisePropertyValueFloat(
    val __typename: String,
    val floatValue: Double
  )

  /**
   * intValue is typed Any rather than Int, so readers must check or cast its runtime type before
   * arithmetic.
   */
  data class AsMerchandisePropertyValueInt(
    val __typename: String,
    val intValue: Any
  )

  /**
   * jsonValue is likewise Any, holding whatever structure the JSON scalar was parsed into.
   */
  data class AsMerchandisePropertyValueJson(
    val __typename: String,
    val jsonValue: Any
  )

  data class AsMerchandisePropertyValueString(
    val __typename: String,
    val stringValue: String
  )
}
