/*
 * Pairs a data string with a style that sets its width, height, border and margin.
 */
package com.shopify.pos.receipt.internal.render

internal data class QRCodeSection(
  val data: String,
  override val style: QRCodeSectionStyle
) : Section<QRCodeSectionStyle>()
