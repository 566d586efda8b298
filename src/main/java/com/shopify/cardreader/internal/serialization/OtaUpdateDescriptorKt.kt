/*
 * Builds the serializable OTA update descriptor from the OtaUpdate state.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.State

/**
 * A null batch summary stays null through the safe call. isCancelable is always false.
 */
internal fun State.OtaUpdate.toDescriptor(): OtaUpdateDescriptor.OtaUpdate =
    OtaUpdateDescriptor.OtaUpdate(
        cardReader = cardReader.toDescriptor(),
        status = otaUpdateBatch.updateState.toDescriptor(),
        otaUpdateSummary = otaUpdateBatch.summary?.toDescriptor(),
        isCancelable = false,
    )
