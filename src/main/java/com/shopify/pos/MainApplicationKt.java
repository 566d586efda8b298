/*
 * Sets two Bugsnag limits: 100 breadcrumbs and 64 persisted events.
 */
package com.shopify.pos;

public final class MainApplicationKt {
    public static final int BUGSNAG_MAX_BREADCRUMBS = 100;
    public static final int BUGSNAG_MAX_PERSISTED_EVENTS = 64;
}
