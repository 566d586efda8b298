package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

/**
 * The source of the card used for a payment
 */
enum class CardSource(val rawValue: String) {
  /**
   * Para cuando el cliente selecciona una tarjeta previamente guardada
   */
  SAVED_CREDIT_CARD("SAVED_CREDIT_CARD"),
  /**
   * Para cuando el cliente quiere ingresar manualmente la información de pago
   */
  MANUAL("MANUAL"),
  /**
   * Unknown source of card.
   */
  UNKNOWN("UNKNOWN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    val type: EnumType = EnumType(
          name = "CardSource",
          values = listOf(
            "SAVED_CREDIT_CARD",
            "MANUAL",
            "UNKNOWN"
          )
        )

    /**
     * Excludes UNKNOWN__ but includes UNKNOWN, since that one is a real schema value.
     */
    fun knownValues(): Array<CardSource> = arrayOf(
          SAVED_CREDIT_CARD,
          MANUAL,
          UNKNOWN
        )

    /**
     * Falls back to UNKNOWN__, which differs from the schema's own UNKNOWN value; both must be
     * handled.
     */
    fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
