/*
 * Converts Stripe terminal error codes into the failure types reported when an OTA reader update
 * is aborted.
 */
package com.shopify.cardreader.internal.stripe;

import com.shopify.cardreader.OtaUpdate;
import com.shopify.pos.stripewrapper.models.error.TerminalErrorCode;

public final class StripeOtaUpdateKt {

    /**
     * Several codes collapse into one type: reader communication, Bluetooth, Bluetooth-disconnect
     * and reader-side update failures all become COMMUNICATION_ERROR, and any code not listed
     * becomes UNKNOWN. A null code throws NullPointerException, because a Java switch on an enum
     * dereferences its argument.
     */
    static final OtaUpdate.UpdateState.Aborted.FailureType mapErrorCode(TerminalErrorCode code) {
        switch (code) {
            case READER_BUSY:
                return OtaUpdate.UpdateState.Aborted.FailureType.BUSY;
            case READER_COMMUNICATION_ERROR:
            case BLUETOOTH_ERROR:
            case READER_SOFTWARE_UPDATE_FAILED_READER_ERROR:
            case BLUETOOTH_DISCONNECTED:
                return OtaUpdate.UpdateState.Aborted.FailureType.COMMUNICATION_ERROR;
            case READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW:
                return OtaUpdate.UpdateState.Aborted.FailureType.BATTERY_LOW;
            default:
                return OtaUpdate.UpdateState.Aborted.FailureType.UNKNOWN;
        }
    }
}
