/*
 * Maps simulated reader update choices, by enum name, to Stripe Terminal SimulateReaderUpdate
 * values; LOW_BATTERY has none.
 */
package com.shopify.pos.stripewrapper.models.simulator

import com.stripe.stripeterminal.external.models.SimulateReaderUpdate

enum class STSimulatedUpdateType(val updateType: SimulateReaderUpdate?) {
    AVAILABLE(updateType = SimulateReaderUpdate.UPDATE_AVAILABLE),
    NONE(updateType = SimulateReaderUpdate.NONE),
    REQUIRED(updateType = SimulateReaderUpdate.REQUIRED),
    LOW_BATTERY(updateType = null),
    RANDOM(updateType = SimulateReaderUpdate.RANDOM),
    ;

    companion object {
        /**
         * The name must match exactly and case-sensitively, so "required" or an unknown string
         * gives NONE.
         */
        fun from(updateType: String): STSimulatedUpdateType = values()
            .firstOrNull { it.name == updateType } ?: NONE
    }
}
