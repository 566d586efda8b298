/*
 * Three serializable EMV cryptogram kinds, each encoded by its constant name.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * EMV application cryptogram kind of a card read.
 */
@Serializable
enum class CryptogramType {
    ARQC,
    TC,
    AAC,
}
