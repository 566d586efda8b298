/*
 * Serializable reasons encoded by name; NONE marks a read that used no fallback.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Why a swipe was taken instead of the chip.
 */
@Serializable
enum class FallbackReason {
    NONE,
    CHIP_READ_FAILED,
    NO_CHIP_APPLICATION,
    TECHNICAL_FALLBACK,
}
