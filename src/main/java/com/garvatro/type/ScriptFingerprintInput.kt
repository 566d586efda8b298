/*
 * Holds line item, payment and shipping script change lists, plus a signature and signature UUID
 * that stay absent unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class ScriptFingerprintInput(
  val signature: Optional<String?> = Optional.Absent,
  val signatureUuid: Optional<String?> = Optional.Absent,
  val lineItemScriptChanges: List<Any?>,
  val paymentScriptChanges: List<Any?>,
  val shippingScriptChanges: List<Any?>
)
