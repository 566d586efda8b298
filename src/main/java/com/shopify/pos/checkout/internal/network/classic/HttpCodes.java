/*
 * HTTP status codes as int constants, plus inclusive ranges for the 4xx and 5xx classes reached
 * through the singleton's getters.
 */
package com.shopify.pos.checkout.internal.network.classic;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class HttpCodes {

    public static final HttpCodes INSTANCE = new HttpCodes();

    public static final int HTTP_OK = 200;

    public static final int HTTP_CREATED = 201;

    public static final int HTTP_ACCEPTED = 202;

    public static final int HTTP_SEE_OTHER = 303;

    public static final int HTTP_BAD_REQUEST = 400;

    public static final int HTTP_UNAUTHORIZED = 401;

    // HTTP 402 (reserved for future use)
    public static final int HTTP_PAYMENT_REQUIRED = 402;

    public static final int HTTP_FORBIDDEN = 403;

    public static final int HTTP_NOT_FOUND = 404;

    public static final int HTTP_UNPROCESSABLE_ENTITY = 422;

    public static final int HTTP_LOCKED = 423;

    /**
     * IntRange includes both ends, so 400 and 499 both count; 404, 422 and 423 fall inside.
     */
    @NotNull
    public final IntRange getHTTP_CLIENT_ERRORS() {
        return HTTP_CLIENT_ERRORS;
    }

    /**
     * Covers 500 through 599 inclusive; 600 or above falls outside both ranges.
     */
    @NotNull
    public final IntRange getHTTP_SERVER_ERRORS() {
        return HTTP_SERVER_ERRORS;
    }

    /**
     * Static fields initialize in textual order after INSTANCE, which is safe because the
     * constructor reads neither range.
     */
    @NotNull
    private static final IntRange HTTP_CLIENT_ERRORS = new IntRange(400, 499);

    @NotNull
    private static final IntRange HTTP_SERVER_ERRORS = new IntRange(500, 599);

    private HttpCodes() {}
}
