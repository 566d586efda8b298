/*
 * Gathers the string keys for the customer view module: three strings under the
 * com.shopify.boottoshopify prefix, a preference key, the module name, event names, the five
 * connection-state values and the parameter keys for a connection-state event.
 */
package com.shopify.pos;

import org.jetbrains.annotations.NotNull;

public final class CustomerViewModuleKt {
    @NotNull
    private static final String DID_LAUNCH_POS = "com.shopify.boottoshopify.DID_LAUNCH_POS";
    @NotNull
    private static final String REQUEST_LAUNCH_CV = "com.shopify.boottoshopify.REQUEST_LAUNCH_CV";
    @NotNull
    private static final String ENABLE_LAUNCHING_CUSTOMERVIEW_ON_DOCK = "com.shopify.boottoshopify.ENABLE_LAUNCHING_CUSTOMERVIEW_ON_DOCK";
    /**
     * Uses a plain lowercase key rather than the dotted prefix the three strings above share.
     */
    @NotNull
    private static final String PERF_SHOULD_ENABLE_LAUNCHING_CUSTOMERVIEW_ON_DOCK = "should_enable_launching_customerview_on_dock";
    @NotNull
    private static final String MODULE_NAME = "CustomerViewModule";

    @NotNull
    private static final String CONNECTION_STATE = "CV_CONNECTION_STATE";
    @NotNull
    private static final String CV_OTHER_EVENT = "CV_OTHER_EVENT";
    @NotNull
    private static final String CV_MESSAGE = "CV_MESSAGE";
    /**
     * Unlike the event names above, its value has no CV_ prefix.
     */
    @NotNull
    private static final String CV_MESSAGE_DEVICE_INFO = "DEVICE_INFO";

    /**
     * Connection-state values are single capitalised words, so a receiver must match them with
     * exactly that case.
     */
    private static final String CONNECTION_STATE_NOT_PAIRED = "NotPaired";
    private static final String CONNECTION_STATE_CONNECTING = "Connecting";
    private static final String CONNECTION_STATE_CONNECTED = "Connected";
    private static final String CONNECTION_STATE_PAIRED = "Paired";
    private static final String CONNECTION_STATE_PAIRING = "Pairing";

    /**
     * Keys for the values attached to a connection state: its type, the attempt number, the
     * previous error and whether the connection was automatic.
     */
    private static final String CONNECTION_STATE_PARAM_TYPE = "type";
    private static final String CONNECTION_STATE_PARAM_ATTEMPTS = "attemptNumber";
    private static final String CONNECTION_STATE_PARAM_ERROR = "previousError";
    private static final String CONNECTION_STATE_PARAM_IS_AUTO_CONNECT = "isAutoConnection";

}
