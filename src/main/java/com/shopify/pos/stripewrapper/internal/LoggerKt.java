/*
 * Joins a terminal exception's error code, optional decline code and message into one string and
 * wraps it in a StripeWrapperException.
 */
package com.shopify.pos.stripewrapper.internal;

import com.shopify.pos.stripewrapper.models.error.STApiError;
import com.shopify.pos.stripewrapper.models.error.STTerminalException;

import org.jetbrains.annotations.NotNull;

public final class LoggerKt {

    @NotNull
    private static final String SDK_TAG = "StripeWrapperSDK";

    static final Throwable toThrowable(STTerminalException sTTerminalException) {
        STApiError sTApiError = sTTerminalException.getApiError();
        String declineCode = sTApiError != null ? sTApiError.getDeclineCode() : null;
        // With code C, decline code D and message M the text is "C (D) - M"; with no API error or
        // a null decline code it is "C - M".
        Throwable throwable = new StripeWrapperException(declineCode != null ? sTTerminalException.getErrorCode() + " (" + declineCode + ") - " + sTTerminalException.getErrorMessage() : sTTerminalException.getErrorCode() + " - " + sTTerminalException.getErrorMessage());
        return throwable;
    }
}
