package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * The available localization extension keys.
 */
enum class LocalizationExtensionKey(
  val rawValue: String,
) {
  /**
   * Represents the `TAX_CREDENTIAL_BR` localization extension key.
   */
  TAX_CREDENTIAL_BR("TAX_CREDENTIAL_BR"),

  /**
   * Represents the `SHIPPING_CREDENTIAL_BR` localization extension key.
   */
  SHIPPING_CREDENTIAL_BR("SHIPPING_CREDENTIAL_BR"),

  /**
   * Represents the `SHIPPING_CREDENTIAL_CN` localization extension key.
   */
  SHIPPING_CREDENTIAL_CN("SHIPPING_CREDENTIAL_CN"),

  /**
   * Represents the `TAX_CREDENTIAL_IT` localization extension key.
   */
  TAX_CREDENTIAL_IT("TAX_CREDENTIAL_IT"),

  /**
   * Represents the `TAX_EMAIL_IT` localization extension key.
   */
  TAX_EMAIL_IT("TAX_EMAIL_IT"),

  /**
   * Represents the `SHIPPING_CREDENTIAL_KR` localization extension key.
   */
  SHIPPING_CREDENTIAL_KR("SHIPPING_CREDENTIAL_KR"),

  /**
   * An unknown value of [com.beldebex.type.LocalizationExtensionKey] was passed from the
   * server but the local information was not updated.
   */
  UNKNOWN__("UNKNOWN__"),
  /**
   * Ends the constant list so the companion object can follow.
   */
  ;

  companion object {
    /**
     * Lists the six server values; UNKNOWN__ is client-only and left out.
     */
    val type: EnumType = EnumType(
      "LocalizationExtensionKey",
      listOf("TAX_CREDENTIAL_BR", "SHIPPING_CREDENTIAL_BR", "SHIPPING_CREDENTIAL_CN",
          "TAX_CREDENTIAL_IT", "TAX_EMAIL_IT", "SHIPPING_CREDENTIAL_KR")
    )

    /**
     * Every constant except UNKNOWN__; keep this in step with the type list when adding keys.
     */
    fun knownValues(): Array<LocalizationExtensionKey> = arrayOf(
      TAX_CREDENTIAL_BR,
      SHIPPING_CREDENTIAL_BR,
      SHIPPING_CREDENTIAL_CN,
      TAX_CREDENTIAL_IT,
      TAX_EMAIL_IT,
      SHIPPING_CREDENTIAL_KR,
    )

    /**
     * Never throws: any string not matching a rawValue falls back to UNKNOWN__, rather than
     * failing as valueOf would.
     */
    fun safeValueOf(rawValue: String): LocalizationExtensionKey = values().firstOrNull {
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
