package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class LocalizationExtensionFieldKey(
  val rawValue: String,
) {
  TAX_CREDENTIAL_BR("TAX_CREDENTIAL_BR"),
  SHIPPING_CREDENTIAL_BR("SHIPPING_CREDENTIAL_BR"),
  SHIPPING_CREDENTIAL_CN("SHIPPING_CREDENTIAL_CN"),
  TAX_CREDENTIAL_IT("TAX_CREDENTIAL_IT"),
  TAX_EMAIL_IT("TAX_EMAIL_IT"),
  SHIPPING_CREDENTIAL_KR("SHIPPING_CREDENTIAL_KR"),
  /**
   * An enum value that is used when a new value is introduced in GraphQL but is unknown for the client yet.
   * Branching on this value will not be possible but you can use [LocalizationExtensionFieldKey.rawValue]
   * to get the string value.
   * 
   * Don't use this value when creating inputs, it will invariable result in a GraphQL error.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Keep this list in step with the enum entries above, always excluding UNKNOWN__.
     */
    val type: EnumType = EnumType("LocalizationExtensionFieldKey", listOf("TAX_CREDENTIAL_BR", "SHIPPING_CREDENTIAL_BR", "SHIPPING_CREDENTIAL_CN", "TAX_CREDENTIAL_IT", "TAX_EMAIL_IT", "SHIPPING_CREDENTIAL_KR"))

    /**
     * The result is the declared entries without UNKNOWN__, in declaration order, with six
     * elements in total.
     */
    fun knownValues(): Array<LocalizationExtensionFieldKey> = arrayOf(
          TAX_CREDENTIAL_BR,
          SHIPPING_CREDENTIAL_BR,
          SHIPPING_CREDENTIAL_CN,
          TAX_CREDENTIAL_IT,
          TAX_EMAIL_IT,
          SHIPPING_CREDENTIAL_KR,
        )

    /**
     * Safely finds the enum value by its [LocalizationExtensionFieldKey.rawValue] value. If none is found, [LocalizationExtensionFieldKey.UNKNOWN__] is returned.
     */
    fun safeValueOf(rawValue: String): LocalizationExtensionFieldKey = values().firstNotNullOfOrNull { v ->
      if (v.rawValue == rawValue) v else null
    } ?: UNKNOWN__
  }
}
